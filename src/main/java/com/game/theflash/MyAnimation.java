/*
 * Shows an animation by swapping the region of its own drawable on each draw, advancing time by
 * the frame delta. It can also act as a button: a touch released over it plays a sound and queues
 * the stored Action, with a scale-up while pressed when it is clickable. With setRemoveWhenFinish
 * on, a finished animation rewinds and detaches itself. reset, from Pool.Poolable, rewinds to the
 * first frame.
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
import com.badlogic.gdx.utils.Pool;
import com.welladex.myworld.Assets;

public class MyAnimation extends Image implements Pool.Poolable{

	Animation<TextureRegion> animation;      
	TextureRegionDrawable drawable;
	float stateTime;
	Action mAction;
	boolean STOP_ANIMATION = false;
	boolean mRemove = false;
	boolean isClickable = false;
	public MyAnimation(float frameDuration,Array<TextureRegion> keyFrames){
		// The animation is built before init, because init sets its play mode.
		animation= new Animation(frameDuration,keyFrames);
		stateTime=0f;
		init(animation.getKeyFrame(stateTime));
	}
	public MyAnimation(float frameDuration,TextureRegion ...keyFrames){
		animation= new Animation(frameDuration,keyFrames);
		stateTime=0f;
		// The first frame is taken directly from the array, so an empty array throws.
		init(keyFrames[0]);
	}
	
	private void init(TextureRegion background){
		// This temporary Image is only used to read the region's size.
		Image img = new Image(background);
		drawable= new TextureRegionDrawable(background);
		setDrawable(drawable);
		setSize(img.getWidth(),img.getHeight());
		
		Utilities.setCenterOrigin(this);
		// Looping is the default; call setPlayMode afterwards to change it.
		setPlayMode(Animation.PlayMode.LOOP);//default
		addListener(new ClickListener(){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		super.touchDown(event, x, y, pointer, button);
        		if(isClickable)
        			addAction(Actions.scaleBy(0.1f,0.1f, 0.1f));
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		super.touchUp(event, x, y, pointer, button);
        		// Only a touch released over the actor triggers the sound and mAction.
        		if(hit(x, y, true)!=null && mAction!=null){
        			Utilities.playSound(Assets.sound_btnDown);
                    addAction(mAction);
        		}
        		// The scale-down undoes the press's scale-up, so it runs only when clickable.
        		if(isClickable)
        			addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
        		
        	}
        });
	}
	
	@Override
    public void setSize (float width, float height) {
        setWidth(width);
        setHeight(height);
	}
	public void setPlayMode(Animation.PlayMode playMode){
		animation.setPlayMode(playMode);
	}
	
	@Override
    public void draw(Batch batch, float parentAlpha) {
            // The current region is drawn first and only then advanced, so the frame chosen here
            // shows on the next draw.
            super.draw(batch, parentAlpha);
    		if(!STOP_ANIMATION){
	            // Time advances only while the actor is drawn and not stopped, using the global
	            // frame delta.
	            stateTime +=Gdx.graphics.getDeltaTime();
	            drawable.setRegion(animation.getKeyFrame(stateTime));
    		}
    		
    		// Checked after advancing. reset rewinds, remove detaches the actor from its parent,
    		// and clear drops its actions and listeners, including the click listener from init.
    		if(mRemove && isFinish()){
    			reset();
    			remove();
    			clear();
    		}
    }
	
	public void setClickable(boolean clickable){
		isClickable = clickable;		
	}
	
	public void setAction(Action action){
		mAction = action;
	}

	@Override
	public void reset() {
		// Rewinds to time 0 and shows the first frame. The stop and remove flags are left as they
		// are.
		stateTime =0;
		drawable.setRegion(animation.getKeyFrame(stateTime));
	}
	
	public boolean isFinish(){
		return animation.isAnimationFinished(stateTime);
	}
	
	public boolean isAnimationFinished(float time){
		return animation.isAnimationFinished(time);
	}
	
	public TextureRegion getKeyFrame(float time){
		return animation.getKeyFrame(time);
	}
	
	public int getKeyFrameIndex(float time){
		return animation.getKeyFrameIndex(time);
	}
	
	/**
	 * Freezes on the current frame, because draw no longer advances stateTime.
	 */
	public void setStop(boolean flag){
		STOP_ANIMATION = flag;
	}
	public boolean isStop(){
		return STOP_ANIMATION;
	}
	
	public void setRemoveWhenFinish(boolean isRemove) {
		mRemove = isRemove;
	}

}
