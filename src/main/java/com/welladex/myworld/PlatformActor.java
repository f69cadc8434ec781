/*
 * A map platform whose type code picks its texture, hit box and behaviour: red and blue platforms
 * sink while the hero is reported on them (blue rises back), broken ones shatter a second after
 * first contact, springs run a frame-counted compress-and-release cycle that can launch the hero,
 * and purple ones fade out and back on a timer. Position lives in posx/posy, and the overridden
 * getX, getY and moveBy route every move through them and the two bounds. The map calls
 * setHeroStanding to report contact. act runs queued actions, then update applies the type
 * behaviour and optional ping-pong travel along points from setPoints, carrying the hero by the
 * same delta.
 */
package com.welladex.myworld;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class PlatformActor extends Image {
	
	/**
	 * Type codes given to the constructor. isPlatform accepts exactly these nine, and any other
	 * code leaves region null and both bounds empty.
	 */
	static final int platform_normal = 141;
	static final int platform_bridge = 10001;
	static final int platform_broken = 145; //破碎平台
	static final int platform_cloud  = 10002; //云朵
	static final int platform_spring = 6; //弹簧
	static final int platform_blue = 180;
	static final int platform_pink = 10003;
	static final int platform_purple = 184; 
	static final int platform_red = 176;
	
	/**
	 * Seconds since a broken platform was first activated. Reaching BROKEN_TIME calls broken().
	 */
	float dispear_time;
	
	/**
	 * Its x and y are the offset subtracted when drawing. Its width and height are the size used
	 * by getRight, getTop, the centre getters and the debug outline.
	 */
	Rectangle internal_bound = new Rectangle();
	/**
	 * Only its position is kept in step with posx/posy, for the viewport test in checkInScreen.
	 */
	Rectangle collision_bound = new Rectangle();
	
	boolean isInScreen = false;
	float move_speed = 1.5f;
	
	ArrayList<Vector2> movePoints;
	Vector2 next_point;
	/**
	 * Read only by getIndex, where true lets the last point join back to the first when finding
	 * the starting segment.
	 */
	boolean isLoop = false;
	int point_index;
	
	/**
	 * Set by setHeroStanding and cleared by the next moveBy or checkHeroOn, so each report carries
	 * the hero through at most one move.
	 */
	boolean isHeroStanding = false;
	
	float speedX;
	float speedY;
	
	ORIENTATION orientation = ORIENTATION.PLUS;
	enum ORIENTATION  {
		MINUS, PLUS
	}
	
	boolean renderShaper = false;
	
	/**
	 * Seconds. With the one-second fades, a purple cycle lasts 3+1+5+1 = 10 s, and canStand is
	 * false from second 4 to second 10.
	 */
	final int BROKEN_TIME = 1;
	final int DISPEAR_TIME = 3;
	final int WAIT_TIME = 5;
	
	boolean isActived = false;
	boolean isLaunch = false;
	
	final float DROP_DOWN_STEP = 1.5f;
	
	/**
	 * Recorded before the cloud and bridge raise. It is used only as the height blue platforms
	 * climb back to.
	 */
	float START_Y ;
	
	boolean canStand = true;
	
	TiledMapActor mTiledMapActor;
	int mType;
	TextureRegion region;
	TextureRegion region2;
	
	float posx;
	float posy;
	
	/**
	 * Frame counter for the spring cycle. 0 means idle, and setHeroStanding starts a launch only
	 * then.
	 */
	int launch_time = 0;
	
	public PlatformActor(final TiledMapActor tiledMapActor, final int type, float posx, float posy) {
		mTiledMapActor = tiledMapActor;
		this.mType = type;
		this.posx = posx;
		this.posy = posy;	
		this.START_Y = posy;
		
		switch (type) {
		//普通平台
		case platform_normal:
			region = new TextureRegion(Assets.platform_normal);
			internal_bound.set(0, 0, 160, 34);
			collision_bound.set(0, 0, 160, 34);
			break;
		//破碎平台
		case platform_broken:
			region = new TextureRegion(Assets.platform_broken0);
			region2 = new TextureRegion(Assets.platform_broken1);
			internal_bound.set(0, 0, 160, 34);
			collision_bound.set(0, 0, 160, 34);
			break;
		//云朵
		case platform_cloud:
			region = new TextureRegion(Assets.clond);
			internal_bound.set(0, 15, 54, 24);
			// Raises the stored position by twice the 15-pixel inset, and draw subtracts 15 once,
			// so a cloud placed at y 100 keeps posy 130 and draws its texture at 115.
			this.posy += 2 * internal_bound.y;
			collision_bound.set(0, 15, 54, 24);
			break;
		//桥
		case platform_bridge:
			region = new TextureRegion(Assets.bridge);
			internal_bound.set(0, 15 , 54, 24);
			this.posy += 2 * internal_bound.y;
			collision_bound.set(0, 15, 54, 24);
			break;
	    //弹簧
		case platform_spring:
			region = new TextureRegion(Assets.spring[0]);
			internal_bound.set(0, 0, 40, 32);
			collision_bound.set(0, 0, 40, 32);
			break;
		case platform_red:
			region = new TextureRegion(Assets.platform_red);
			internal_bound.set(0, 0, 160, 34);
			collision_bound.set(0, 0, 160, 34);
			break;
		case platform_blue:
			region = new TextureRegion(Assets.platform_blue);
			internal_bound.set(0, 0, 160, 34);
			collision_bound.set(0, 0, 160, 34);
			break;
		case platform_pink:
			region = new TextureRegion(Assets.platform_pink);
			internal_bound.set(0, 0, 160, 34);
			collision_bound.set(0, 0, 160, 34);
			break;
		case platform_purple:
			region = new TextureRegion(Assets.platform_purpel);
			internal_bound.set(0, 0, 160, 34);
			collision_bound.set(0, 0, 160, 34);
			// Each inline action returns true, so the sequence moves straight on after flipping
			// canStand.
			addAction(forever(sequence(delay(this.DISPEAR_TIME, Actions.fadeOut(1)), new Action(){
				public boolean act(float delta) {
					canStand = false;
					return true;
				}}, delay(this.WAIT_TIME, Actions.fadeIn(1)), new Action(){
					public boolean act(float delta) {
						canStand = true;
						return true;
					}})));
			break;
		default:
			break;
		}
		
		// The bounds were set with local offsets, so their position is replaced with the platform
		// position.
		collision_bound.x = getX();
		collision_bound.y = getY();
	}
	
	/**
	 * Any call, even with false, activates the platform for its next update. A spring starts a
	 * launch only when its counter is idle.
	 */
	public void setHeroStanding(boolean value) {
		isHeroStanding = value;
		isActived = true;
		
		if (launch_time == 0) isLaunch = true;
	}
	
	/**
	 * Each x,y pair is an offset from the current position, so a first pair of 0,0 starts the
	 * platform on its path. An odd length or fewer than two pairs throws.
	 */
	public void setPoints(float[] points) {
		if (points.length < 4 || points.length%2 != 0) 
			throw new IllegalArgumentException("points must contain at least 3 points.");
		ArrayList<Vector2> pointsArray = new ArrayList<Vector2>();
		for (int i = 0; i < points.length / 2; i ++) {
			Vector2 vector2 = new Vector2(posx + points[ i * 2 ], posy + points[i * 2 + 1]);
			pointsArray.add(vector2);
		}
		setPoints(pointsArray);
	}
	
	/**
	 * If the position lies on no segment, getIndex returns -1 and get throws
	 * IndexOutOfBoundsException.
	 */
	public void setPoints(ArrayList<Vector2> points) {
		movePoints = points;
		point_index = getIndex();
		next_point = movePoints.get(point_index);
	}
	
	/**
	 * Springs grow or shrink their bounds' height instead of moving, which is how compression
	 * lowers getTop. Other types shift posx/posy.
	 */
	public void moveBy(float x, float y) {
		if (mType == platform_spring) {
			collision_bound.height += y;
			internal_bound.height += y;
		} else {
			posx += x;
			posy += y;
		}
		
		collision_bound.x = getX();
		collision_bound.y = getY();
	
		if (isHeroStanding) {
			mTiledMapActor.getHero().moveBy(x, y);
			isHeroStanding = false;
		}
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(region, posx - internal_bound.x, posy - internal_bound.y);
		if (region2 != null) {
			batch.draw(region2, posx - internal_bound.x, posy - internal_bound.y);
		}
		
		if (renderShaper) {
			// The batch is ended before the shape renderer begins and restarted after, because the
			// two cannot draw at once.
			batch.end();
			//draw collision bound
			MarioUtil.renderer.setProjectionMatrix(mTiledMapActor.getCamera().combined);
			MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
			MarioUtil.renderer.rect(getX(), getY(), internal_bound.width, internal_bound.height);
			MarioUtil.renderer.end();
			batch.begin();
		}
	}
	
	/**
	 * super.act runs first, so actions such as the purple fade can change canStand before this
	 * frame's update.
	 */
	public void act(float delta) {
		super.act(delta);
		
		update(delta);
	}
	
	public void update(float delta) {
		
		switch (mType) 
		{
		case platform_red:
			// isActived is cleared after each 1.5-pixel drop, so a red platform sinks only after a
			// fresh setHeroStanding call and never rises.
			if (isActived) {
				moveBy(0, -DROP_DOWN_STEP);
				isActived = false; 
			}
			break;
		case platform_blue:
			if (isActived) {
				moveBy(0, -DROP_DOWN_STEP);
				isActived = false; 
			} else {
				// Climbs at most 1.5 per frame. From 97 with START_Y 100, the step of 3 is clamped
				// to 1.5, giving 98.5, then 100.
				if (posy < START_Y) {
					float step = START_Y - posy;
					if (step > DROP_DOWN_STEP) step = DROP_DOWN_STEP;
					moveBy(0, step);
				}
			}
			break;
		//破碎平台
		case platform_broken:
			// Activation is not cleared here, so the timer keeps running after the hero leaves.
			if (isActived) {
				dispear_time += delta;
				if (dispear_time >= BROKEN_TIME) {
					broken();
				}
			}
			break;
		case platform_spring:
			// Counted in frames, not delta. Frames 1–10 compress by 3 each (height 32 down to 2),
			// showing spring[1] at 5 and spring[2] at 10. Frames 11–20 restore it, launching a
			// standing hero at 20. Frames 21–50 are a cooldown.
			float anim_rate = 1;
			int anim_time = (int)(5*anim_rate);
			if (isLaunch) {
				launch_time++;
				//有人上了
				if (launch_time <= 10) {
					if (launch_time == anim_time)
						region.setRegion(Assets.spring[1]);
					else if (launch_time == 10)
						region.setRegion(Assets.spring[2]);
					moveBy(0, -3/anim_rate);
				} else if (launch_time <= 20) {
					if (launch_time == 15) 
						region.setRegion(Assets.spring[1]);
					else if (launch_time == 20) 
					{
						if (isHeroStanding) {
							//检测是否在平台上
							mTiledMapActor.getHero().springUp();
						}
						region.setRegion(Assets.spring[0]);
					}
					moveBy(0, 3/anim_rate);
				} else if (launch_time == 50) {
					launch_time = 0;
					isLaunch = false;
				}
			}
			break;
		default:
			break;
		}
		
		
		checkInScreen();
		//使用固定的效果来测试
		if (movePoints == null || movePoints.size() == 0) return;
		
		// The move step below is clamped to the remaining distance, so the last step lands on
		// next_point up to float rounding, which a diagonal step leaves.
		float distance = Utilities.getDistance(posx, posy, next_point.x, next_point.y);
		// With three points, reaching index 2 while PLUS gives 3, which steps back to 1 and turns
		// MINUS. Reaching 0 while MINUS gives -1, which is raised to 1 and turns PLUS.
		if (distance < 0.01f) {
			if (orientation == ORIENTATION.PLUS) {
				point_index++;
				if (point_index > movePoints.size() - 1) {
					point_index -= 2; 
					orientation = ORIENTATION.MINUS;
				}
			} else {
				point_index--;
				if (point_index < 0) {
					point_index = point_index + 2;
					orientation = ORIENTATION.PLUS;
				}
			}
			next_point = movePoints.get(point_index);
		}
		
		//计算上下左右移动距离
		distance = Utilities.getDistance(posx, posy, next_point.x, next_point.y);
		// The angle is measured from the +y axis, so cos gives the vertical part and sin the
		// horizontal size, with the sign taken from the x comparison. For dx 3, dy 4, distance 5
		// is clamped to 1.5, giving speedX 0.9 and speedY 1.2.
		float angle = (float)Math.acos((next_point.y - posy) / (distance));
		if( distance > move_speed) distance = move_speed; //如果移动过头，补齐距离
		
		speedX = (float)((posx < next_point.x ? 1 : -1) * (distance * Math.sin(angle)));
		speedY = (float)(distance * Math.cos(angle));
		
		moveBy(speedX, speedY);
	}
	
	public void checkInScreen() {
		isInScreen = mTiledMapActor.isInViewPort(collision_bound);
	}
	
	/**
	 * A hero no longer idle or running, for example mid-jump, is treated as having left the
	 * platform.
	 */
	public void checkHeroOn() {
		Hero.STATE state = mTiledMapActor.getHero().state;
		if (isHeroStanding) {
			if (state != Hero.STATE.IDLE_LEFT && state != Hero.STATE.IDLE_RIGHT 
					&& state != Hero.STATE.RUN_LEFT && state != Hero.STATE.RUN_RIGHT)
				isHeroStanding = false;
		}
	}
	
	/**
	 * The pieces are added through getParent before remove detaches this actor. Each pivots near
	 * its outer end and turns a net -90 or +90 degrees over 0.9 s at half alpha, then fades for
	 * 0.1 s and removes itself.
	 */
	public void broken() {
		final Image broken0 = new Image(Assets.platform_broken0);
		final Image broken1 = new Image(Assets.platform_broken1);

		broken0.setPosition(posx, posy);
		broken1.setPosition(posx, posy);
		
		getParent().addActor(broken0);
		getParent().addActor(broken1);
		
		remove();
		
		broken0.setOrigin(10, 16);
		broken1.setOrigin(broken1.getWidth() - 10, 16);
		broken0.addAction(sequence(alpha(0.5f), Actions.rotateBy(-115, 0.6f, Interpolation.sine), Actions.rotateBy(45, 0.2f, Interpolation.sine), 
				Actions.rotateBy(-20, 0.1f, Interpolation.sine), alpha(0, 0.1f), Actions.removeActor()));
		broken1.addAction(sequence(alpha(0.5f), Actions.rotateBy(115, 0.6f, Interpolation.sine), Actions.rotateBy(-45, 0.2f, Interpolation.sine), 
				Actions.rotateBy(20, 0.1f, Interpolation.sine), alpha(0, 0.1f), Actions.removeActor()));
	}
	
	/**
	 * Returns the end index of the first segment whose bounding box holds the position, so the
	 * first point of a two-point path gives 1. Returns -1 when no box holds it.
	 */
	public int getIndex() {
		Vector2 current = new Vector2(posx, posy);
		if (!isLoop) {
			for (int i = 0; i < movePoints.size() - 1; i ++) {
				if (inRange(movePoints.get(i), movePoints.get(i + 1), current))
					return i + 1;
			}
		} else {
			for (int i = 0; i < movePoints.size(); i++) {
				if (inRange(movePoints.get(i), movePoints.get((i+1) % movePoints.size()), current))
					return (i + 1) % movePoints.size();
			}
		}
		return -1;
	}
	
	public boolean inRange(Vector2 a, Vector2 b, Vector2 current) {
		return inRange(a.x, b.x, current.x) && inRange(a.y, b.y, current.y);
	}
	
	/**
	 * Inclusive at both ends and in either order, so inRange(5, 1, 1) is true.
	 */
	public boolean inRange(float a, float b, float current) {
		return ( (current >= a && current <= b) || (current <= a && current >= b) );
	}
	
	public float getX() {
		return posx;
	}
	
	public float getY() {
		return posy;
	}
	
	public float getRight() {
		return posx + internal_bound.width;
	}
	public float getTop() {
		return posy + internal_bound.height;
	}
	
	public float getCenterX() {
		return posx + internal_bound.width / 2;
	}
	
	public float getCenterY() {
		return posy + internal_bound.height / 2;
	}
	
	public static boolean isPlatform(int type) {
		return type == platform_normal || type == platform_blue || type == platform_bridge || type == platform_bridge  
				|| type == platform_broken || type == platform_cloud || type == platform_spring || type == platform_pink
				|| type == platform_purple || type == platform_red;
	}
}
