/*
 * Editor screen for marking the five spots of a level: it shows the level's two pictures, draws a
 * rectangle for each drag, and saves the five rectangles into SpotAssets when S is pressed. show
 * builds the stage and the container before it calls init, because init needs the container. The
 * touch listener and the key handler share rectImage and current_point_index; A and D switch
 * level, C clears, Q undoes the last rectangle, and W hides or shows the right picture.
 */
package com.garronex.spot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class SpotTestScreen implements Screen {
	MyStage stage;
	Group container;
	int level;
	Texture left;
	Texture right;
	NinePatch ninePatch;
	/**
	 * Counts rectangles whose drag has finished; it rises on touchUp and falls on Q, while
	 * rectImage also holds a rectangle that is still being dragged.
	 */
	int current_point_index = 0;

	ArrayList<TImage> rectImage = new ArrayList<TImage>();

	public SpotTestScreen(int level) {
		this.level = level;
	}

	/**
	 * Disposes the old textures before loading spot/levels/level_N_1.jpg and _2.jpg, so switching
	 * level with A or D frees them; clearing the container drops the old rectangles too.
	 */
	void init() {
		container.clearChildren();
		resetPointsData();
		if (left != null) {
			left.dispose();
		}
		if (right != null) {
			right.dispose();
		}
		left = new Texture("spot/levels/level_" + level + "_1.jpg");
		left.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		right = new Texture("spot/levels/level_" + level + "_2.jpg");
		right.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		container.addActor(new TImage(left).name("left"));
		container.addActor(new TImage(right).name("right"));
	}

	@Override
	public void show() {
		stage = new MyStage(new PolygonSpriteBatch());
		Gdx.input.setInputProcessor(stage);
		container = new Group();
		container.setSize(700, 525);
		container.addListener(new InputListener() {
			float startX, startY;
			TImage rect;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Allows at most five rectangles; returning false also means no touchDragged or
				// touchUp follows for this press.
				if (current_point_index > 4) {
					Gdx.app.log("guojs", "array is full");
					return false;
				}
				// Each rectangle starts as an 8 by 8 box at the press point and is added to the
				// list at once, before its drag ends.
				rect = new TImage(ninePatch).disableTouch().pos(x, y).size(8, 8);
				startX = x;
				startY = y;
				rectImage.add(rect);
				container.addActor(rect);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				current_point_index++;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				// Size follows the drag offset from the press point, so dragging left or down
				// gives a negative width or height.
				rect.size(x - startX, y - startY);
			}
		});
		stage.addActor(container);
		// Built before init and before the first render, so touchDown finds it already set.
		ninePatch = new NinePatch(getRegion("rect"), 8, 8, 8, 8);

		init();

		stage.setMyKeyAction(new MyStage.MyKeyAction() {

			@Override
			public void keyDownAction(int keycode) {
				if (keycode == Keys.S) {
					// Saves only when there are exactly five rectangles; each becomes a Point
					// numbered 1 to 5 with its center, width and height, stored at index level -
					// 1, so level 1 fills slot 0.
					if (rectImage.size() != 5) {
						Gdx.app.log("guojs", "array size error!" + rectImage.size());
					} else {
						SpotMenuScreen.SingleImage image = new SpotMenuScreen.SingleImage(level, 5);
						for (int i = 0; i < 5; i++) {
							TImage rect = rectImage.get(i);
							image.point[i] = new SpotMenuScreen.Point(i + 1, (int) rect.getCenterPos().x,
									(int) rect.getCenterPos().y, (int) rect.width(), (int) rect.height());
						}
						SpotAssets.allImage.images.image[level - 1] = image;
						SpotAssets.saveFile();
						Gdx.app.log("guojs", "level:" + level + " save success!");
					}
				} else if (keycode == Keys.A) {
					if (level > 1) {
						level--;
						init();
					}
				} else if (keycode == Keys.D) {
					// The keys keep the level within 1 to 100.
					if (level < 100) {
						level++;
						init();
					}
				} else if (keycode == Keys.C) {
					resetPointsData();
				} else if (keycode == Keys.Q) {
					if (current_point_index > 0) {
						// Steps back first, so with three rectangles the one at index 2, the last
						// one finished, is removed from both the list and the container.
						current_point_index--;
						if (current_point_index < rectImage.size())
							rectImage.remove(current_point_index).remove();
						else
							Gdx.app.log("guojs", "error! index > size");
					} else {
						Gdx.app.log("guojs", "array is empty!");
					}
				} else if (keycode == Keys.W) {
					Actor actor = container.findActor("right");
					if (actor != null)
						actor.setVisible(!actor.isVisible());
				}
			}

		});
	}

	void resetPointsData() {
		Gdx.app.log("guojs", "reset points data");
		current_point_index = 0;
		// The drawn rectangles leave the pictures with the list, so what shows is what S saves.
		for (TImage rect : rectImage) {
			rect.remove();
		}
		rectImage.clear();
	}

	TextureRegion getRegion(String name) {
		return SpotPopWindows.getRegion(name);
	}

	TImage getImage(String name) {
		return SpotPopWindows.getImage(name);
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
	}

	/**
	 * hide calls this, so leaving the screen frees the stage and both textures, and show builds
	 * them again.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		left.dispose();
		right.dispose();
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

	@Override
	public void hide() {
		dispose();

	}

}
