/*
 * Start menu screen. It builds a stage with a background and one button that records a game-select
 * event and switches to SpotGame. It routes key presses to the platform's esc handler. When
 * hidden, it disposes the stage and every texture it fetched through getTImage.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.garronex.spot.SpotGame;
import com.garronex.spot.SpotSettings;

import java.util.ArrayList;

public class MenuScreen implements Screen {
    MyStage stage;
    ArrayList<Texture> loadTextures = new ArrayList<>();

    @Override
    public void show() {
        MyGame.mHandler.initAd();

        // The virtual size must be set before new MyStage, because MyStage reads these values in
        // its constructor.
        CommonSettings.WIDTH = 720;
        CommonSettings.HEIGHT = 1350;
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);

        getTImage("start_bg").add(stage);

        // start config
        getTImage("btn_spot").pos(92, 1030).add(stage).isButton(image -> {
            MyGame.mHandler.gamePause(CommonSettings.GAME_SELECT, SpotSettings.GAME_TYPE, "1");
            MyGame.mGame.setScreen(new SpotGame());
        });


        // The lambda ignores keycode, so any key that reaches the stage triggers esc.
        stage.setMyKeyAction((keycode) -> {
            SpotGame.mHandler.esc();
        });


    }

    TImage getTImage(String name) {
        Texture texture = CommonAssets.getTexture(name);
        // Each texture is recorded so dispose can release everything this screen loaded.
        loadTextures.add(texture);
        return new TImage(texture);
    }


    @Override
    public void render(float delta) {

        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Switching to SpotGame calls hide, so leaving the menu releases the stage and textures at
        // once.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        // Removing from the end empties the list as each texture is disposed.
        for (int i = loadTextures.size() - 1; i >= 0; i--) {
            loadTextures.remove(i).dispose();
        }
    }
}
