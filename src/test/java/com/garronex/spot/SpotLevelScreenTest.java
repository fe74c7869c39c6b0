/*
 * Opens the level chooser with the current level set to 1 and checks three things: it shows 100
 * level tiles, the third tile opens an unlock popup that the second close button removes, and the
 * second tile starts level 2 with HP at 4.
 */
package com.garronex.spot;

import com.game.theflash.MyGame;
import org.junit.Test;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class SpotLevelScreenTest {
	@Test
	public void openLevelsPlayAndLockedOnesShowTheLock() {
		spotMenu(true);
		SpotSettings.setCurrentLevel(1);
		MyGame.mGame.setScreen(new SpotLevelScreen());
		MyGame.mGame.render();
		assertEquals(100, images(stage().getRoot(), "level_bg").size());
		click(images(stage().getRoot(), "level_bg").get(2));
		act(stage(), 1);
		assertEquals(1, images(stage().getRoot(), "word_unlock").size());
		click(images(stage().getRoot(), "btn_close").get(1));
		act(stage(), 1);
		assertEquals(0, images(stage().getRoot(), "word_unlock").size());

		click(images(stage().getRoot(), "level_bg").get(1));
		assertEquals(2, ((SpotGameScreen) MyGame.mGame.getScreen()).level);
		assertEquals(4, SpotSettings.x_HP);
	}
}
