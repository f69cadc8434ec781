/*
 * Wraps one tiled-map cell with its grid column and row, converting them to pixel edges and a
 * bounding rectangle through Settings.tile_size. The tile id decides behavior: isSmashable accepts
 * four ids, smash sends four flying pieces and clears the tile, and beStandOn makes a dropping
 * block crumble in delayed stages. The delayed work runs as actions on the Group passed in, so it
 * runs only while that group is acting.
 */
package com.welladex.myworld;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.Utilities;

public class MyCell {
	TiledMapTileLayer.Cell cell;
	int x,y;
	final int MAX_DROP_TIME=4;
	/**
	 * Filled once in the constructor from x and y; later changes to x or y don't update it.
	 */
	Rectangle bound=new Rectangle();
	int drop_time=0;
	static final int NORMAL_BLOCK=2;
	static final int DROPING_BLOCK=3;
	static final int RANDOM_BLOCK=10001;
	static final int POWERUP_BLOCK=4;
	static final int NORMAL_BLOCK2=10002;
	public MyCell(TiledMapTileLayer.Cell cell, int x, int y) {
		super();
		this.cell = cell;
		this.x = x;
		this.y = y;
		bound.set(getX(),getY(),Settings.tile_size,Settings.tile_size);
	}
	public float getRight() {
		return (x+1) * Settings.tile_size;
	}
	public float getX() {
		return x * Settings.tile_size;
	}
	public float getY() {
		return y * Settings.tile_size;
	}
	public float getTop() {
		return (y+1) * Settings.tile_size;
	}
	@Override
	public String toString() {
		return getX()+","+getY()+","+Settings.tile_size+","+Settings.tile_size;
	}
	public float getCenterX(){
		return getX()+Settings.tile_size/2;
	}
	public float getCenterY(){
		return getY()+Settings.tile_size/2;
	}
	public Rectangle getBound(){
		return bound;
	}
	/**
	 * Reads the cell's current tile, so it needs a tile present; after smash or the last drop
	 * stage the tile is null.
	 */
	public int getId() {
		return cell.getTile().getId();
	}
	public boolean isSmashable() {
		return getId() == DROPING_BLOCK
				|| getId() == NORMAL_BLOCK||getId()==NORMAL_BLOCK2||getId()==POWERUP_BLOCK;
	}
	/**
	 * Blocks a second delay from being scheduled while one stage is pending; it is cleared only
	 * after an intermediate stage.
	 */
	boolean isDroping=false;
	// a dropping block crumbles one stage at a time after being stood on, vanishing at MAX_DROP_TIME
	public void beStandOn(final Group group){
		if(getId()==DROPING_BLOCK&&!isDroping){
			isDroping=true;
			Action delay=Actions.delay(0.5f, new Action() {	
				@Override
				public boolean act(float delta) {
					// The tile may already have been removed, e.g. smashed, during the 0.5 second
					// delay; then nothing happens.
					if(cell.getTile()==null){
						return true;
					}
					drop_time++;
					// drop_time runs 1 to MAX_DROP_TIME, so normal_stone_pieces needs at least
					// four entries and break_brick at least three.
					final FlyStone stoneImage=new FlyStone(Assets.normal_stone_pieces[drop_time-1]);
					stoneImage.setPosition(getCenterX(),getY());
					group.addActor(stoneImage);
					stoneImage.fly(0f,2);
					if(drop_time>=MAX_DROP_TIME){
						cell.setTile(null);
					}else{
						TiledMapTile tile=new StaticTiledMapTile(Assets.break_brick[drop_time-1]);
						// The replacement keeps the same id and offsets, so later beStandOn calls
						// still see a dropping block. Standing on it four times shows break_brick
						// 0, 1 and 2, then removes the tile.
						tile.setId(getId());
						tile.setOffsetX(cell.getTile().getOffsetX());
						tile.setOffsetY(cell.getTile().getOffsetY());
						cell.setTile(tile);
						isDroping=false;
					}
					return true;
				}
			});
			group.addAction(delay);
		}
	}
	public void smash(Group group) {
		Utilities.playSound(Assets.sound_break_brick);
		FlyStone stoneImage;
		for(int i=0;i<4;i++){
			// Random and power-up blocks use power_stone_pieces; every other id uses normal
			// pieces.
			if(getId()==RANDOM_BLOCK){
				stoneImage=new FlyStone(Assets.power_stone_pieces[i]);
			}else if(getId()==POWERUP_BLOCK){
				stoneImage=new FlyStone(Assets.power_stone_pieces[i]);
			}else{
				stoneImage=new FlyStone(Assets.normal_stone_pieces[i]);
			}
			stoneImage.setPosition(getCenterX(), getCenterY());
			group.addActor(stoneImage);
			// The first argument alternates 2, -2, 2, -2 and the second is 10, 10, 6.5, 6.5,
			// giving two pieces on each side.
			stoneImage.fly(MathUtils.cosDeg(i*180)*2,10-(i/2)*3.5f);
		}
		// Cleared after the loop because getId reads the tile on every pass.
		cell.setTile(null);		
	}
}
