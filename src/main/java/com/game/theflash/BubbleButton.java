/*
 * Makes an image drift in a small circle around an anchor point, and queues a stored action when a
 * touch is released. setFirstPosition fixes the anchor and derives the radius from the current
 * width times ratio. act then resets the position every frame from the accumulated time, so a
 * plain setPosition is overwritten on the next act. A random starting time keeps several bubbles
 * out of phase.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleButton extends Image{
	TextureRegionDrawable normalDrawable = new TextureRegionDrawable();
	
	private Action mAction = null;
	
	private float radius;//绘制的小圆的半径.
	private float circlex;
	private float circley;
	
	private float totalTime;
	private float ratio  = 0.05f;
	
	private boolean bubbleLike = false;
	
	public BubbleButton(TextureRegion texture) {
		super(texture);
		// Starts with a phase of 0 to 1 seconds.
		totalTime = MathUtils.random(1f);
		normalDrawable.setRegion(texture);
		Utilities.setCenterOrigin(this);
		
		addListener(new ClickListener(){
        	@Override
        	public boolean touchDown(InputEvent event, float x, float y,
        			int pointer, int button) {
        		super.touchDown(event, x, y, pointer, button);
        		return true;
        	}
        	@Override
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        		super.touchUp(event, x, y, pointer, button);
        		if(mAction != null){
	                // This runs on any release of a touch that began on the button, with no hit
	                // check, so it also runs when the touch is released off the button.
	                addAction(mAction);
        		}
        	}
        });
		
	}
	
	public void setFirstPosition(float x, float y){
		super.setPosition(x, y);
		// The radius uses the width at this moment, e.g. width 200 with ratio 0.05 gives 10 units.
		radius = getWidth()*ratio;
		circlex = x;
    	circley = y;
	}

    @Override
    public void act(float act) {
    		super.act(act);
    		totalTime += act;
    		//动画效果
    		setPosition(circlex + radius * MathUtils.sin(totalTime),
    			circley + radius * MathUtils.cos(totalTime));
    		if(bubbleLike)
    			setScale(1+0.02f*MathUtils.sin(totalTime),1);
    }
    
	public void setRatio(float f){
		ratio = f;
		// Reuses the stored anchor, so only the radius changes and the centre of the circle stays
		// where it was.
		setFirstPosition(circlex, circley);
	}
	public void setAction(Action action) {
		mAction = action;
		
	}
	public void setBubbleLike(boolean b){
		bubbleLike = b;
		if(!bubbleLike){
			setScale(1,1);
		}
	}
}
