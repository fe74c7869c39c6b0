/*
 * Runs one level of the spot game. show builds the background and then either the level's two
 * pictures with a countdown and a hint button, or, when LevelData has nothing for the level, only
 * a prompt; a close button leads back to the menu in both cases. Taps on either picture go to tap,
 * and markFound outlines the difference on both pictures and ends the level once all are found.
 * render counts down only while the level is unfinished, and finished also blocks the hint after a
 * win, a loss or an unplayable level.
 */
package com.garronex.spot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.CommonUtils;
import com.game.theflash.IVideoCallback;
import com.game.theflash.ImageFont;
import com.game.theflash.MyGame;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

/**
 * One level: the two pictures one above the other, and a countdown to find their differences.
 */
public class SpotGameScreen implements Screen, IVideoCallback {
	/**
	 * Seconds that a level gives to find its differences.
	 */
	static final int LEVEL_TIME = 90;

	MyStage stage;
	int level;
	Texture top, bottom;
	/**
	 * Top picture first, then bottom; markFound adds an outline to each.
	 */
	Group[] pictures;
	NinePatch ninePatch;
	ImageFont timeLabel;
	Rectangle[] differences;
	/**
	 * found[i] belongs to differences[i]; both are created only for a playable level.
	 */
	boolean[] found;
	int foundCount = 0;
	float timeLeft = LEVEL_TIME;
	boolean finished = false;

	public SpotGameScreen(int level) {
		this.level = level;
	}

	@Override
	public void show() {
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(SpotAssets.getTexture("menu_bg")).add(stage);
		differences = LevelData.get(level);
		if (differences == null) {
			// Past the last level there is nothing to play.
			finished = true;
			SpotPopWindows.showPrompt(stage.getRoot(), SpotSettings.LAST_LEVEL);
		} else {
			found = new boolean[differences.length];
			// The 8-pixel borders keep the frame's edges unstretched at any difference size.
			ninePatch = new NinePatch(SpotPopWindows.getRegion("rect"), 8, 8, 8, 8);
			top = loadPicture(1);
			bottom = loadPicture(2);
			// Both groups use the same local coordinates, so one rectangle marks the same spot on
			// each: the top group is at (10, 700) and the bottom one at (10, 130).
			pictures = new Group[] { addPicture(top, 700), addPicture(bottom, 130) };
			timeLabel = new ImageFont(SpotPopWindows.getRegion("num_time"), 13).pos(360, 1300, Align.center)
					.setText(SpotSettings.intToTime(LEVEL_TIME)).addTo(stage.getRoot());
			SpotPopWindows.getImage("btn_hint").pos(600, 1250).add(stage)
					.isButton((p) -> SpotPopWindows.showGetPropWindow(stage, this));
		}
		SpotPopWindows.getImage("btn_close").pos(20, 1265).add(stage)
				.isButton((p) -> MyGame.mGame.setScreen(new SpotMenuScreen()));
	}

	Texture loadPicture(int index) {
		return CommonUtils.getTexture("spot/levels/level_" + level + "_" + index + ".jpg");
	}

	Group addPicture(Texture texture, float y) {
		Group picture = new Group();
		// At x 10 on the 720-wide design, a 700-wide picture leaves a 10-pixel margin on each
		// side.
		picture.setBounds(10, y, 700, 525);
		new TImage(texture).add(picture).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The click's x and y are local to the image, which sits at the group's origin, so
				// they are already picture coordinates.
				tap(x, y);
			}
		});
		stage.addActor(picture);
		return picture;
	}

	/**
	 * x and y are in picture coordinates, as the level data is.
	 */
	void tap(float x, float y) {
		// Only the first unfound difference that contains the point counts. A tap inside found
		// differences only, or outside every difference, does nothing.
		for (int i = 0; i < differences.length; i++) {
			if (!found[i] && differences[i].contains(x, y)) {
				markFound(i);
				return;
			}
		}
	}

	void markFound(int index) {
		found[index] = true;
		foundCount++;
		Rectangle r = differences[index];
		for (Group picture : pictures) {
			// The outline takes no touches, so a later tap on the same spot still reaches the
			// picture, where tap ignores it.
			new TImage(ninePatch).disableTouch().pos(r.x, r.y).size(r.width, r.height).add(picture);
		}
		if (foundCount == differences.length) {
			finished = true;
			SpotPopWindows.showFinishWindow(stage, level, true);
			// The big red pack shows only when cash features are on and the level pays a reward.
			if (SpotGame.cashOpen && SpotSettings.getRewardCash(level) > 0)
				SpotPopWindows.showBigRedpack(stage.getRoot(), level, true);
		}
	}

	/**
	 * The hint video finds one difference not yet found.
	 */
	@Override
	public void onRewarded(int id) {
		// A video for another purpose, or one paid after the level ended, changes nothing. Because
		// finished is also set for an unplayable level, this check returns before reading found,
		// which is null there.
		if (id != SpotSettings.VIDEO_HINT || finished)
			return;
		for (int i = 0; i < found.length; i++) {
			if (!found[i]) {
				markFound(i);
				return;
			}
		}
	}

	@Override
	public void render(float delta) {
		if (!finished) {
			timeLeft -= delta;
			// Clamping keeps the time from going negative; for example, a 5-second frame with 2
			// seconds left shows 0. Setting finished means the fail window opens only once.
			if (timeLeft <= 0) {
				timeLeft = 0;
				finished = true;
				SpotPopWindows.showFinishWindow(stage, level, false);
			}
			// MathUtils.ceil rounds up, so 89.2 seconds left shows as 90 and the label reaches 0
			// only when time is up.
			timeLabel.setText(SpotSettings.intToTime(MathUtils.ceil(timeLeft)));
		}
		stage.act();
		stage.draw();
	}

	@Override
	public void hide() {
		// Leaving the screen disposes it, which frees the stage and the pictures.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		// top is null when the level had no data, and both pictures are loaded together, so
		// checking one covers both.
		if (top != null) {
			top.dispose();
			bottom.dispose();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
