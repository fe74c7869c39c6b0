/*
 * The application entry point. The constructor stores the platform handler in static fields for
 * MyGame and SpotGame. create sets the virtual size, loads the click sound, queues the spot
 * assets, parses spot/info.json, initialises level data, and on first run stores a persistent
 * 10-digit UID. render runs a loading phase: it draws a loading stage, polls the asset manager
 * each frame, adds the loading art once its atlas is ready, and after everything loads switches to
 * MenuScreen or SpotTestScreen.
 */
package com.game.theflash;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.garronex.spot.LevelData;
import com.garronex.spot.SpotAssets;
import com.garronex.spot.SpotGame;
import com.garronex.spot.SpotMenuScreen;
import com.garronex.spot.SpotSettings;
import com.garronex.spot.SpotTestScreen;

public class MyGame extends Game {
    public static IActivityRequestHandler mHandler;
    /**
     * Held by each game, so every start of the app runs the loading phase again.
     */
    boolean isLoading = true;
    public static MyGame mGame;
    MyStage stage;
    Texture loading;
    boolean loadingReady = false;

    @Override
    public void create() {
        CommonSettings.WIDTH = 720;
        CommonSettings.HEIGHT = 1350;
        stage = new MyStage();



        CommonAssets.sound_btnDown = Gdx.audio.newSound(Gdx.files.internal("common/sounds/click.mp3"));
        SpotAssets.loadAll();
        SpotAssets.allImage = new Json().fromJson(SpotMenuScreen.Data.class, Gdx.files.internal("spot/info.json"));
        LevelData.init();
        // A missing UID reads as the empty default, so generation runs only until a value has been
        // saved.
        if (CommonSettings.prefs.getString(SpotSettings.UID, "").equals("")) {
            String str = "";
            // Ten random digits from 0 to 9 are joined as text, so leading zeros are kept.
            for (int i = 0; i < 10; i++) {
                str += MathUtils.random(0, 9);
            }
            CommonSettings.prefs.putString(SpotSettings.UID, str).flush();
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The loading stage is drawn only while loading; afterwards only the current screen is
        // drawn, through super.render.
        if (isLoading) {
            // 等待load完成
            stage.act();
            stage.draw();
        }

        // update() returns true once every queued asset is loaded. Only then are they fetched and
        // the game chooser shown.
        if (isLoading && SpotAssets.assetManager.update()) {

            isLoading = false;
            SpotAssets.getAll();
            // The launcher's "edit" sets DEBUG, which opens the level editor instead of the chooser.
            setScreen(CommonSettings.DEBUG ? new SpotTestScreen(1) : new MenuScreen());
        } else if (!loadingReady && SpotAssets.isLoadingAtlasReady()) {
            loadingReady = true;
            new TImage(SpotAssets.getTexture("menu_bg")).add(stage);
            loading = new Texture("spot/word_loading.png");
            loading.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // The word is centered at (360, 550), 125 above the middle of the 720x1350 space.
            new TImage(loading).add(stage).pos(720/2, 1350/2-125, Align.center);
        }

        // This renders the current screen; during loading no screen is set yet.
        super.render();
    }

    public MyGame(IActivityRequestHandler myAndroid) {
        mHandler = myAndroid;
        SpotGame.mHandler = myAndroid;
        mGame = this;
    }
}
