/*
 * Exercises TImage and one CommonUtils action. A button made with isButton fires only on release
 * over it and only as often as its count allows, the colour image covers the screen and keeps its
 * alpha, and the gold-collect action ends on its end point. Each test boots the game first so the
 * headless GL and assets exist, then works on its own stage.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import org.junit.Before;
import org.junit.Test;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class TImageTest {
	Stage stage;
	int clicks;

	@Before
	public void start() {
		boot(true);
		stage = new MyStage();
	}

	TImage button(int times) {
		return new TImage(new Texture(1, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888)).size(100, 100)
				.pos(100, 100).add(stage).isButton((image) -> clicks++, times);
	}

	@Test
	public void buttonFiresOnlyOnReleaseOverIt() {
		TImage button = button(-1);
		button.fire(event(stage, InputEvent.Type.touchDown, 150, 150));
		assertEquals(0, clicks);
		button.fire(event(stage, InputEvent.Type.touchUp, 150, 150));
		assertEquals(1, clicks);
		// A press over the button that is released at (400, 400), off the button, must not count.
		touch(stage, 150, 150, 400, 400);
		assertEquals(1, clicks);
	}

	@Test
	public void buttonAnswersOnlyAsOftenAsItsCount() {
		button(1);
		tap(stage, 150, 150);
		tap(stage, 150, 150);
		assertEquals(1, clicks);
	}

	@Test
	public void colorImageCoversTheScreenAndKeepsAlpha() {
		TImage mask = TImage.makeColorImage(new Color(0, 0, 0, 0.5f));
		assertEquals(720, mask.getWidth(), 0);
		assertEquals(1350, mask.getHeight(), 0);
		// lastUpload holds the format and the final byte, the last pixel's alpha, from the last
		// texture upload; an alpha of 0.5 gives about 127.
		assertEquals(GL20.GL_RGBA, lastUpload[0]);
		assertEquals(127, lastUpload[1], 1);
	}

	@Test
	public void goldCollectedEndsOnItsEndPoint() {
		Actor coin = new Actor();
		coin.setPosition(300, 600);
		coin.addAction(CommonUtils.getGoldCollected(300, 600, 60, 1200));
		// 100 steps of 0.05 seconds run the action for 5 seconds before the end point is checked.
		for (int i = 0; i < 100; i++)
			coin.act(0.05f);
		assertEquals(60, coin.getX(), 0.001f);
		assertEquals(1200, coin.getY(), 0.001f);
	}
}
