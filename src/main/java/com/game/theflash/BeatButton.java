/*
 * Image that pulses forever by scaling up and back down around its center, plays the button-down
 * sound when pressed, and adds the constructor's futureAction to itself on release.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BeatButton extends Image
{
	float duration = 1f;
	float delta    = 0.08f;

	public BeatButton(TextureRegion region, Action futureAction)
	{
		super(region);
		this.normalDrawable = new TextureRegionDrawable(region);

		// s2 undoes exactly what s1 adds, so the scale never drifts; with delta 0.08 and duration
		// 1 the image swings from 1.0 to 1.08 and back every 2 seconds.
		ScaleByAction s1 = Actions.scaleBy(delta, delta, duration, Interpolation.sine);
		ScaleByAction s2 = Actions.scaleBy(-delta, -delta, duration, Interpolation.sine);
		addAction(Actions.forever(new SequenceAction(s1, s2)));
		// Uses the size set by super(region), so scaling grows evenly from the middle.
		CommonUtils.setCenterOrigin(this);
		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				CommonUtils.playBtnDown();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// Added on release rather than on press, so the action starts only once the touch
				// ends.
				addAction(futureAction);
			}
		});
	}

	TextureRegionDrawable normalDrawable;
}
