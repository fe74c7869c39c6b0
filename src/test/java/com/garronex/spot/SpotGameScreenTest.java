/*
 * Plays level one through the game screen. Each test reaches it from a fresh spot menu by pressing
 * play, then taps differences at their LevelData rectangles. The tests cover a win and the next
 * level, misses and repeated taps, timing out and retrying, the hint video, when progress
 * advances, and the prompt past the last level.
 */
package com.garronex.spot;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.theflash.MyGame;
import org.junit.Before;
import org.junit.Test;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class SpotGameScreenTest {
	SpotGameScreen screen;
	Stage stage;

	@Before
	public void start() {
		spotMenu(true);
		click(image("btn_play_kk"));
		screen = (SpotGameScreen) MyGame.mGame.getScreen();
		stage = stage();
	}

	/** Taps the middle of a difference on the top picture, at stage (10, 700). */
	void tapDifference(int index) {
		Rectangle r = LevelData.get(screen.level)[index];
		// The top picture sits at (10, 700), so the rectangle's centre plus that offset is a point
		// on the stage.
		tap(stage, 10 + r.x + r.width / 2, 700 + r.y + r.height / 2);
	}

	@Test
	public void findingTheFiveDifferencesWinsAndRecordsTheLevel() {
		for (int i = 0; i < 5; i++)
			tapDifference(i);
		assertEquals(1, images(stage.getRoot(), "word_success").size());
		assertEquals(1, SpotSettings.getCurrentLevel());
		// One second of actions gives the reward window time to appear after the success window.
		act(stage, 1);
		assertEquals(1, images(stage.getRoot(), "word_getmoney").size());
		click(image("pack_close"));

		click(image("btn_next"));
		assertEquals(2, ((SpotGameScreen) MyGame.mGame.getScreen()).level);
	}

	@Test
	public void aMissCountsNothingAndADifferenceCountsOnce() {
		// These taps land 5 pixels into each picture's corner, outside every difference of level
		// one.
		tap(stage, 15, 705);
		tap(stage, 15, 135);
		assertEquals(0, screen.foundCount);
		tapDifference(2);
		tapDifference(2);
		Rectangle r = LevelData.get(1)[2];
		// Tapping the same difference on the bottom picture, placed at (10, 130), still counts
		// only once.
		tap(stage, 10 + r.x + 1, 130 + r.y + 1);
		assertEquals(1, screen.foundCount);
		assertTrue(screen.found[2]);
	}

	@Test
	public void runningOutOfTimeFailsAndRetryRestarts() {
		// After 89 seconds one second is left; the next second brings the time to zero and fails
		// the level.
		screen.render(SpotGameScreen.LEVEL_TIME - 1);
		assertEquals(0, images(stage.getRoot(), "word_fail").size());
		screen.render(1);
		assertEquals(1, images(stage.getRoot(), "word_fail").size());
		assertEquals(0, SpotSettings.getCurrentLevel());
		act(stage, 1);
		click(image("btn_retry"));
		assertNotSame(screen, MyGame.mGame.getScreen());
		assertEquals(1, ((SpotGameScreen) MyGame.mGame.getScreen()).level);
	}

	@Test
	public void theHintVideoFindsOneDifference() {
		tapDifference(0);
		click(image("btn_hint"));
		act(stage, 1);
		// The test handler pays the video at once, so the hint marks index 1, the first difference
		// still unfound after 0.
		click(image("btn_watch"));
		assertTrue(calls.contains("playVideoAd"));
		assertEquals(2, screen.foundCount);
		assertTrue(screen.found[1]);
	}

	@Test
	public void progressAdvancesOnlyForTheNextLevel() {
		// Finishing level 2 while nothing is completed leaves progress at 0; finishing level 1
		// twice advances it only once.
		SpotPopWindows.showFinishWindow((com.game.theflash.MyStage) stage, 2, true);
		assertEquals(0, SpotSettings.getCurrentLevel());
		SpotPopWindows.showFinishWindow((com.game.theflash.MyStage) stage, 1, true);
		SpotPopWindows.showFinishWindow((com.game.theflash.MyStage) stage, 1, true);
		assertEquals(1, SpotSettings.getCurrentLevel());
	}

	@Test
	public void pastTheLastLevelShowsThePromptAndCloseLeadsBack() {
		// Level 101 has no data, so the screen shows the last-level prompt instead of pictures.
		MyGame.mGame.setScreen(new SpotGameScreen(101));
		assertNotNull(stage().getRoot().findActor(SpotSettings.LAST_LEVEL));
		click(image("btn_close"));
		assertTrue(MyGame.mGame.getScreen() instanceof SpotMenuScreen);
	}
}
