/*
 * Base image actor for map objects, whose position is kept in its own posx and posy fields instead
 * of the Image's position. The edges and centre come from that position plus the collision
 * rectangle's size. checkInScreen sets isInScreen by testing collision_bound against the tiled
 * map's viewport. Helpers build texture regions from atlas regions, mirrored if needed.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BaseActor extends Image {

	float posx, posy;
	float speedX, speedY;
	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	float gravity = 0.5f;
	boolean hasGravity = false;
	boolean isInScreen = false;
	Vector2 tempPos = new Vector2();
	TiledMapActor mTiledMapActor;
	float stateTime = 0;

	public BaseActor(TiledMapActor tiledMapActor) {
		mTiledMapActor = tiledMapActor;
	}

	public TextureRegion[] getTextureRegion(TextureAtlas.AtlasRegion[] region) {
		TextureRegion[] textureRegions = new TextureRegion[region.length];
		for (int i = 0; i < region.length; i++) {
			textureRegions[i] = new TextureRegion(region[i]);
		}
		return textureRegions;
	}

	/**
	 * Each region is copied before flipping, so the atlas regions themselves stay unmirrored.
	 */
	public TextureRegion[] getTextureRegionFlip(TextureAtlas.AtlasRegion[] region) {
		TextureRegion[] textureRegions = new TextureRegion[region.length];
		TextureRegion temp;
		for (int i = 0; i < region.length; i++) {
			textureRegions[i] = temp = new TextureRegion(region[i]);
			temp.flip(true, false);
		}
		return textureRegions;
	}
	
	public TextureRegion getTextureRegion(TextureAtlas.AtlasRegion region){
		return new TextureRegion(region);
	}
	
	public TextureRegion getTextureRegionFlip(TextureAtlas.AtlasRegion region){
		TextureRegion temp = new TextureRegion(region);
		temp.flip(true, false);
		return temp;
	}

	public void checkInScreen() {
		isInScreen = mTiledMapActor.isInViewPort(collision_bound);
	}

	@Override
	public void setPosition(float x, float y) {
		posx = x;
		posy = y;
	}

	@Override
	public float getX() {
		return posx;
	}

	@Override
	public float getY() {
		return posy;
	}

	@Override
	public float getRight() {
		return posx + collision_bound.width;
	}

	@Override
	public float getTop() {
		return posy + collision_bound.height;
	}

	public float getCenterX() {
		return posx + collision_bound.width / 2;
	}

	public float getCenterY() {
		return posy + collision_bound.height / 2;
	}
}
