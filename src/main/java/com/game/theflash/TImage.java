package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Image with chained setters, so a screen can build, place and wire it in one statement.
 */
public class TImage extends Image {
	/**
	 * The alignment of the last pos(x, y, align); setTouchTrack reads it.
	 */
	int alignment = Align.bottomLeft;

	public TImage(Texture texture) {
		super(texture);
	}

	public TImage(TextureRegion region) {
		super(region);
	}

	public TImage(NinePatch patch) {
		super(patch);
	}

	/**
	 * Full-screen 720x1350 image of one colour, alpha included, used as a dialog's mask.
	 */
	public static TImage makeColorImage(Color color) {
		return new TImage(CommonUtils.getColorPointTexture(color)).size(720, 1350);
	}

	public TImage add(Group group) {
		group.addActor(this);
		return this;
	}

	public TImage add(Stage stage) {
		stage.addActor(this);
		return this;
	}

	public TImage pos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	public TImage pos(float x, float y, int alignment) {
		this.alignment = alignment;
		setPosition(x, y, alignment);
		return this;
	}

	public TImage size(float width, float height) {
		setSize(width, height);
		return this;
	}

	public TImage sizeScale(float scale) {
		setScale(scale);
		return this;
	}

	public TImage origonCenter() {
		CommonUtils.setCenterOrigin(this);
		return this;
	}

	public TImage origon(int alignment) {
		setOrigin(alignment);
		return this;
	}

	public TImage name(String name) {
		setName(name);
		return this;
	}

	public TImage visiable(boolean visible) {
		setVisible(visible);
		return this;
	}

	public TImage disableTouch() {
		setTouchable(Touchable.disabled);
		return this;
	}

	public float width() {
		return getWidth();
	}

	public float height() {
		return getHeight();
	}

	public Vector2 getCenterPos() {
		return new Vector2(getX(Align.center), getY(Align.center));
	}

	public TImage isButton(TClickListener listener) {
		return isButton(listener, -1);
	}

	/**
	 * The listener fires on release over the image, at most times times; a negative count has no
	 * limit.
	 */
	public TImage isButton(TClickListener listener, int times) {
		addListener(new ClickListener() {
			int left = times;

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (left == 0)
					return;
				left--;
				CommonUtils.playBtnDown();
				listener.onClick(TImage.this);
			}
		});
		return this;
	}

	public interface TClickListener {
		void onClick(TImage image);
	}
}
