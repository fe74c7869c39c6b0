/*
 * A TextButton drawn over a solid-color rectangle. setChecked swaps its label between normal and
 * checked text. It turns grey while pressed and adds an optional scene2d Action on release.
 * Chainable helpers add it to a stage, position it, or make it draggable.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class MyTextButton extends TextButton {
    Action mAction;
    String normalText, checkedText;

    public MyTextButton(String text) {
        this(text, text);
    }
    
    public MyTextButton(String text, String check) {
        // Without a font argument, libGDX's built-in default BitmapFont is used.
        this(text, check, new BitmapFont());
    }

    public MyTextButton(String text, BitmapFont font) {
        this(text, text, font);
    }


    public MyTextButton(String text, String check, BitmapFont font) {
        // The width is the longer label's length times 15 (30/2 in integer math) and the height is
        // 40. For example, "Start" and "Stop" give 5 × 15 = 75 wide.
        this(text, check, (text.length() > check.length() ? text.length() : check.length()) * (30/2), 40, new Color(0x00D55EF1), font);
    }

    public MyTextButton(String text, String check, float width, float height, BitmapFont font) {
        this(text, check, width, height, new Color(0x00D55EF1), font);
    }

    public MyTextButton(String text, String check, float width, float height, Color bg, BitmapFont font) {
        // The int color is read as RGBA8888, and the rectangle drawable serves as the button's up
        // background.
        super(text, new TextButtonStyle(CommonUtils.getRectColorDrawable(width, height, bg), null, null, font));
        normalText = text;
        checkedText = check;
        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                setColor(Color.GRAY);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Unlike MyImageButton, the action is added on any release, with no check that the
                // finger is still over the button.
                setColor(Color.WHITE);
                if (mAction != null) {
                    addAction(mAction);
                }
            }
        });
    }

    @Override
    public void setChecked(boolean isChecked) {
        super.setChecked(isChecked);
        // The label is replaced after the state changes, so it always matches isChecked.
        setText(isChecked? checkedText: normalText);
    }

    public MyTextButton setAction(Action mAction) {
        this.mAction = mAction;
        return this;
    }

    public void showClickDown() {
        setColor(Color.GRAY);
        // Shows the grey pressed look for 0.3 s without adding the action.
        addAction(Actions.delay(0.3f, new Action() {
            @Override
            public boolean act(float delta) {
                setColor(Color.WHITE);
                return true;
            }
        }));
    }


    public MyTextButton addTo(Stage stage) {
        stage.addActor(this);
        return this;
    }

    /**
     * 设置textButton拖动功能
     * @return
     */
    public MyTextButton drag() {
        CommonUtils.setTouchTrack(this);
        return this;
    }

    public MyTextButton pos(float x, float y) {
        setPosition(x, y);
        return this;
    }
}
