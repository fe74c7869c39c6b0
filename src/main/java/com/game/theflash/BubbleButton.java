/*
 * Image that circles slowly around an anchor point and adds a stored action to itself when
 * released. setFirstPosition fixes the anchor and derives the orbit radius from the current width.
 * Each act() advances totalTime, which drives both the circular offset and the optional horizontal
 * wobble. setRatio recomputes the radius from the stored anchor.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleButton extends Image {
	public BubbleButton(TextureRegion region) {
		super(region);
		this.normalDrawable.setRegion(region);
		CommonUtils.setCenterOrigin(this);
		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if (null != mAction) {
					addAction(mAction);
				}
			}
		});
	}

	TextureRegionDrawable normalDrawable = new TextureRegionDrawable();

	private float circlex;
	private float circley;
	private float radius;
	/**
	 * MathUtils.random(1) yields the int 0 or 1, so instances start their orbit at one of two
	 * phases.
	 */
	private float totalTime = MathUtils.random(1);
	private Action mAction = null;
	private float ratio = 0.05F;

	// 设置圆心的位置，并计算运动半径。
	public void setFirstPosition(float firstx, float firsty) {
		super.setPosition(firstx, firsty);
		// With the default ratio 0.05, a 200-wide image gets radius 10.
		this.radius = getWidth()*ratio;
		this.circlex = firstx;
		this.circley = firsty;
	}

	// 覆写act()方法，使对象按照我们想要的方式运动。
	@Override
	public void act(float delta) {
		super.act(delta);
		totalTime +=delta;

		// 分别对x和y的值进行正余弦的计算，已达到圆周运动的目的。
		setPosition(circlex+radius*MathUtils.sin(totalTime), circley+radius*MathUtils.cos(totalTime));
		if (bubbleLike){
			// Only the x scale moves, between 0.98 and 1.02.
			setScale(MathUtils.sin(totalTime)*0.02f+1, 1);
		}
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
		setFirstPosition(this.circlex, this.circley);
	}

	private boolean bubbleLike = false;
	public void setAction(Action action) {
		mAction = action;
	}
	public void setBubbleLike(boolean _bubbleLike) {
		this.bubbleLike = _bubbleLike;
		if (!_bubbleLike){
			// Reset needed because act() stops touching the scale and would leave the last wobble
			// value.
			setScale(1);
		}
	}
}
