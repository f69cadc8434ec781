/*
 * Scene2d stage on a fixed-size stretched viewport that adds a key callback and a simple modal
 * focus: setFocus blocks touch on every top-level actor except the one it adds on top, and
 * removeFocus re-enables them all.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welladex.myworld.Settings;

public class MyStage extends Stage {
	
	private MyKeyAction myKeyAction;
	
	public interface MyKeyAction{
		public void keyDownAction(int keyCode);
	}
	
	public MyStage() {
		super(new StretchViewport(Settings.WIDTH, Settings.HEIGHT));
	}
	
	public void setMyKeyAction(MyKeyAction keyAction) {
		this.myKeyAction = keyAction;
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		// The stage and its actors handle the key first; the callback runs afterwards and cannot
		// change the returned result.
		boolean result = super.keyDown(keyCode);
		if (myKeyAction != null) {
			myKeyAction.keyDownAction(keyCode);
		}
		return result;
	}
	
	public int getRenderCall() {
		SpriteBatch batch = (SpriteBatch)this.getBatch();
		return batch.renderCalls;
	}
	
	public void setFocus(Actor actor){
		for(Actor a:this.getActors()){
			a.setTouchable(Touchable.disabled);
		}
		if(actor!=null){
			actor.setTouchable(Touchable.enabled);
			this.addActor(actor);
		}
	}
	
	public void removeFocus(){
		for(Actor a:this.getActors()){
			a.setTouchable(Touchable.enabled);
		}
	}
}
