/*
 * Draws a row of three star slots, each lit or grey according to a 0/1 flag, spaced by the region
 * width plus a gap.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class StarGroup extends Actor {  
	
    TextureRegion [] greyStar = new TextureRegion[3];
    TextureRegion [] lightStar = new TextureRegion[3];
    /**
     * Only a value of 1 draws lit, but getStarNum sums the raw values.
     */
    int[] mStarNum = new int[3];
    int gap;
    
    public StarGroup(TextureAtlas.AtlasRegion light_region,TextureAtlas.AtlasRegion dark_region,int distance){
    	this.gap = distance;
    	for(int i = 0; i < 3; i ++){
    		greyStar[i] = new TextureRegion(dark_region);
    		lightStar[i] = new TextureRegion(light_region);
    	}
    	// The width covers three slots: a 50 px region with gap 10 gives (50 + 10) * 3 = 180.
    	setSize((greyStar[0].getRegionWidth()+gap)*3, greyStar[0].getRegionHeight());
    }

    /**
     * Keeps the caller's array itself, and both getStarNum and draw expect it to have exactly
     * three entries.
     */
    public void setStarNum(int [] num){
    	mStarNum = num;
    }
    
    /**
     * Fills the current array, e.g. num = 2 gives {1, 1, 0}; num of zero or less clears every
     * slot.
     */
    public void setStarNum(int num) {
    	for(int i = 0; i < 3; i++){
    		if(i < num){
    			mStarNum[i] = 1;
    		} else {
    			mStarNum[i] = 0;
    		}
    	}
	}
    
    public int[] getStarNumArray(){
    	return mStarNum;
    }
    
    public int getStarNum(){
    	int num = 0;
    	for(int i = 0; i < 3; i ++){
    		num += mStarNum[i];
    	}
    	return num;
    }
    
    /**
     * order counts from 1: addStar(1) lights the first slot.
     */
    public void addStar(int order){
    	mStarNum[order-1] = 1;
    }
    
    @Override  
    public void draw(Batch batch, float parentAlpha) { 
    	super.draw(batch, parentAlpha);
    	for(int i =0; i < mStarNum.length; i ++){
    		if(mStarNum[i] == 1){
    			batch.draw(lightStar[i], getX()+(lightStar[0].getRegionWidth()+gap)*i, getY());
    		} else {
    			batch.draw(greyStar[i], getX()+(greyStar[0].getRegionWidth()+gap)*i, getY());
    		}
    	}
    }  
}
