/*
 * Draws an image through a shared circular mask shader when masking is on. setShader stores the
 * inner and outer radii as fractions of the drawn width and turns masking on. draw then passes the
 * centre and the radii to the shader's restriction uniform, and restores the default shader
 * afterwards.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welladex.myworld.Assets;

public class CirclarShaderMaskedImage extends Image {
    private boolean masked = false;
    private float rInner;
    private float rOuter;
    private float[] pars;
    public CirclarShaderMaskedImage () {
	}

	public CirclarShaderMaskedImage (TextureRegion textureRegion) {
	        super(textureRegion);
	}
	@Override
	public void draw(Batch spritebatch, float parentAlpha) {
		if(masked&&Assets.CirclarShader!=null){
			// The flush makes sprites already queued render with the previous shader.
			spritebatch.flush();
			spritebatch.setShader(Assets.CirclarShader);
			float width = getWidth()*getScaleX();
			float height = getHeight()*getScaleY();
			pars[0] = getX()+width/2;
			pars[1] = getY()+height/2;
			// E.g. width 100 at scale 1 with r 0.3 and R 0.5 gives radii of 30 and 50.
			pars[2] = rInner*width;
			pars[3] = rOuter*width;
			Assets.CirclarShader.setUniform4fv("restriction", pars, 0, 4);
		}
		super.draw(spritebatch, parentAlpha);
		if(masked&&Assets.CirclarShader!=null){
			spritebatch.setShader(null);
		}
	}
	public boolean isMasked(){
		return masked;
	}
	public void setMasked(boolean willMasked){
		masked =willMasked;
	}
	
	public void setShader(float r,float R){
		this.masked = true;
		this.rInner = r;
		this.rOuter = R;
		// pars exists only after this call, and draw writes into it whenever masking is on.
		pars = new float[4];
	}
}
