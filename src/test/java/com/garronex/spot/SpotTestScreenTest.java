/*
 * Checks the level data file and the debug editor that writes it. One test saves changed data and
 * reads the JSON back, and the other draws rectangles, saves them with S and boots again to load
 * them as level data.
 */
package com.garronex.spot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Json;
import com.game.theflash.CommonSettings;
import com.game.theflash.MyGame;
import org.junit.After;
import org.junit.Test;

import static com.game.theflash.GameHelper.*;
import static org.junit.Assert.*;

public class SpotTestScreenTest {
	@After
	public void forgetTheSavedFile() {
		CommonSettings.DEBUG = false;
		Gdx.files.local("spot").deleteDirectory();
	}

	SpotMenuScreen.Data saved() {
		return new Json().fromJson(SpotMenuScreen.Data.class, Gdx.files.local("spot/info.json"));
	}

	@Test
	public void savedDataReadsBackTheSame() {
		boot(true);
		SpotAssets.allImage.images.image[7].point[3] = new SpotMenuScreen.Point(4, 11, 22, -33, 44);
		// A null image must survive the round trip as null, while the other 99 keep id i + 1 and
		// all five points.
		SpotAssets.allImage.images.image[8] = null;
		SpotAssets.saveFile();
		SpotMenuScreen.Data data = saved();
		assertEquals(100, data.images.image.length);
		assertNull(data.images.image[8]);
		for (int i = 0; i < 100; i++) {
			if (i == 8)
				continue;
			assertEquals(i + 1, data.images.image[i].id);
			for (int j = 0; j < 5; j++) {
				SpotMenuScreen.Point a = SpotAssets.allImage.images.image[i].point[j], b = data.images.image[i].point[j];
				assertArrayEquals(new int[] { a.id, a.x, a.y, a.w, a.h }, new int[] { b.id, b.x, b.y, b.w, b.h });
			}
		}
	}

	@Test
	public void editStartsTheEditorAndSStoresLevelNAtIndexNMinus1() {
		CommonSettings.DEBUG = true;
		boot(true);
		SpotTestScreen editor = (SpotTestScreen) MyGame.mGame.getScreen();
		Stage stage = stage();
		// After D, each press at x = 50, 150 and so on is dragged 40 right and 60 down. The sixth
		// press goes unhandled, so only five rectangles are taken.
		stage.keyDown(Input.Keys.D);
		for (int i = 0; i < 6; i++) {
			float x = 50 + i * 100;
			InputEvent down = event(stage, InputEvent.Type.touchDown, x, 100);
			stage.hit(x, 100, true).fire(down);
			assertEquals(i < 5, down.isHandled());
			if (i == 5)
				break;
			editor.container.fire(event(stage, InputEvent.Type.touchDragged, x + 40, 160));
			editor.container.fire(event(stage, InputEvent.Type.touchUp, x + 40, 160));
		}
		assertEquals(5, editor.rectImage.size());
		stage.keyDown(Input.Keys.S);
		SpotMenuScreen.Point p = saved().images.image[1].point[4];
		// The fifth rectangle spans (450, 100) to (490, 160), so it is saved by its centre, 470
		// and 130, with size 40 by 60, in image[1], the slot of level 2.
		assertArrayEquals(new int[] { 2, 5, 470, 130, 40, 60 },
				new int[] { saved().images.image[1].id, p.id, p.x, p.y, p.w, p.h });

		stage.keyDown(Input.Keys.C);
		assertEquals(2, editor.container.getChildren().size);

		CommonSettings.DEBUG = false;
		boot(false);
		// When loaded back, the point becomes a Rectangle at its corner again: 470 - 40/2 = 450
		// and 130 - 60/2 = 100.
		assertEquals(new Rectangle(450, 100, 40, 60), LevelData.get(2)[4]);
	}
}
