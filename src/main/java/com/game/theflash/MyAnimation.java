/*
 * An Image that plays a frame animation by swapping the region of its own TextureRegionDrawable on
 * every draw. Loop mode is the default. setStop freezes the frame, reset returns to frame 0, and
 * setRemoveWhenFinish makes the actor remove and clear itself once isFinish reports true. A touch
 * listener optionally adds a small press scale and runs the action set with setAction when
 * released over the actor.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class MyAnimation extends Image {
    TextureRegionDrawable drawable;
    Animation<TextureRegion> animation;    // Must declare frame type (TextureRegion)
    /**
     * Seconds of animation played since construction or the last reset; it is fed to getKeyFrame.
     */
    float stateTime;
    Action mAction;
    boolean STOP_ANIMATION = false;
    boolean mRemove = false;
    boolean isClickable = false;

    public MyAnimation(float frameDuration, Array<TextureRegion> keyFrames) {
        animation = new Animation<TextureRegion>(frameDuration, keyFrames);
        stateTime = 0f;
        // The first frame sets the initial drawable and the actor size.
        init(animation.getKeyFrame(0));
    }

    public MyAnimation(float frameDuration, TextureRegion ...frames){
        animation = new Animation<>(frameDuration, frames);
        stateTime = 0f;
        init(frames[0]);
    }

    private void init(TextureRegion region) {
        // This temporary Image is used only to read the region's pixel size.
        Image image = new Image(region);

        setDrawable(drawable = new TextureRegionDrawable(region));
        setSize(image.getWidth(), image.getHeight());
        CommonUtils.setCenterOrigin(this);
        setPlayMode(Animation.PlayMode.LOOP);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (isClickable) {
                    // A press grows the actor by 0.1 over 0.1 s and the release shrinks it by the
                    // same amount, so a full tap returns it to its original scale.
                    addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
                }
                // Returning true even when not clickable keeps touchUp arriving, which setAction
                // depends on.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The action runs only when the finger lifts over the actor.
                if (hit(x, y, true) != null && mAction != null) {
                    CommonUtils.playBtnDown();
                    addAction(mAction);
                }
                if (isClickable) {
                    addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
                }
            }
        });
    }


    @Override
    public void setSize(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public void setPlayMode(Animation.PlayMode playMode) {
        animation.setPlayMode(playMode);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The current region is drawn before it is updated, so a new frame appears on the
        // following draw.
        super.draw(batch, parentAlpha);

        if(!STOP_ANIMATION){
            // Time advances in draw using the frame delta, not in act, so the animation moves only
            // while the actor is drawn.
            stateTime += Gdx.graphics.getDeltaTime();           // Accumulate elapsed animation time
            drawable.setRegion(animation.getKeyFrame(stateTime));
        }

        if (mRemove) {
            if(isFinish()) {
                remove();
                // clear drops the listeners and actions as well, after the actor leaves its
                // parent.
                clear();
            }
        }
    }

    public void setClickable(boolean isClickable) {
        this.isClickable = isClickable;
    }

    public void setAction(Action action) {
        mAction = action;
    }

    public void reset() {
        // The drawable is updated here too, so frame 0 shows on the next draw without waiting for
        // the time to advance.
        stateTime = 0;
        drawable.setRegion(animation.getKeyFrame(stateTime));
    }

    public boolean isFinish() {
        return animation.isAnimationFinished(stateTime);
    }

    public boolean isAnimationFinished(float stateTime) {
        return animation.isAnimationFinished(stateTime);
    }

    public TextureRegion getKeyFrame(float stateTime) {
        return animation.getKeyFrame(stateTime);
    }

    public int getKeyFrameIndex(float stateTime) {
        return animation.getKeyFrameIndex(stateTime);
    }

    public void setStop(boolean stop) {
        this.STOP_ANIMATION = stop;
    }

    public boolean isStop() {
        return STOP_ANIMATION;
    }

    public void setRemoveWhenFinish(boolean removeWhenFinish) {
        mRemove = removeWhenFinish;
    }

}
