/*
 * A collectible prop placed on the tile map at tile coordinates, whose type id picks its animation
 * and bounds. Each frame, act checks whether it is on screen, switches gravity and tile collision
 * on once the hero's isWeight flag is set, and then moves it in update. Coins and bullets near a
 * magnetic hero home in on the hero. Every other prop moves by its speed under gravity, and with
 * collision on each move passes through clamping, a cell lookup and two correction passes. When
 * eaten, check points rise by 75 px instead of being removed.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class PropActor extends BaseActor
{
	/**
	 * Type ids passed to the constructor; isCheckPoint and isStar group the numbered ones, and the
	 * constructor's switch picks the animation and bounds from them.
	 */
	public final static int COIN = 19;
	public final static int SANDYGLASS = 20;
	public final static int MAG = 21;
	public final static int WEIGHT = 22;
	public final static int SHIELD = 23;
	public final static int SHOE = 24;
	public final static int HEART = 25;
	public final static int BULLET = 26;
	public final static int CHECK_POINT1 = 27;
	public final static int CHECK_POINT2 = 28;
	public final static int CHECK_POINT3 = 29;
	public final static int STAR1 = 30;
	public final static int STAR2 = 31;
	public final static int STAR3 = 32;
	public final static int BOUNCE = 47;
	
	public final static int KEY = 48;
	public final static int HEAD = 49;
	
	/**
	 * While a prop is attracted, mag_step caps how far it moves per update, and mag_diatance is
	 * the largest distance at which attraction starts.
	 */
	static final float mag_step = 10;
	static final int  mag_diatance = 210;
	
	
	boolean renderShaper = false;
	TextureRegion currentFrame;
	Vector2 tempPos = new Vector2();
	/**
	 * Reused on every collision-checked move; getCollisionCells fills it with the cells near
	 * collision_bound.
	 */
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	
	/**
	 * Cap on falling speed in speedDownY, so speedY never goes below -9.
	 */
	float MAX_SPEEDY = 9;
	/**
	 * Spawn position in pixels; a check point's pole is always drawn here.
	 */
	float startX,startY;
	int mType;
	TiledMapActor mTiledMapActor;
	boolean checkCollision = false;
	boolean isMaginetic = false;
	/**
	 * Makes setRaised add its move action only once, however often beEat is called.
	 */
	boolean hasRaise = false;
	
	Animation<TextureRegion> animation;
	Hero mHero;
	
	/**
	 * One-based position in the group, e.g. STAR2 gives 31-30+1 = 2.
	 */
	int star_order,check_point_order;
	TextureRegion flagPole;
	
	public static boolean isCheckPoint(int id)
	{
		return id == CHECK_POINT1 || id == CHECK_POINT2  || id == CHECK_POINT3 ;
	}
	public static boolean isStar(int id)
	{
		return id == STAR1 || id == STAR2  || id == STAR3 ;
	}
	public void beEat()
	{
		if(isCheckPoint(mType))
			setRaised();
		else
			remove();
	}
	/**
	 * Moves the actor up 75 px over 0.5 s.
	 */
	public void setRaised()
	{
		if(!hasRaise){
			hasRaise = true;
			addAction(Actions.moveBy(0,75,0.5f));
		}
	}
	/**
	 * Check points and stars ignore this call, so they never fall.
	 */
	public void setGravity(boolean value)
	{
		if(isCheckPoint(mType))
			return;
		if(isStar(mType))
			return;
		hasGravity = value;
	}
	public PropActor(TiledMapActor tiledMapActor, int type,int x, int y) {
		super(tiledMapActor);
		mTiledMapActor = tiledMapActor;
		mType = type;
		// Tile coordinates become pixels by multiplying by the tile size.
		posx = x*Settings.tile_size;
		posy = y*Settings.tile_size;
		
		startX = posx;
		startY = posy;
		
		// The hero is read once here, so the map actor must already hold it.
		mHero = mTiledMapActor.getHero();
		hasGravity = false;
		
		// Most pickups get 40x40 bounds at offset 0; KEY and HEAD set no animation or bounds in
		// this switch.
		switch(mType)
		{
		case COIN:
			animation = new Animation(0.15f, Assets.pickup_coin);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case SANDYGLASS:
			animation = new Animation(0.1f, Assets.pickup_extratime);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case MAG:
			animation = new Animation(0.1f, Assets.pickup_magnet);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case WEIGHT:
			animation = new Animation(0.1f, Assets.pickup_gravity);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case SHIELD:
			animation = new Animation(0.1f, Assets.pickup_invincible);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case SHOE:
			animation = new Animation(0.1f, Assets.pickup_runfaster);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case HEART:
			animation = new Animation(0.1f, Assets.chick);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case BULLET:
			animation = new Animation(0.1f, Assets.pickup_pinecone);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case KEY:
			break;
		case HEAD:
			break;
		case BOUNCE:
			animation = new Animation(0.1f, Assets.pickup_jumphigher);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			break;
		case CHECK_POINT1:
		case CHECK_POINT2:
		case CHECK_POINT3:
			hasGravity = false;
			checkCollision = false;
			animation = new Animation(0.2f, Assets.flag);
			// The flag frames play forward and then back, looping.
			animation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
			flagPole = new TextureRegion(Assets.flagpole);
			internal_bound.set(0	,0,47,40);
			collision_bound.set(0,0,47,40);
			// E.g. CHECK_POINT3 gives 29-27+1 = 3.
			check_point_order = mType-CHECK_POINT1+1;
			break;
		case STAR1:
		case STAR2:
		case STAR3:
			animation = new Animation(0.1f, Assets.pickup_star);
			internal_bound.set(0	,0,40,40);
			collision_bound.set(0,0,40,40);
			star_order = mType-STAR1+1;
			break;	
		}	
	}
		
	@Override
	public void act(float delta)
	{
		checkInScreen();
		// Collision is enabled here as well. setGravity returns early for stars and check points,
		// so their hasGravity stays false and this block runs again on every frame.
		if(isInScreen && !hasGravity && mHero.isWeight){
			setGravity(true);
			checkCollision = true;
		}
		// Actions, such as the raise, run before update moves the prop.
		super.act(delta);
		update(delta);
		// The frame is chosen after update has advanced stateTime.
		aniCheck();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if(isInScreen)
		{
			super.draw(batch, parentAlpha);
			if(isCheckPoint(mType))
			{
				// The pole stays at the spawn point, and the flag is drawn 22 px to the right of
				// the current position.
				batch.draw(flagPole,startX-internal_bound.x,startY-internal_bound.y);
				batch.draw(currentFrame, posx+22,posy);
			}
			else
				batch.draw(currentFrame, posx-internal_bound.x,posy-internal_bound.y);
			
			batch.flush();
			
			// The batch is ended before the debug outline of internal_bound is drawn with the
			// shape renderer, and begun again afterwards.
			if (renderShaper) 
			{
				batch.end();
				MarioUtil.renderer.setProjectionMatrix(mTiledMapActor.getCamera().combined);
				MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
				MarioUtil.renderer.rect(posx,posy, internal_bound.width, internal_bound.height);
				MarioUtil.renderer.end();
				
				batch.begin();
			}	
		}
		
	}
	
	public void aniCheck()
	{
		currentFrame = animation.getKeyFrame(stateTime, true);
	}
	public void update (float delta)
	{
		stateTime += delta;
		checkInScreen();
		// Once a prop comes within range, isMaginetic stays true. It then keeps homing even after
		// the hero's magnet ends.
		if( (mHero.isMagnetic || isMaginetic) && canBeAttract() && isInScreen){
			float cx = getCenterX();
			float cy = getCenterY();
			float ox = mHero.getCenterX();
			float oy = mHero.getCenterY();
			float dis = Utilities.getDistance(cx, cy, ox, oy);
			// Out of range, or at zero distance (which would divide by zero in acos), the prop
			// moves normally instead.
			if(dis > mag_diatance || dis<=0  ){
				moveBy(speedX,speedY);
				speedDownY();
			}else{
				isMaginetic = true;
				// The angle is measured from straight up and lies in 0..π, so its sine is never
				// negative and the horizontal sign comes from which side the hero is on. For a
				// hero 100 px directly above, the angle is 0 and the prop moves 10 px up; for one
				// 100 px to the right, it is π/2 and the prop moves 10 px right.
				float angle = (float) Math.acos((oy-cy)/dis);
				if(dis>mag_step)
					dis = mag_step;
				posx += dis*Math.sin(angle)*(posx<mHero.getX()?1:-1);
				posy = (float) (posy + dis*Math.cos(angle));
				
				// Assigned directly, not through moveBy, so tiles do not block an attracted prop.
				collision_bound.setX(posx);
				collision_bound.setY(posy);
			}
		}else{
			moveBy(speedX, speedY);
			speedDownY();
		}
	
	}
	public void speedDownY()
	{
		if(hasGravity){
			// A resting prop is nudged down by 0.1 so the floor is hit again. dropOnGround then
			// gives 0.06, which is below 0.35, and zeroes the speed.
			if(speedY == 0){
				speedY-=0.1f;
			}else{
				speedY -= gravity;
				if(speedY<-MAX_SPEEDY)
					speedY=-MAX_SPEEDY;
			}		
		}
		// Props whose top falls to y ≤ 0 leave the stage.
		if(getTop()<=0)
			remove();
	}
	public void dropOnGround()
	{
		// Bounces up with 60% of the impact speed and a random horizontal speed of -1, 0 or 1.
		// From -5 it becomes 3 and keeps bouncing; from -0.5 it becomes 0.3 and stops.
		speedY*=-0.6f;
		speedX = MathUtils.random(-1,1);
		if(speedY<0.35f){
			speedX=0f;
			speedY=0f;
		}
	}
	@Override
	public void moveBy(float x,float y) {
		if(!checkCollision)	{
			posx += x;
			posy += y;
			collision_bound.setX(posx);
			collision_bound.setY(posy);
		}else {
			tempPos.x = posx;
			tempPos.y = posy;
			//水平方向判断边界临界值
			if(tempPos.x+x<0)
				tempPos.x = 0;
			else if(tempPos.x+x>Settings.map_width-internal_bound.getWidth())
				tempPos.x = Settings.map_width-internal_bound.getWidth();
			else
				tempPos.x += x;
			//垂直方向判断顶部临界值
			if(tempPos.y+y>Settings.map_height-internal_bound.getHeight())
				tempPos.y = Settings.map_height-internal_bound.getHeight();
			else
				tempPos.y += y;	
			
			// The clamped candidate goes into collision_bound and both passes push it out of
			// cells. Only then are posx/posy updated, so during the passes they still hold the old
			// position.
			collision_bound.setX(tempPos.x);
			collision_bound.setY(tempPos.y);
			mTiledMapActor.getCollisionCells(collision,collision_bound);
			// The two passes treat straight sides the same. The second also pushes sideways on
			// corners and fixes the horizontal direction there.
			collision_check1();
			collision_check2();
			posx = collision_bound.x;
			posy = collision_bound.y;
		}
	}
	public void collision_check1()
	{
		for( int i=0;i<collision.size();i++ ) {
			MyCell cell = collision.get(i);
			Rectangle rec = Utilities.Intersect(collision_bound, cell.getBound());
			if (rec != null ){
				//判断碰撞发生位置，并进行相应的碰撞修复措施
				MarioUtil.HIT_POSITION hitPosition = MarioUtil.getHitPosition(rec, collision_bound, cell.getBound());
				switch(hitPosition){
				case LEFT:
					speedX*=-1;
					collision_bound.setX(cell.getRight());
					break;
				case RIGHT:
					speedX*=-1;
					collision_bound.setX(cell.getX()-collision_bound.getWidth());
					break;
				case TOP:
					speedY*=-1;
					collision_bound.setY(cell.getY()-collision_bound.getHeight());
					break;
				case BOTTOM:
					dropOnGround();
					collision_bound.setY(cell.getTop());
					break;
				case TOP_LEFT:
				case TOP_RIGHT:
					// A ceiling corner counts only when more than half the width overlaps and the
					// prop is rising.
					if(rec.width > collision_bound.width/2 && speedY>0){
						speedY*=-1;
						collision_bound.setY(cell.getY()-collision_bound.getHeight());
					}
					break;
				case BOTTOM_LEFT:
				case BOTTOM_RIGHT:
					// A floor corner lands the prop when the overlap is no taller than it is wide,
					// e.g. 5 tall by 12 wide.
					if(rec.height<=rec.width){
						collision_bound.setY(cell.getTop());
						dropOnGround();
					}		
					break;
				default:
					break;
				}
					
			}
		}
	}
	public void collision_check2()
	{
		for( int i=0;i<collision.size();i++ ) {
			MyCell cell = collision.get(i);
			Rectangle rec = Utilities.Intersect(collision_bound, cell.getBound());
			if (rec != null ){
				//判断碰撞发生位置，并进行相应的碰撞修复措施
				MarioUtil.HIT_POSITION hitPosition = MarioUtil.getHitPosition(rec, collision_bound, cell.getBound());
				switch(hitPosition){
				case LEFT:
					speedX*=-1;
					collision_bound.setX(cell.getRight());
					break;
				case RIGHT:
					speedX*=-1;
					collision_bound.setX(cell.getX()-collision_bound.getWidth());
					break;
				case TOP:
					speedY*=-1;
					collision_bound.setY(cell.getY()-collision_bound.getHeight());
					break;
				case BOTTOM:
					dropOnGround();
					collision_bound.setY(cell.getTop());
					break;
				case TOP_LEFT:
					if(rec.width > collision_bound.width/2 && speedY>0){
						speedY*=-1;
						collision_bound.setY(cell.getY()-collision_bound.getHeight());
					}else{
						collision_bound.setX(cell.getRight());
					}
					// A block at the top-left forces speedX positive, and one at the top-right
					// forces it negative.
					if(speedX<0)
						speedX*=-1;
					break;
				case TOP_RIGHT:
					if(rec.width > collision_bound.width/2 && speedY>0){
						speedY*=-1;
						collision_bound.setY(cell.getY()-collision_bound.getHeight());
					}else{
						collision_bound.setX(cell.getX()-collision_bound.getWidth());
					}
					if(speedX>0)
						speedX*=-1;
					break;
				case BOTTOM_LEFT:
					if(rec.height>rec.width){
						collision_bound.setX(cell.getRight());
					}else{
						collision_bound.setY(cell.getTop());
						dropOnGround();
					}
					
					// x equal to posx means the correction changed only y or reset x to the old
					// position, so the direction is reversed.
					if(collision_bound.x==posx)
						speedX*=-1;
					break;
				case BOTTOM_RIGHT:
					if(rec.height>rec.width){
						collision_bound.setX(cell.getX()-collision_bound.getWidth());
					}else{
						collision_bound.setY(cell.getTop());
						dropOnGround();
					}			
					if(collision_bound.x==posx)
						speedX*=-1;
					break;
				default:
					break;
				}
			}
		}
	}
	/**
	 * Only coins and bullets are pulled toward a magnetic hero.
	 */
	public boolean canBeAttract(){
		
		if(mType == COIN || mType ==BULLET){
			return true;
		}
		else
			return false;
	}

}
