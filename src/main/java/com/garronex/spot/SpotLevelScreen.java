/*
 * Lists the levels as a scrolling grid of numbered buttons. show walks every level index in
 * LevelData, skips those with no data and lays out the rest four to a row. A level is open when
 * its number is at most one past the current level. Tapping an open level spends a life and starts
 * it, tapping a locked one shows the lock window, and the close button leads back to the menu.
 */
package com.garronex.spot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.ImageFont;
import com.game.theflash.MyGame;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

/**
 * The list of levels: those up to the one after the last completed are open, the rest locked.
 */
public class SpotLevelScreen implements Screen {
	MyStage stage;

	@Override
	public void show() {
		stage = new MyStage();
		Gdx.input.setInputProcessor(stage);
		new TImage(SpotAssets.getTexture("menu_bg")).add(stage);

		Table table = new Table();
		// For example, with level 3 completed lastOpen is 4, so levels 1 to 4 are open and 5
		// onward are locked.
		int lastOpen = SpotSettings.getCurrentLevel() + 1;
		int count = 0;
		for (int level = 1; level <= LevelData.levels.length; level++) {
			if (LevelData.get(level) == null)
				continue;
			table.add(levelButton(level, level <= lastOpen)).pad(15);
			// count includes only the levels shown, so skipped levels leave no gap and the row
			// breaks after every fourth button.
			if (++count % 4 == 0)
				table.row();
		}
		ScrollPane list = new ScrollPane(table);
		// The list ends at y 1240, below the close button placed at 1265.
		list.setBounds(0, 0, SpotSettings.WIDTH, 1240);
		stage.addActor(list);
		// The mouse wheel scrolls the list on the desktop; dragging scrolls it anywhere.
		stage.setScrolled((amount) -> list.setScrollY(list.getScrollY() + amount * 100));

		SpotPopWindows.getImage("btn_close").pos(20, 1265).add(stage)
				.isButton((p) -> MyGame.mGame.setScreen(new SpotMenuScreen()));
	}

	Group levelButton(int level, boolean open) {
		Group group = new Group();
		TImage bg = SpotPopWindows.getImage("level_bg").add(group);
		// The group takes the background's size so the number can be centred in it and the table
		// can size the cell.
		group.setSize(bg.getWidth(), bg.getHeight());
		if (!open)
			bg.setColor(Color.DARK_GRAY);
		new ImageFont(SpotPopWindows.getRegion("num_remain")).pos(group.getWidth() / 2, group.getHeight() / 2, Align.center)
				.setText("" + level).addTo(group).setTouchable(Touchable.disabled);
		bg.isButton((p) -> {
			// An open level starts as the menu's play button starts one: it costs a life.
			if (!open)
				SpotPopWindows.showLock(stage);
			else if (SpotPopWindows.updateHpCount(-1, stage.getRoot()))
				MyGame.mGame.setScreen(new SpotGameScreen(level));
			else
				SpotPopWindows.showPrompt(stage.getRoot(), SpotSettings.NO_HP);
		});
		return group;
	}

	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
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
