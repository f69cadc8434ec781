/*
 * Draws a region through a shared flash shader. Each draw feeds the shader a time value that ramps
 * up, then pauses for a while before the next sweep.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;

public class LightEffectDrawable extends TextureRegionDrawable {

	private float time=-1;

	public LightEffectDrawable() {
		super();
		init();
	}

	private void init() {
		
	}

	public LightEffectDrawable(TextureRegion region) {
		super(region);
		init();
	}

	public LightEffectDrawable(TextureRegionDrawable drawable) {
		super(drawable);
		init();
	}
	
	@Override 
	public void draw(Batch batch, float x, float y, float width, float height) {
		// Time advances by 0.02 per draw, not per second. From the initial value of -1, reaching 1
		// takes 100 draws.
		time+=0.02f;
		if(time > 1){
			// random(2) here is the int form, giving 0, 1 or 2, so time restarts at -2, -3 or -4.
			// That is 150, 200 or 250 draws until the next sweep ends.
			time = -2-MathUtils.random(2);//每次停顿几秒.
		}
		if(Assets.FlashEffectShader !=null){
			batch.flush();
			batch.setShader(Assets.FlashEffectShader);
			Assets.FlashEffectShader.setUniformf("b",time);
			
		}
		super.draw(batch, x, y, width, height);
		if(Assets.FlashEffectShader !=null){
			batch.setShader(null);
		}
		
	}

}
