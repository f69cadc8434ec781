/*
 * Scrolls a water texture sideways one pixel every three act calls, drawing it in two pieces so it
 * wraps; isWater matches two tile ids.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class WaterTile extends Actor {

	static final int water = 17;
	static final int water_static = 18;
	int distance = 0,RATE = 3;
	float mWidth = Settings.tile_size;
	TextureRegion water1;
	TextureRegion water2;
	int rate = RATE;
	
	public WaterTile(int x,int y){
		water1 = new TextureRegion();
		water2 = new TextureRegion();
		setPosition(x, y);
		updateRegion();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Counts act calls, not time: at 60 calls a second that is 20 px/s, or one 40 px loop
		// every 2 s.
		rate --;
		if(rate == 0){
			rate = RATE;
			distance ++;
			if(distance == (int)mWidth){
				distance = 0;
			}
		}
		updateRegion();
	}
	
	// splits the texture at the scroll offset so the two parts wrap around
	public void updateRegion(){
		// With distance 10, region x 0-30 is drawn at getX() + 10 and region x 30-40 at getX(),
		// together filling 40 px; at distance 0 the second piece is empty.
		water1.setRegion(Assets.water[0],0,0,(int)(mWidth-distance),(int)mWidth);
		water2.setRegion(Assets.water[0], (int)(mWidth-distance), 0,distance,(int)mWidth);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(water1, getX()+distance, getY());
		batch.draw(water2, getX(),getY());
	}
	
	public static boolean isWater(int id){
		return id == water || id == water_static;
	}
}
