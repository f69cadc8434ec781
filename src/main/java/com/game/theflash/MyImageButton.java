/*
 * Makes an image button that plays a click sound on every press and checks hits on drag and
 * release. touchDown shows the down drawable, greys the image and runs downAction. touchDragged
 * switches between the down and up looks as the pointer moves on or off the button. touchUp runs
 * upAction only for a touch released over the button, then restores the up look. setDisable
 * freezes looks and actions until setEnable is called.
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
import com.welladex.myworld.Assets;

public class MyImageButton extends Image{
    final Color GREY_COLOR = new Color(.9f,.9f,.9f,1);
    MyAction upAction = null;  //确定时的action
    MyAction downAction = null;
    
    boolean enable =true;
    
    MyImageButton mybutton = this;  //只是为了好用.

    Drawable touchup;  
    Drawable touchdown;  
      
    public MyImageButton(Drawable imageUp,Drawable imageDown){
        super(imageUp);  
        touchup = imageUp;  
        touchdown = imageDown;  
        
        addListener(new ClickListener(){  
            @Override 
            public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {  
                super.touchDown(event, x, y, pointer, button);  
                // The sound plays before the enable check, so a disabled button still clicks.
                Utilities.playSound(Assets.sound_btnDown);
            	if(enable){  
	                setDrawable(touchdown);
	                setColor(GREY_COLOR);
	                if(downAction != null){
	                    downAction.doSomething();  
	                }  
                }
                return true;  
            }  
              
            @Override  
            public void touchDragged(InputEvent event, float x, float y,int pointer) {               
                super.touchDragged(event, x, y, pointer);
                if(enable){
	                // x, y are in the button's local coordinates. With touchable true, an actor
	                // that is not touchable counts as a miss.
	                if(mybutton.hit(x, y, true)!=null ){  
	                    // Sliding back on restores the down drawable but not the grey tint, which
	                    // was cleared when the pointer left.
	                    setDrawable(touchdown);
	                }else{  
	                    setDrawable(touchup);  
	                    setColor(Color.WHITE);
	                }
                }
            }  
              
            @Override  
            public void touchUp(InputEvent event, float x, float y,int pointer, int button) {                  
                super.touchUp(event, x, y, pointer, button);         
            	if(enable){
	                // A touch dragged off the button before release skips upAction but still
	                // restores the up look.
	                if(mybutton.hit(x, y, true)!=null && upAction!=null){  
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
    public MyImageButton(TextureAtlas.AtlasRegion... images){
        this(new TextureRegionDrawable(images[0]),new TextureRegionDrawable(images[1]));
    }  
    public MyImageButton(TextureRegion imageUp){
        this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageUp));
    } 
      
    public MyImageButton(TextureAtlas.AtlasRegion imageUp){ //一个参数的既做按下,又做抬起  
        this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageUp));    
    }  
    public MyImageButton(TextureAtlas.AtlasRegion imageUp,TextureAtlas.AtlasRegion imageDown){ 
    	this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageDown));    
    }
      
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
    	// Restores the up look but leaves the current tint unchanged.
    	setDrawable(touchup);
    }
      
}
