/*
 * Makes an image button that swaps between up and down drawables and greys itself while pressed.
 * It fires an optional MyAction on press and another on release. touchDown shows the down look and
 * runs downAction; touchUp runs upAction and restores the up look and white tint. After
 * setDisable, both handlers do nothing until setEnable is called.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ControlButton extends Image{
    /**
     * This tint is multiplied into the texture while the button is pressed, darkening it to 90%
     * brightness.
     */
    final Color GREY_COLOR = new Color(.9f,.9f,.9f,1);
    MyAction upAction = null;  //确定时的action
    MyAction downAction = null;
    
    boolean enable =true;
    
    ControlButton mybutton = this;  //只是为了好用.

    Drawable touchup;  
    Drawable touchdown;  
      
    public ControlButton(Drawable imageUp,Drawable imageDown){
        super(imageUp);  
        touchup = imageUp;  
        touchdown = imageDown;  
        
        addListener(new ClickListener(){  
            @Override 
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {  
                super.touchDown(event, x, y, pointer, button);  
            	if(enable){  
	                setDrawable(touchdown);
	                setColor(GREY_COLOR);
	                if(downAction != null){
	                    downAction.doSomething();  
	                }  
                }
                // Returning true even when disabled keeps this listener receiving the matching
                // touchUp.
                return true;  
            }  
              
            @Override  
            public void touchDragged(InputEvent event, float x, float y,int pointer) {               
                super.touchDragged(event, x, y, pointer);  
            }  
              
            @Override  
            public void touchUp(InputEvent event, float x, float y,int pointer, int button) {                  
                super.touchUp(event, x, y, pointer, button);         
            	// There is no hit check here, so upAction fires even when the touch is released
            	// outside the button.
            	if(enable){
	                if(upAction!=null){  
	                    upAction.doSomething();  
	                }  
	                setDrawable(touchup);  
	                setColor(Color.WHITE);
                }
            }  
        });  
    }  
    /**
     * The first region is the up look and the second the down look. Fewer than two regions throw.
     */
    public ControlButton(TextureAtlas.AtlasRegion... images){
        this(new TextureRegionDrawable(images[0]),new TextureRegionDrawable(images[1]));
    }  
    public ControlButton(TextureRegion imageUp){
        this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageUp));
    } 
      
    public ControlButton(TextureAtlas.AtlasRegion imageUp){ //一个参数的既做按下,又做抬起  
        this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageUp));    
    }  
    public ControlButton(TextureAtlas.AtlasRegion imageUp,TextureAtlas.AtlasRegion imageDown){ 
    	this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageDown));    
    }
      
    /**
     * Replaces only the release action; any down action set earlier is kept.
     */
    public void setAction(MyAction mAction){  
        upAction = mAction;  
    }
    
    public void setAction(MyAction downAction,MyAction upAction){  
        this.downAction = downAction; 
        this.upAction = upAction;
    }
    public void setDisable(TextureRegion texture){
    	enable = false;
    	// Only the displayed drawable is replaced. touchup is kept so that setEnable can restore
    	// it.
    	setDrawable(new TextureRegionDrawable(texture));
    }
    public void setEnable(){
    	enable = true;
    	setDrawable(touchup);
    }
      
}
