/*
 * A falling enemy projectile that GoblinBulletPool creates on demand. Each act checks whether its
 * 20×20 collision box is still inside the map viewport and removes itself if not. It then moves by
 * fixed per-call speeds, syncs the box, and removes itself after taking one HP from a hero that is
 * not invincible.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.game.theflash.Utilities;

import java.util.ArrayList;

public class GoblinBulletActor extends Image implements Pool.Poolable {
	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	boolean renderShaper = false;
	/**
	 * Units per act call, not scaled by delta.
	 */
	static final float SPEED = 4;
	float speedX, speedY;
	TextureRegion bullet;

	public GoblinBulletActor(TiledMapActor tiledMapActor) {

		mTiledMapActor = tiledMapActor;
		bullet = new TextureRegion(Assets.DrippingPlant_Drop);
		internal_bound.set(0, 0, 20, 20);
		collision_bound.set(0, 0, 20, 20);
		setSize(internal_bound.width, internal_bound.height);
		mHero = mTiledMapActor.getHero();

	}

	public void act(float delta) {
		super.act(delta);

		checkInScreen();

		moveBy(speedX, speedY);
		collision_bound.x = getX();
		collision_bound.y = getY();
		dealHeroCollision();
	}

	/**
	 * Keeps the collision box in step with the sprite, so the first viewport check uses the spawn
	 * point.
	 */
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		collision_bound.x = getX();
		collision_bound.y = getY();
	}

	public void checkInScreen() {
		if (!mTiledMapActor.isInViewPort(collision_bound)) {
			reset();
		}
	}

	public void dealHeroCollision() {
		if (!mHero.invincible) {
			Rectangle rec = Utilities.Intersect(collision_bound,
					mHero.collision_bound);
			if (rec != null) {
				mHero.lostHp();
				reset();
			}
		}
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(bullet, getX(), getY());
		// Debug outline. The sprite batch must end before the shape renderer begins, and restart
		// afterwards.
		if (renderShaper) {
			batch.end();
			MarioUtil.renderer
					.setProjectionMatrix(mTiledMapActor.getCamera().combined);
			MarioUtil.renderer.begin(ShapeRenderer.ShapeType.Line);
			MarioUtil.renderer.rect(collision_bound.x, collision_bound.y,
					collision_bound.width, collision_bound.height);
			MarioUtil.renderer.end();
			batch.begin();
		}
	}

	public void shoot(float angle) {
		// Makes the bullet fall 4 units per act call; speedX keeps its default of 0 here.
		speedY = -SPEED;
	}

	/**
	 * Only detaches the bullet from its parent.
	 */
	public void reset() {
		remove();
	}

	TiledMapActor mTiledMapActor;
	Hero mHero;

	static class GoblinBulletPool extends Pool<GoblinBulletActor> {
		TiledMapActor mTiledMapActor;

		public GoblinBulletPool(TiledMapActor tiledMapActor) {
			// Room for 5 bullets at first, keeps at most 10 freed.
			super(5, 10);
			mTiledMapActor = tiledMapActor;
		}

		protected GoblinBulletActor newObject() {
			return new GoblinBulletActor(mTiledMapActor);
		}
	}
}
