/*
 * An image button with an up drawable and a pressed drawable. A press shows the pressed drawable
 * with a light grey tint, dragging off restores the up look, and a release over the button runs
 * its MyAction. After setDisable, only the click sound still plays on touch, and the disabled
 * region stays shown until setEnable.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyImageButton extends Image {
    MyAction action = null;
    boolean enable = true;
    /**
     * This self-reference lets the anonymous listener below call the button's hit.
     */
    MyImageButton mybutton = this;
    /**
     * A tint of 0.9 on every channel slightly darkens the texture while it is pressed.
     */
    final Color GREY_COLOR = new Color(0.9f, 0.9f, 0.9f, 1);
    Drawable touchup;
    Drawable touchdown;

    public MyImageButton(TextureAtlas.AtlasRegion... regions) {
        // Only the first two regions are used; passing fewer than two throws.
        this(new TextureRegionDrawable(regions[0]), new TextureRegionDrawable(regions[1]));
    }

    public MyImageButton(TextureAtlas.AtlasRegion up, TextureAtlas.AtlasRegion down) {
        this(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
    }

    public MyImageButton(TextureRegion up) {
        // The single-region forms use the same image for both states, so only the grey tint marks
        // a press.
        this(new TextureRegionDrawable(up), new TextureRegionDrawable(up));
    }

    public MyImageButton(TextureAtlas.AtlasRegion up) {
        this(new TextureRegionDrawable(up), new TextureRegionDrawable(up));
    }


    public MyImageButton(Drawable pic1, Drawable pic2) {
        super(pic1);
        touchup = pic1;
        touchdown = pic2;
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // The click sound plays before the enable check, so disabled buttons still sound.
                CommonUtils.playBtnDown();
                if (enable) {
                    setDrawable(touchdown);
                    setColor(GREY_COLOR);
                }
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                if (!enable) {
                    return;
                }
                //按下后手指可选择的范围
                if (mybutton.hit(x, y, true) != null) {
                    setDrawable(touchdown);
                } else {
                    setDrawable(touchup);
                    setColor(Color.WHITE);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (!enable) {
                    return;
                }
                // The action fires only when released over the button; the up look is restored
                // either way.
                if (mybutton.hit(x, y, true) != null && action != null) {
                    action.doSomething();
                }
                setDrawable(touchup);
                setColor(Color.WHITE);
            }
        });
    }

    public void setAction(MyAction action) {
        this.action = action;
    }

    public void setDisable(TextureRegion region) {
        // touchup and touchdown are kept, so setEnable can return to the up drawable.
        enable = false;
        setDrawable(new TextureRegionDrawable(region));
    }

    public void setEnable() {
        enable = true;
        setDrawable(touchup);
    }

    public void showClickDown() {
        setDrawable(touchdown);
        setColor(GREY_COLOR);
        // Plays the pressed look for 0.3 s and then restores it, without running the action.
        addAction(Actions.delay(0.3f, new Action() {
            @Override
            public boolean act(float delta) {
                setDrawable(touchup);
                setColor(Color.WHITE);
                return true;
            }
        }));
    }


}
