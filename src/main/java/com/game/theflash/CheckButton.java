/*
 * Gives a toggle button that shows one of two drawables according to a checked flag, and runs a
 * MyAction when a touch is released over it. setCheck only swaps the drawable. Clicking never
 * changes the flag by itself, so the MyAction must call setCheck to toggle it.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;

public class CheckButton extends Image{ 
	MyAction action = null;  

    boolean isActivited= false;  
    CheckButton mybutton = this;  
    Drawable enableDrawable;
    Drawable disableDrawable;
      
    public CheckButton(Drawable imageEnable,Drawable imageDisable){  
          super(imageEnable);  
          enableDrawable = imageEnable  ;
          disableDrawable = imageDisable;
          addListener(new ClickListener(){  
              @Override  
              public void touchUp(InputEvent event, float x, float y,int pointer, int button){         	 
                  super.touchUp(event, x, y, pointer, button);    
                  // The local x, y hit test confirms that the touch was released over the button,
                  // so a touch dragged off does nothing. With no action set, no sound plays
                  // either.
                  if(mybutton.hit(x, y, true)!=null && action!=null){  
                	  Utilities.playSound(Assets.sound_btnDown);
                      action.doSomething();  
                  }  
              }  
            });  
          
      }  
    
    public CheckButton(TextureAtlas.AtlasRegion imageEnable,TextureAtlas.AtlasRegion imageDisable){  
        this(new TextureRegionDrawable(imageEnable),new TextureRegionDrawable(imageDisable));  
    } 
    
  

    /**
     * images[0] is the checked look and images[1] the unchecked one. Fewer than two regions throw
     * ArrayIndexOutOfBoundsException.
     */
    public CheckButton(TextureAtlas.AtlasRegion ...images){
        this(new TextureRegionDrawable(images[0]),new TextureRegionDrawable(images[1]));
    }
    
    /**
     * Both states use the same region, so setCheck makes no visible change.
     */
    public CheckButton(TextureAtlas.AtlasRegion imageEnable){
    	this(new TextureRegionDrawable(imageEnable),new TextureRegionDrawable(imageEnable));
    }
  
      
    public void setAction(MyAction mAction){  
        action = mAction;  
    }

	public void setCheck(boolean b) {
		isActivited = b;
		setDrawable(isActivited?enableDrawable:disableDrawable);
	}
      
}
