/*
 * Loads a TMX level and draws it with its own tile renderer through a camera whose centre doubles
 * as this actor's x and y. moveBy scrolls that camera, vertically with smoothing, keeps it inside
 * the map and shifts the Background by the distance actually moved, and the visible rectangle
 * follows for isInViewPort. Collision queries map pixel rectangles onto the blocks layer, caching
 * one MyCell per occupied tile.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class TiledMapActor extends Actor {

	TiledMap map;
	OrthographicCamera mCamera;
	OrthogonalTiledMapRenderer mMapRenderer;
	/**
	 * At 1.2 * 800 = 960 px wide, things slightly beyond the screen sides still count as in view;
	 * the rectangle stays at the origin until moveBy or focusHeroPos re-centres it.
	 */
	Rectangle mVisibleRec = new Rectangle(0,0,Settings.WIDTH*1.2f,Settings.HEIGHT);
	Background mBackground;
	DripActor.DripPool dripPool;

	private Hero mHero;
	TiledMapTileLayer itemsLayer;
	TiledMapTileLayer blocksLayer;
	MapLayer objectLayer;
	MyCell[][] myCells;
	ArrayList<MoveActor> monsters = new ArrayList<MoveActor>();
	
	
	public TiledMapActor(String levelPath,Camera camera,Background background){
		map = new TmxMapLoader().load(levelPath);
		
		//地图层数据
		blocksLayer = (TiledMapTileLayer) map.getLayers().get("blocks");
		itemsLayer = (TiledMapTileLayer) map.getLayers().get("items");
		objectLayer = map.getLayers().get("object");
		
		myCells = new MyCell[blocksLayer.getWidth()][blocksLayer.getHeight()];

		mMapRenderer = new OrthogonalTiledMapRenderer(map);
		mCamera = (OrthographicCamera) camera;
		mBackground = background;
		dripPool = new DripActor.DripPool(this);
	} 

	public void setHero(Hero hero) {
		mHero = hero;
	}

	public Hero getHero(){
		return mHero;
	}
	public int getTileWidth(){
		return  (Integer)map.getProperties().get("tilewidth");
	}
	public int getTileHeight(){
		return (Integer)map.getProperties().get("tileheight");
	}
	public int getMapWidth(){
		return (Integer)map.getProperties().get("width") * getTileWidth();
	}
	public int getMapHeight(){
		return (Integer)map.getProperties().get("height") * getTileHeight();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The tile renderer uses its own batch and the camera's projection, so the stage batch is
		// ended first and restarted for the actors drawn after it.
		batch.end();
		mCamera.update();
		mMapRenderer.setView(mCamera);
		mMapRenderer.render();
		batch.begin();
	}

	public OrthographicCamera getCamera(){
		return mCamera;
	}
	
	@Override
	public float getX(){
		return mCamera.position.x;
	}

	@Override
	public float getY(){
		return mCamera.position.y;
	}
	public float getCameraLX(){
		return getX() - Settings.WIDTH/2;
	}
	public float getCameraRX(){
		return getX() + Settings.WIDTH/2;
	}
	public float getCameraBY(){
		return getY() - Settings.HEIGHT/2;
	}
	public float getCameraTY(){
		return getY() + Settings.HEIGHT/2;
	}
	
	public void changeDirection(float distance,float time){
		clearActions();
		// MoveByAction feeds its per-frame steps into the moveBy override below, so this scrolls
		// the camera with easing; clearActions drops any scroll still running.
		addAction(Actions.moveBy(distance,  0, time,Interpolation.pow2Out));
	}
	public void getCollisionCells(ArrayList<MyCell> collision,Rectangle collision_bound) {
		collision.clear();
		TiledMapTileLayer.Cell blockCell;
		// The cast happens before the division, so x = 85 with width 30 covers columns 2 to 2;
		// cells outside the layer come back null from getCell and are skipped.
		for(int i = (int)collision_bound.x/Settings.tile_size;i <= (int)(collision_bound.x + collision_bound.width)/Settings.tile_size;i++){
			for(int j = (int)(collision_bound.y + collision_bound.height)/Settings.tile_size;j >= (int)collision_bound.y/Settings.tile_size;j--){
				blockCell = blocksLayer.getCell(i,j);
				if(blockCell != null && blockCell.getTile() != null){
					if(myCells[i][j] == null){
						myCells[i][j] = new MyCell(blockCell, i, j);
					} 
					collision.add(myCells[i][j]);
				}
			}
		}
	}
	
	/**
	 * Tests only the one tile under the bound's bottom-left corner, or the bottom-right one when
	 * isLeft is false, and returns true if it holds no tile.
	 */
	public boolean frontIsNull(Rectangle collision_bound,boolean isLeft) {
		TiledMapTileLayer.Cell eCell =null;
		int x = (int)collision_bound.x/Settings.tile_size;
		if(!isLeft){
			x = (int)(collision_bound.x + collision_bound.width)/Settings.tile_size;
		}
		int y = (int)collision_bound.y/Settings.tile_size;
			eCell = blocksLayer.getCell(x,y);
			if(eCell == null || (eCell != null&&eCell.getTile() == null)){
				return true;
			}
		return false;
	}

	float speedY,deltaY;
	@Override
	public void moveBy(float x, float y) {
		// vertical movement is smoothed: the camera follows 1/15 of the pending offset each call
		speedY = deltaY/15;
		// speedY is taken before y is added, so new movement reaches the camera a call later: y =
		// 15 then 0 then 0 moves the camera by 0, then 1, then about 0.93.
		deltaY += y - speedY;
		if(Math.abs(deltaY) < 0.0001){
			deltaY = 0;
		}
		
		Vector2 vector2 = new Vector2();
		// The centre is kept between 400 and mapWidth - 400; when clamped, only the distance
		// really moved is passed on, e.g. a centre of 410 with x = -20 gives -10.
		if(x <= 0){
			if(getX()+x >= Settings.WIDTH/2){
				mCamera.position.x += x;
				vector2.x = x;
			} else {
				float distance = Settings.WIDTH/2 - mCamera.position.x;
				mCamera.position.x = Settings.WIDTH/2;
				vector2.x = distance;
			}
		} else {
			if(getX() + x <= getMapWidth() - Settings.WIDTH/2){
				mCamera.position.x += x ;
				vector2.x = x;
			} else {
				float distance = getMapWidth() - Settings.WIDTH/2 - mCamera.position.x;
				mCamera.position.x = getMapWidth()-Settings.WIDTH/2;
				vector2.x = distance;
			}
		}
		// The same clamp is applied vertically with HEIGHT/2 = 240, using the smoothed speedY
		// rather than y.
		if(speedY <= 0){
			if(getY() + speedY >= Settings.HEIGHT/2){
				mCamera.position.y += speedY;
				vector2.y = speedY;
			} else {
				float distance = Settings.HEIGHT/2 - mCamera.position.y;
				mCamera.position.y = Settings.HEIGHT/2;
				vector2.y = distance;
			}
		} else {
			if(getY() + speedY <= getMapHeight() - Settings.HEIGHT/2){
				mCamera.position.y += speedY ;
				vector2.y = speedY;
			} else {
				float distance = getMapHeight() - Settings.HEIGHT/2 - mCamera.position.y;
				mCamera.position.y = getMapHeight()-Settings.HEIGHT/2;
				vector2.y = distance;
			}
		}

		mVisibleRec.setCenter(mCamera.position.x, mCamera.position.y);
	
		mBackground.translateBy(vector2.x,vector2.y);
	}

	/**
	 * Jumps straight to the hero with the same clamps but without smoothing; setHero must have
	 * been called first. The background is shifted by the camera's distance from (400, 240).
	 */
	public void focusHeroPos(){
		mCamera.position.x =  mHero.posx;
		mCamera.position.y =  mHero.posy;
		if(getX() < Settings.WIDTH/2){
			mCamera.position.x = Settings.WIDTH/2;
		} else if(getX()  > getMapWidth() - Settings.WIDTH/2){
			mCamera.position.x = getMapWidth()-Settings.WIDTH/2;
		}
		if(getY() < Settings.HEIGHT/2){
			mCamera.position.y = Settings.HEIGHT/2;
		} else if(getY()  > getMapHeight() - Settings.HEIGHT/2){
			mCamera.position.y = getMapHeight()-Settings.HEIGHT/2;
		}
		
		mVisibleRec.setCenter(mCamera.position.x, mCamera.position.y);
		mBackground.translateBy(mCamera.position.x-Settings.WIDTH/2,mCamera.position.y-Settings.HEIGHT/2);
	}

	public boolean isInViewPort(Rectangle rec) {
		return Utilities.Intersect(mVisibleRec, rec) != null;
	}

}
