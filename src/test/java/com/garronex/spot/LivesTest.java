/*
 * Checks the spot game's lives through SpotPopWindows and SpotSettings. Each test starts from a
 * fresh spot menu with five lives. The tests cover spending and its saving, staying between zero
 * and the maximum, the refill schedule, and what the menu's play button costs and shows.
 */
package com.garronex.spot;

import com.game.theflash.CommonSettings;
import com.game.theflash.MyGame;
import org.junit.Before;
import org.junit.Test;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class LivesTest {
	long now() {
		return System.currentTimeMillis() / 1000;
	}

	@Before
	public void start() {
		spotMenu(true);
	}

	@Test
	public void spendingALifeStartsTheClockAndIsKept() {
		assertEquals(5, SpotSettings.x_HP);
		assertTrue(SpotPopWindows.updateHpCount(-1, null));
		assertEquals(4, SpotSettings.x_HP);
		// Spending from full starts the refill clock at now, give or take a second.
		assertEquals(now(), SpotSettings.x_HP_second, 1);
		assertEquals(4, CommonSettings.prefs.getInteger(SpotSettings.CURRENT_HP));
		assertEquals(SpotSettings.x_HP_second, CommonSettings.prefs.getLong(SpotSettings.HP_SECOND));

		// Once below full the clock is already running, so a further spend must leave it at 100.
		SpotSettings.x_HP_second = 100;
		assertTrue(SpotPopWindows.updateHpCount(-1, null));
		assertEquals(100, SpotSettings.x_HP_second);
	}

	@Test
	public void livesStayWithinZeroAndMax() {
		assertTrue(SpotPopWindows.updateHpCount(1, null));
		assertEquals(SpotSettings.MAX_HP, SpotSettings.x_HP);
		SpotSettings.x_HP = 0;
		assertFalse(SpotPopWindows.updateHpCount(-1, null));
		assertEquals(0, SpotSettings.x_HP);
	}

	@Test
	public void scheduleGivesOneLifePer240SecondsAndCarriesTheRest() {
		SpotSettings.x_HP = 2;
		// 500 seconds at 240 a life give two lives with 20 seconds over, so 2 lives become 4 and
		// the clock moves to 20 seconds ago.
		SpotSettings.x_HP_second = now() - 500;
		assertEquals(20, SpotPopWindows.scheduleHpTime(), 1);
		assertEquals(4, SpotSettings.x_HP);
		assertEquals(now() - 20, SpotSettings.x_HP_second, 1);
	}

	@Test
	public void playCostsALifeAndTheMenuShowsIt() {
		click(image("btn_play_kk"));
		// Booting again without clearing the preferences shows that the spent life was saved.
		spotMenu(false);
		SpotMenuScreen menu = (SpotMenuScreen) MyGame.mGame.getScreen();
		// 100 seconds into a 240-second wait leave 140, shown as 2.20, or 2.19 if a second ticks
		// over.
		SpotSettings.x_HP_second = now() - 100;
		for (int i = 0; i < 10; i++)
			menu.render(0);
		assertEquals("4", field(menu.hpCount, "num"));
		Object time = field(menu.timeLabel, "num");
		assertTrue("" + time, time.equals("2.20") || time.equals("2.19"));

		SpotSettings.x_HP = 0;
		click(image("btn_play_kk"));
		assertSame(menu, MyGame.mGame.getScreen());
		// With no lives, play keeps the menu open and adds the no-lives prompt.
		assertNotNull(stage().getRoot().findActor(SpotSettings.NO_HP));
	}
}
