/*
 * A Stage with a StretchViewport sized from CommonSettings.WIDTH and HEIGHT, read at construction,
 * so they must be set first. It adds optional key and scroll callbacks, a varargs addActor, and a
 * focus mode in which only one root actor takes touch input.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MyStage extends Stage {
    private MyKeyAction myKeyAction;
    private ScrollAction scrollAction;

    public MyStage(){
        super(new StretchViewport(CommonSettings.WIDTH, CommonSettings.HEIGHT));
    }

    public MyStage(Batch batch) {
        super(new StretchViewport(CommonSettings.WIDTH, CommonSettings.HEIGHT), batch);
    }

    public void setMyKeyAction(MyKeyAction myKeyAction) {
        this.myKeyAction = myKeyAction;
    }

    public void setScrolled(ScrollAction scrollAction) {
        this.scrollAction = scrollAction;
    }


    public boolean keyDown(int keycode) {
        // The stage handles the key first; the callback runs whatever the result.
        boolean result = super.keyDown(keycode);
        if (myKeyAction != null) {
            myKeyAction.keyDownAction(keycode);
        }
        return result;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        if (scrollAction != null) {
            // The vertical amount is truncated to int, so a scroll smaller than 1, such as 0.4,
            // reaches the callback as 0.
            scrollAction.onScroll((int) amountY);
        }
        return super.scrolled(amountX, amountY);
    }

    public interface MyKeyAction {
        void keyDownAction(int keycode);
    }

    public interface ScrollAction {
        void onScroll(int amount);
    }

    public void addActor(Actor ... actors) {
        for (int i = 0; i < actors.length; i++) {
            addActor(actors[i]);
        }
    }

    public void setFocus(Actor actor) {
        // Disabling a root actor also stops hits on its children. Re-adding the focused actor
        // moves it to the end of the root, so it draws on top.
        for (Actor ta : getActors()) {
            ta.setTouchable(Touchable.disabled);
        }

        if (actor != null) {
            actor.setTouchable(Touchable.enabled);
            addActor(actor);
        }
    }

    public void removeFocus() {
        // Every root actor becomes fully enabled, including any that had another touchable setting
        // before setFocus.
        for (Actor ta : getActors()) {
            ta.setTouchable(Touchable.enabled);
        }
    }

}
