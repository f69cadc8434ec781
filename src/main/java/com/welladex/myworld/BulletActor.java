/*
 * Pooled projectile that the hero fires sideways. Each act checks the viewport, moves, updates the
 * hitbox, and then tests tiles and monsters. Any side or corner hit plays the split-shell effect
 * and removes the bullet. Because reset only removes it from its parent, getParent() being null is
 * how both loops know the bullet is spent. BulletPool builds instances bound to one map and one
 * monster list.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.Utilities;

import java.util.ArrayList;

// Class simulating a bullet (any shape) in 2D space
public class BulletActor extends Image implements Pool.Poolable {

	/**
	 * Applied per act call, not scaled by delta.
	 */
	final static float SPEED = 10;
	float speedX, speedY;
	boolean fly_left;

	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	TextureRegion bulletTail;
	TextureRegion bullet;
	float angle;
	float alpha = 1;
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	boolean renderShaper = false;
	
	TiledMapActor mTiledMapActor;
	ArrayList<MoveActor> mMonsters;

	public BulletActor(TiledMapActor tiledMapActor, ArrayList<MoveActor> monster) {
		mTiledMapActor = tiledMapActor;
		mMonsters = monster;
		bulletTail = new TextureRegion(Assets.bulletTail);
		bullet = new TextureRegion(Assets.pickup_pinecone);
		
		internal_bound.set(5, 5, 33, 23);
		collision_bound.set(5, 5, 33, 23);
		
		setSize(internal_bound.width, internal_bound.height);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		checkInScreen();
		moveBy(speedX, speedY);
		// The hitbox sits 5 units above the actor's y, matching the offset in setPosition.
		collision_bound.x = getX();
		collision_bound.y = getY() + 5;
		dealTileCollision();
		dealMonsterCollision();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		collision_bound.x = getX();
		collision_bound.y = getY() + 5;
	}


	// check collisions with the other cell
	public void dealTileCollision() {
		// Refills the shared collision list with the cells near the hitbox.
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		Rectangle rec;
		for (int i = 0; i < collision.size() && getParent() != null; i++) {
			MyCell cell = collision.get(i);
			rec = Utilities.Intersect(collision_bound, cell.getBound());
			if (rec != null) {
				switch (MarioUtil.getHitPosition(rec, collision_bound,
						cell.getBound())) {
				// Top and bottom contacts are ignored, so a bullet grazing a floor or ceiling
				// keeps flying.
				case TOP:
					break;
				case BOTTOM:
					break;
				case LEFT:
				case RIGHT:
				case TOP_LEFT:
				case TOP_RIGHT:
				case BOTTOM_LEFT:
				case BOTTOM_RIGHT:
					if (cell.isSmashable()) {
						mTiledMapActor.getHero().smashTile(cell);
					}else
						Utilities.playSound(Assets.sound_hitwall);
					// The effect is added before reset because showBulletAni adds its pieces to
					// this bullet's parent, which is gone after removal.
					showBulletAni();
					reset();
					break;
				}
			}
		}
	}
	
	public void checkInScreen(){
		if(mTiledMapActor.isInViewPort(collision_bound) == false)
			reset();
	}
	
	// check collision with monster
	public void dealMonsterCollision(){
		Rectangle rec;
		MoveActor moveActor;
		// Walks backwards so that removing a detached monster does not shift the entries still to
		// be visited.
		for(int i = mMonsters.size() - 1; i >= 0 && getParent() != null; i--){
			moveActor = mMonsters.get(i);
			if(moveActor.getParent() == null){
				mMonsters.remove(i);
				continue;
			}
			// Dead or off-screen monsters and those set to ignore bullets are passed over without
			// a hit.
			if(moveActor.isDead || moveActor.isInScreen == false ||	
					moveActor.ignoreBullet)
				continue;
			rec = Utilities.Intersect(collision_bound, moveActor.collision_bound);
			if (rec != null) {
				switch (MarioUtil.getHitPosition(rec, collision_bound, moveActor.collision_bound)) {
				case LEFT:
				case RIGHT:
				case TOP_LEFT:
				case TOP_RIGHT:
				case BOTTOM_LEFT:
				case BOTTOM_RIGHT:
					moveActor.hitByBullet();
					showBulletAni();
					reset();
					break;
				}
			}
		}
	}
	
	// show animation when shoot something
	public void showBulletAni(){
		Group parent = getParent();
		Image pine_up = new Image(Assets.pine_half[0]);
		Image pine_down = new Image(Assets.pine_half[1]);
		pine_up.setPosition(getX(), getY());
		pine_down.setPosition(getX(), getY());
		pine_up.setOrigin(16, 28);
		float time = 0.4f;
		// The halves fly opposite to the bullet: a left-flying bullet sends them right.
		int delta = fly_left ? 1 : -1;
		int angle = MathUtils.random(150, 210);
		// With distance 40, each half moves 40 sideways and falls 80, speeding up as it drops,
		// while fading out over 0.4 seconds, then removes itself.
		int distance = MathUtils.random(30, 50);
		pine_up.addAction(Actions.parallel(
				Actions.rotateBy(-angle, time),
				Actions.moveBy(delta * distance, 0, time),
				Actions.moveBy(0, 0 - distance * 2, time,
						Interpolation.pow2In),
				Actions.alpha(0, time, Interpolation.sineIn),
				Actions.delay(time, Actions.removeActor())));
		
		pine_down.setOrigin(15, 16);
		pine_down.addAction(Actions.parallel(
				Actions.rotateBy(angle, time),
				Actions.moveBy(delta * distance, 0, time),
				Actions.moveBy(0, 0 - distance * 2, time,
						Interpolation.pow2In),
				Actions.alpha(0, time, Interpolation.sineIn),
				Actions.delay(time, Actions.removeActor())));
		
		parent.addActor(pine_up);
		parent.addActor(pine_down);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The tail sits behind the bullet: on the right side when flying left, otherwise left of x
		// by its width less 20, and it is rotated a quarter turn more than the bullet.
		batch.draw(bulletTail,
				getX()
						+ (fly_left ? internal_bound.width - 20
								: -bulletTail.getRegionWidth() + 20),
				3 + getY(), bulletTail.getRegionWidth() / 2,
				bulletTail.getRegionHeight() / 2,
				bulletTail.getRegionWidth(), bulletTail.getRegionHeight(), 1f,
				1f, angle + 90);
		Color color = getColor();
		color.a = alpha;
		batch.setColor(color);
		batch.draw(bullet, getX(), getY(), internal_bound.width / 2,
				internal_bound.width / 2, internal_bound.width,
				internal_bound.width, 1f, 1f, angle);
		// Debug outline of the hitbox; the batch must be ended while the shape renderer draws and
		// restarted after.
		if (renderShaper) {
			batch.end();
			MarioUtil.renderer.setProjectionMatrix(mTiledMapActor.getCamera().combined);
			MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
			MarioUtil.renderer.rect(collision_bound.x, collision_bound.y,
					collision_bound.width, collision_bound.height);
			MarioUtil.renderer.end();
			batch.begin();
		}
	}

	public void shootLeft() {
		fly_left = true;
		speedX = -SPEED;
		angle = 90;
	}

	public void shootRight() {
		fly_left = false;
		speedX = SPEED;
		angle = -90;
	}

	public void hitOnLeft() {
		reset();
	}

	public void hitOnRight() {
		reset();
	}

	@Override
	public void reset() {
		remove();
	}

	static class BulletPool extends Pool<BulletActor> {

		TiledMapActor mTiledMapActor;
		ArrayList<MoveActor> mMonsters;

		public BulletPool(TiledMapActor tiledMapActor, ArrayList<MoveActor> monster) {
			// Starts with room for 10 bullets and keeps at most 20 freed ones.
			super(10, 20);
			mTiledMapActor = tiledMapActor;
			mMonsters = monster;
		}

		@Override
		protected BulletActor newObject() {
			return new BulletActor(mTiledMapActor, mMonsters);
		}
	}
}
