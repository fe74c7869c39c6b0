/*
 * Image toggle showing one of two drawables according to isActivited, and running the stored
 * MyAction when a release lands on it. The click handler never flips the state; the actions built
 * by CommonUtils.initSoundBtn and initMusicBtn call setCheck themselves.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CheckButton extends Image {

	MyAction action = null;
	boolean isActivited = false;
	CheckButton mybutton = this;

	public CheckButton(final Drawable enabled, final Drawable disabled) {
		super(enabled);
		this.enableDrawable = enabled;
		this.disableDrawable = disabled;
		addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// touchUp also fires when the pointer was dragged off, so hit-testing the release
				// point skips the action for releases outside the button.
				Actor actor = mybutton.hit(x, y, true);
				if (actor == null)
					return;
				if (null != action) {
					CommonUtils.playBtnDown();
					action.doSomething();
				}
			}
		});
	}

	public CheckButton(TextureRegion region) {
		this(new TextureRegionDrawable(region), new TextureRegionDrawable(region));
	}

	/**
	 * Reads only regions[0] and regions[1]; an array with fewer than two entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public CheckButton(TextureRegion... regions) {
		this(new TextureRegionDrawable(regions[0]), new TextureRegionDrawable(regions[1]));
	}

	public CheckButton(TextureRegion enabled, TextureRegion disabled) {
		this(new TextureRegionDrawable(enabled), new TextureRegionDrawable(disabled));
	}

	public void setAction(MyAction action) {
		this.action = action;
	}

	public void setCheck(boolean check) {
		this.isActivited = check;
		// true shows enableDrawable, false shows disableDrawable.
		setDrawable(check ? enableDrawable : disableDrawable);
	}

	Drawable enableDrawable;
	Drawable disableDrawable;
}
