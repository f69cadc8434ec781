/*
 * Draws an image that implements scene2d's Disableable through a shared grey shader while it is
 * disabled. The batch shader is switched only around this actor's own draw and then reset to the
 * default. With no shader loaded, the image draws normally.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.welladex.myworld.Assets;

public class DisableableImage extends Image implements Disableable {


    private boolean disabled = false;
	

	public DisableableImage (TextureRegion textureRegion) {
        super(textureRegion);
        // Sizes the actor to the region's pixel size.
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
	}
	
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if ((disabled) && (Assets.GrayImageShader != null)) {
			// The flush makes sprites already queued render with the previous shader.
			batch.flush();
			batch.setShader(Assets.GrayImageShader);
			Assets.GrayImageShader.setUniformi("earse",2);
        }
        super.draw(batch, parentAlpha);
        if ((disabled) && (Assets.GrayImageShader != null)) {
			batch.setShader(null);
        }
    }
    @Override
    public boolean isDisabled() {
        return disabled;
    }
    
    @Override
    public void setDisabled(boolean willDisabled) {
        disabled = willDisabled;
    }	
}
