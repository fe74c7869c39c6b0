/*
 * Checks the shared widgets on a fresh stage, using atlas regions from the spot assets. Every kind
 * of widget runs its action once when pressed and released over it. The image button and the
 * animation run nothing when released elsewhere or while disabled. An animation is back at scale 1
 * after a tap whether or not it is clickable. Actions add to ran, so each test compares that list
 * with the expected order.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garronex.spot.SpotAssets;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class WidgetsTest {
	Stage stage;
	List<String> ran = new ArrayList<>();

	@Before
	public void start() {
		boot(true);
		stage = new MyStage();
	}

	/** An action that records the widget's name each time it runs. */
	Action record(String name) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				ran.add(name);
				// Returning true ends the action after one run, so each run records the name once.
				return true;
			}
		};
	}

	/** Puts the widget on the stage, one row each, 200 apart. */
	<T extends Actor> T place(T widget) {
		// The height comes from the count of actors already on the stage: the first widget goes at
		// y 100, the next at 300, and so on.
		widget.setPosition(100, 100 + stage.getActors().size * 200);
		stage.addActor(widget);
		return widget;
	}

	TextureAtlas.AtlasRegion region(String name) {
		return SpotAssets.getRegion(name);
	}

	MyImageButton imageButton() {
		MyImageButton button = place(new MyImageButton(region("btn_retry"), region("btn_watch")));
		// MyImageButton takes a plain callback rather than an Action, so this one adds to ran
		// directly.
		button.setAction(() -> ran.add("image"));
		return button;
	}

	MyAnimation animation() {
		MyAnimation animation = place(new MyAnimation(0.1f, region("coin"), region("float_coin0")));
		animation.setAction(record("animation"));
		return animation;
	}

	@Test
	public void eachWidgetRunsItsActionWhenPressedAndReleasedOverIt() {
		List<Actor> widgets = new ArrayList<>();
		widgets.add(place(new BeatButton(region("btn_next"), record("beat"))));
		widgets.add(imageButton());
		BubbleButton bubble = new BubbleButton(region("btn_earn"));
		bubble.setAction(record("bubble"));
		widgets.add(place(bubble));
		// This call comes after place, so the bubble's first position is the one it has on the
		// stage.
		bubble.setFirstPosition(bubble.getX(), bubble.getY());
		widgets.add(animation());
		widgets.add(place(new MyTextButton("Start").setAction(record("text"))));
		widgets.add(place(new MyTextButton("Start", "Restart").setAction(record("text and check"))));
		stage.draw();
		for (Actor widget : widgets) {
			click(widget);
			// Acting after each tap lets any action the tap queued run before the next widget,
			// which keeps ran in tap order.
			stage.act(0.1f);
		}
		stage.draw();
		assertEquals(Arrays.asList("beat", "image", "bubble", "animation", "text", "text and check"), ran);
	}

	@Test
	public void imageButtonAndAnimationRunNothingWhenReleasedOffThemOrDisabled() {
		for (Actor widget : new Actor[] { imageButton(), animation() }) {
			Vector2 centre = widget.localToStageCoordinates(new Vector2(widget.getWidth() / 2, widget.getHeight() / 2));
			// Each widget is pressed at its centre and released at (700, 1300), away from both.
			touch(stage, centre.x, centre.y, 700, 1300);
		}
		MyImageButton disabled = imageButton();
		// The tap while disabled must record nothing; after setEnable, the second tap records the
		// only "image" entry.
		disabled.setDisable(region("waiting"));
		click(disabled);
		disabled.setEnable();
		click(disabled);
		stage.act(0.1f);
		assertEquals(Arrays.asList("image"), ran);
	}

	@Test
	public void animationIsTheSameSizeAfterATapClickableOrNot() {
		MyAnimation still = animation();
		MyAnimation clickable = animation();
		clickable.setClickable(true);
		click(still);
		click(clickable);
		// Runs a second of actions, ten steps of 0.1, before the scales are checked.
		act(stage, 1);
		assertEquals(1, still.getScaleX(), 0.001f);
		assertEquals(1, clickable.getScaleX(), 0.001f);
	}
}
