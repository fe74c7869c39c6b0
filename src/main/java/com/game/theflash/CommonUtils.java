/*
 * Static helpers shared by the game's screens: time and score formatting, rectangle overlap and
 * distance, single-color textures, ready-made scene2d animation actions, a drag tool that logs
 * actor positions, wiring for sound and music toggle buttons, and audio playback gated by
 * CommonSettings. The playback helpers read the preference switches on every call, so a
 * CheckButton set up by initSoundBtn or initMusicBtn changes the behavior of later playSound and
 * playBgMusic calls. Each action factory builds new action objects on every call, so one result
 * should go to one actor.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class CommonUtils {

	/**
	 * Splits seconds into hours, minutes and seconds, each padded to at least two digits: 3725
	 * gives "01:02:05". Hours never wrap, so 360000 gives "100:00:00".
	 */
	public static String getTimeFormatHour(int second) {

		int min = second / 60;
		int h = min / 60;

		String tempString = "";
		if (h < 10) {
			tempString += ("0" + h + ":");
		} else {
			tempString += (h + ":");
		}
		min = min % 60;
		if (min < 10) {
			tempString += ("0" + min + ":");

		} else {
			tempString += (min + ":");
		}

		second = second % 60;
		if (second < 10) {
			tempString += ("0" + second);
		} else {
			tempString += (second);
		}

		return tempString;
	}

	// 取TextureRegion2D 数组
	public static TextureRegion[] getSplitTextureRegions(TextureAtlas.AtlasRegion atlas, int col) {
		// Cuts the region into col equal-width frames in one row and returns that row; width 300
		// with col 3 gives three 100-wide frames, and any remainder from the integer division is
		// dropped.
		return atlas.split(atlas.getRegionWidth() / col, atlas.getRegionHeight())[0];
	}

	/**
	 * Returns the overlap of a and b, or null when they do not overlap. The outer branch picks
	 * whose left edge lies inside the other and the inner branch picks whose bottom edge does;
	 * each side of the result is the smaller of the other rectangle's remaining extent and its own
	 * size. For a=(0,0,10,10) and b=(5,5,10,10) the result is (5,5,5,5).
	 */
	public static Rectangle Intersect(Rectangle a, Rectangle b) {
		Rectangle result = new Rectangle();

		if (b.x >= a.x && b.x < a.x + a.width) {// if left edge of b inside a
			if (b.y >= a.y && b.y < a.y + a.height) {// if bottom edge of b inside a
				result.x = b.x;
				result.y = b.y;
				result.width = (a.x + a.width - b.x) < b.width ? (a.x + a.width - b.x) : b.width;
				result.height = (a.y + a.height - b.y) < b.height ? (a.y + a.height - b.y) : b.height;
			} else if (a.y > b.y && a.y < b.y + b.height) {// if bottom edge of a inside b
				result.x = b.x;
				result.y = a.y;
				result.width = (a.x + a.width - b.x) < b.width ? (a.x + a.width - b.x) : b.width;
				result.height = (b.y + b.height - a.y) < a.height ? (b.y + b.height - a.y) : a.height;
			} else {
				return null;
			}

		} else if (a.x > b.x && a.x < b.x + b.width) {// if left edge of a inside b
			if (b.y >= a.y && b.y < a.y + a.height) {// if bottom edge of b inside a
				result.x = a.x;
				result.y = b.y;
				result.width = (b.x + b.width - a.x) < a.width ? (b.x + b.width - a.x) : a.width;
				result.height = (a.y + a.height - b.y) < b.height ? (a.y + a.height - b.y) : b.height;
			} else if (a.y > b.y && a.y < b.y + b.height) {// if bottom edge of a inside b
				result.x = a.x;
				result.y = a.y;
				result.width = (b.x + b.width - a.x) < a.width ? (b.x + b.width - a.x) : a.width;
				result.height = (b.y + b.height - a.y) < a.height ? (b.y + b.height - a.y) : a.height;
			} else {
				return null;
			}

		} else {
			if (a.contains(b)) {// b is in a
				result.x = b.x;
				result.y = b.y;
				result.width = b.width;
				result.height = b.height;

			} else if (b.contains(a)) {// a is in b
				result.x = a.x;
				result.y = a.y;
				result.width = a.width;
				result.height = a.height;
			} else
				return null;
		}
		return result;
	}

	/**
	 * 求距离
	 */
	public static float getDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/*
	 * 分数格式化,不够的位数前面补0
	 */
	public String getFormatScore(String score, int pos) {
		// Instance method, unlike its neighbors. Left-pads with zeros up to pos characters: "42"
		// with pos 5 becomes "00042", and longer strings come back unchanged.
		int count = pos - score.length();
		while (--count >= 0) {
			score = "0" + score;
		}
		return score;
	}

	// ///////////////////////////////////////////取矩形
	public static Texture getColorPointTexture(Color color) {
		// RGBA8888 keeps the alpha. The caller owns the texture and must dispose it.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.drawPixel(0, 0, Color.rgba8888(color));
		Texture texture = new Texture(pixmap);
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		pixmap.dispose();
		return texture;
	}

	// ////////////////////////////////////////////////////////根据颜色取矩形
	public static TextureRegionDrawable getRectColorDrawable(float rectWith, float rectHeight, Color someColor) {
		Texture texture = getColorPointTexture(someColor);
		TextureRegion region = new TextureRegion(texture);
		// This float overload takes texture coordinates, so on the 1x1 texture the region becomes
		// rectWith by rectHeight pixels, and coordinates past 1 sample the same pixel under the
		// texture's default clamp-to-edge wrap.
		region.setRegion(0, 0, rectWith, rectHeight);
		return new TextureRegionDrawable(region);
	}


	/**
	 * An endless loop that waits, then squashes and stretches in five steps whose x changes (-0.1,
	 * 0.2, -0.15, 0.1, -0.05) sum to zero, so each cycle ends at the starting scale. The 3 to 6
	 * second wait is drawn once here, so every cycle waits the same time.
	 */
	public static Action getBubbleShake() {
		Action[] delayActions = {Actions.scaleBy(-0.1f, 0.1f, 0.2f, Interpolation.sine),
								Actions.scaleBy(0.2f, -0.2f, 0.2f, Interpolation.sine),
								Actions.scaleBy(-0.15f, 0.15f, 0.2f, Interpolation.sine),
								Actions.scaleBy(0.1f, -0.1f, 0.1f,  Interpolation.sine),
								Actions.scaleBy(-0.05f, 0.05f, 0.1f, Interpolation.sine)};
		return Actions.forever(
				Actions.delay(3+3*(MathUtils.random()),
						Actions.sequence(delayActions)));
	}

	/**
	 * Uses scaleTo, so it always lands on exactly 1,1 whatever the start, after 0.35 seconds.
	 */
	public static Action getJellyAction() {
		Action[] sequence = {Actions.scaleTo(1.3f, 0.7f, 0.1f),
				Actions.scaleTo(0.8f, 1.3f, 0.1f),
				Actions.scaleTo(1.1f, 0.9f, 0.1f),
				Actions.scaleTo(1.f, 1.f, 0.05f)};
		return Actions.sequence(sequence);
	}

	/**
	 * Same pattern as getBubbleShake but slower; the steps again sum to zero, and the wait is
	 * fixed at build time between 3 and 13 seconds.
	 */
	public static Action getAnimalShake() {
		Action[] delayActions = {Actions.scaleBy(-0.1f, 0.1f, 0.4f, Interpolation.sine),
				Actions.scaleBy(0.2f, -0.2f, 0.4f, Interpolation.sine),
				Actions.scaleBy(-0.1f, 0.1f, 0.4f, Interpolation.sine),
				Actions.scaleBy(0.1f, -0.1f, 0.2f,  Interpolation.sine),
				Actions.scaleBy(-0.1f, 0.1f, 0.2f, Interpolation.sine)};
		return Actions.forever(
				Actions.delay(3+10*(MathUtils.random()),
						Actions.sequence(delayActions)));
	}

	// ///////////////////////////////////////////////////金币到某点动画
	public static Action getGoldCollected(float startx, float starty, float endx, float endy) {
		// The curve starts 250 units below the given start. Duration is distance / 600 + 0.3: from
		// (0,250) to (300,400) the distance is 500, so about 1.13 seconds.
		float gapestarty = 250;

		float vellocity = 600;// 速度
		float time = CommonUtils.getDistance(startx, starty - gapestarty, endx, endy) / vellocity + 0.3f;

		BezierMoveAction moveAction = new BezierMoveAction();
		ArrayList<Vector2> _lPoints = new ArrayList<Vector2>();
		_lPoints.add(new Vector2(startx, starty - gapestarty));
		_lPoints.add(new Vector2(endx, endy));
		moveAction.setBezierPoints(_lPoints);
		moveAction.setDuration(time);
		return moveAction;
	}

	public static Action getBeatAction() {
		ScaleByAction scale1 = Actions.scaleBy(0.1f, 0.1f, 0.5f, Interpolation.sineIn);
		ScaleByAction scale2 = Actions.scaleBy(-0.1f, -0.1f, 0.5f, Interpolation.sineOut);
		// Grow and shrink cancel out, so one 1-second cycle returns to the starting scale.
		return Actions.forever(Actions.sequence(scale1, scale2));
	}

	public static Action getShakeAction() {
		int rotation = 15;

		RotateByAction r1 = Actions.rotateBy(rotation, 0.1f);
		RotateByAction r2 = Actions.rotateBy(-rotation * 2, 0.2f);
		RotateByAction r3 = Actions.rotateBy(rotation, 0.1f);

		// +15, -30, +15 degrees: 0.4 seconds in all, ending at the starting rotation.
		return Actions.sequence(r1, r2, r3);
	}

	// ///////////////////////////////////// 爆炸抖动
	public static Action getBombShake() {
		// Inclusive random offsets. The four moves scale them by 1, -1.5, 0.7 and -0.2, which sum
		// to zero: with rangex 10 the moves are +10, -15, +7 and -2, so the actor ends where it
		// started.
		int rangex = MathUtils.random(5, 10);
		int rangey = MathUtils.random(5, 10);
		float time = 0.1f;
		MoveByAction moveByAction1 = Actions.moveBy(rangex, rangey, time);
		MoveByAction moveByAction2 = Actions.moveBy(-rangex * 1.5f, -rangey * 1.5f, time);
		MoveByAction moveByAction3 = Actions.moveBy(rangex * 0.7f, rangey * 0.7f, time);
		MoveByAction moveByAction4 = Actions.moveBy(rangex * (-0.2f), rangey * (-0.2f), time);
		return Actions.sequence(moveByAction1, moveByAction2, moveByAction3, moveByAction4);
	}

	public static Action getScaleUpAction() {
		ScaleByAction scaleByAction1 = Actions.scaleBy(1.1f, 1.1f, 0.2f, Interpolation.sine);
		ScaleByAction scaleByAction2 = Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine);
		ScaleByAction scaleByAction3 = Actions.scaleBy(-1f, -1f);
		VisibleAction visibleAction = Actions.visible(true);
		DelayAction delayAction = Actions.delay(0.3f, visibleAction);
		VisibleAction visibleAction2 = Actions.visible(false);

		// Hides the actor and drops its scale by 1 at once, shows it after 0.3 seconds, then grows
		// by 1.1 and settles back by 0.1; an actor at scale 1 goes 0, 1.1, 1.0.
		return Actions.sequence(visibleAction2, scaleByAction3, delayAction, scaleByAction1, scaleByAction2);
	}

	public static void setTouchTrack(Actor _actor) {
		setTouchTrack(_actor, new Vector2(0, 0));
	}

	public static void setTouchTrack(final Actor actor, final Vector2 offset) {
		// Removes every existing listener, click handlers included, so the actor only drags and
		// logs afterwards.
		actor.clearListeners();
		actor.addListener(new InputListener() {

			float startx;
			float starty;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Touch coordinates are local to the actor, which moves with it, so keeping the
				// press point and moving by the difference on each drag keeps that point under the
				// pointer.
				startx = x;
				starty = y;
				// For these two types the logged point is shifted by half the width or height on
				// each axis their alignment field centers; offset is subtracted in every case.
				if (actor instanceof ImageFont || actor instanceof TImage) {
					int alignment = 0;
					if (actor instanceof ImageFont) {
						alignment = ((ImageFont) actor).alignment;
					}
					if (actor instanceof TImage) {
						alignment = ((TImage) actor).alignment;
					}
					float extX = 0;
					float extY = 0;
					if (Align.isCenterHorizontal(alignment)) {
						extX = actor.getWidth() / 2;
					}
					if (Align.isCenterVertical(alignment)) {
						extY = actor.getHeight() / 2;
					}
					Gdx.app.log("Candy", "down:x=" + (actor.getX() - offset.x + extX) + "  y=" + (actor.getY() - offset.y + extY));
				} else {
					Gdx.app.log("Candy", "down:x=" + (actor.getX() - offset.x) + "  y=" + (actor.getY() - offset.y));
				}
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {

				// holding a modifier key restricts the drag to one axis
				if (Gdx.input.isKeyPressed(Input.Keys.ALT_LEFT)) {
					actor.moveBy(0, y - starty);
				} else if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)) {
					actor.moveBy(x - startx, 0);
				} else {
					actor.moveBy(x - startx, y - starty);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (actor instanceof ImageFont || actor instanceof TImage) {
					int alignment = 0;
					if (actor instanceof ImageFont) {
						alignment = ((ImageFont) actor).alignment;
					}
					if (actor instanceof TImage) {
						alignment = ((TImage) actor).alignment;
					}
					float extX = 0;
					float extY = 0;
					if (Align.isCenterHorizontal(alignment)) {
						extX = actor.getWidth() / 2;
					}
					if (Align.isCenterVertical(alignment)) {
						extY = actor.getHeight() / 2;
					}
					Gdx.app.log("Candy", "up:x=" + (actor.getX() - offset.x + extX) + "  y=" + (actor.getY() - offset.y + extY));
				} else {
					Gdx.app.log("Candy", "up:x=" + (actor.getX() - offset.x) + "  y=" + (actor.getY() - offset.y));
				}
			}
		});
	}

	public static void log(String info) {
	}

	public static void initSoundBtn(final CheckButton btn_sound) {
		btn_sound.setCheck(CommonSettings.getSound());
		btn_sound.setAction(new MyAction() {
			@Override
			public void doSomething() {
				// Flips the shown state and saves the same value, so the preference always matches
				// the button.
				btn_sound.setCheck(!btn_sound.isActivited);
				CommonSettings.setSound(btn_sound.isActivited);
			}
		});
	}

	public static void initMusicBtn(final CheckButton btn_music, final Music music) {
		btn_music.setCheck(CommonSettings.getMusic());
		btn_music.setAction(new MyAction() {

			@Override
			public void doSomething() {
				btn_music.setCheck(!btn_music.isActivited);
				CommonSettings.setMusic(btn_music.isActivited);
				// Writes both preferences, so this toggle also turns sound effects on or off.
				CommonSettings.setSound(btn_music.isActivited);

				if (btn_music.isActivited) {
					if (!music.isPlaying()) {
						music.setLooping(true);
						music.play();
					}
				} else {
					if (music.isPlaying()) {
						music.pause();
						music.stop();
					}
				}
			}
		});
	}

	public static Texture getTexture(String path) {
		Texture texture = new Texture(Gdx.files.internal(path));
		// Linear filtering smooths textures drawn at scales other than 1.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return texture;
	}

	public static Color getColor(int rgb[]) {
		// Needs at least three entries; alpha is always full.
		return getColor(rgb[0], rgb[1], rgb[2]);
	}

	public static Color getColor(int r, int g, int b) {
		return getColor(r, g, b, 255);
	}

	public static Color getColor(int r, int g, int b, int a) {
		// Maps 0-255 channels to the 0-1 floats Color uses: (255, 128, 0) gives (1, about 0.502,
		// 0).
		return new Color(r * 1.0f / 255, g * 1.0f / 255, b * 1.0f / 255, a * 1.0f / 255);

	}

	/**
	 * Sorts in place into descending order and returns the same array: {3,1,2} becomes {3,2,1}. It
	 * swaps whenever a later element is larger, not just once per pass.
	 */
	public static int[] selectionSort(int[] a) {
		for (int i = 0; i < a.length; i++) {
			for (int j = i + 1; j < a.length; j++) {
				if (a[i] < a[j]) {
					int temp = a[i];
					a[i] = a[j];
					a[j] = temp;
				}
			}
		}
		return a;
	}

	/**
	 * Finds the maximum by sorting descending, so a caller's array passed in gets reordered;
	 * getMaxValue(4,9,2) returns 9, and no arguments throws ArrayIndexOutOfBoundsException.
	 */
	public static int getMaxValue(int... a) {
		for (int i = 0; i < a.length; i++) {
			for (int j = i + 1; j < a.length; j++) {
				if (a[i] < a[j]) {
					int temp = a[i];
					a[i] = a[j];
					a[j] = temp;
				}
			}
		}
		return a[0];
	}

	public static void setCenterOrigin(Actor actor) {
		// Call after the size is final; later size changes do not move the origin.
		actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
	}

	public static void setScreenCenter(Actor actor) {
		// WIDTH and HEIGHT are 0 until assigned, so call only after they are set.
		actor.setPosition((CommonSettings.WIDTH - actor.getWidth()) / 2f, (CommonSettings.HEIGHT - actor.getHeight()) / 2f);
	}

	public static void setParentCenterX(Actor actor, float y) {
		// The actor must already have a parent.
		actor.setPosition((actor.getParent().getWidth() - actor.getWidth()) / 2f, y);
	}

	public static void setParentCenterY(Actor actor, float x) {
		actor.setPosition(x, (actor.getParent().getHeight() - actor.getHeight()) / 2f);
	}

	public static boolean isIntersection(Actor a, Actor b) {
		// Uses unscaled, unrotated bounds in each actor's parent coordinates, so the result only
		// makes sense for siblings; overlaps uses strict comparisons, so rectangles that merely
		// touch do not count.
		Rectangle r1 = new Rectangle(a.getX(), a.getY(), a.getWidth(), a.getHeight());
		Rectangle r2 = new Rectangle(b.getX(), b.getY(), b.getWidth(), b.getHeight());
		return r1.overlaps(r2);
	}

	public static void playSound(Sound sound) {
		if (CommonSettings.getSound()) {
			sound.play();
		}
	}

	public static void playBtnDown() {
		playSound(CommonAssets.sound_btnDown);
	}

	public static void loopSound(Sound sound) {
		if (CommonSettings.getSound()) {
			sound.loop();
		}
	}

	public static void stopSound(Sound sound) {
		sound.stop();
	}

	public static void playBgMusic(Music music) {
		// A null track is ignored, and a playing track is left alone, so repeated calls do not
		// restart it.
		if (CommonSettings.getMusic() && null != music) {
			if (!music.isPlaying()) {
				music.setLooping(true);
				music.setVolume(0.5f);
				music.play();
			}
		}
	}

	public static void stopMusic(Music music) {
		if (null != music) {
			if (music.isPlaying()) {
				music.pause();
				music.stop();
			}
		}
	}

	public static void pauseMusic(Music music) {
		if (null != music && music.isPlaying()) {
			// Pause keeps the playback position, so play resumes where it left off, unlike
			// stopMusic.
			music.pause();
		}
	}

	public static Image getBgImage(String path) {
		return new Image(getBgTextureRegion(path));
	}

	public static TextureRegion getBgTextureRegion(String path) {
		return new TextureRegion(getBgTexture(path));
	}

	public static Texture getBgTexture(String path) {
		// Every call loads a new Texture, which the caller owns.
		return getTexture(path);
	}
}
