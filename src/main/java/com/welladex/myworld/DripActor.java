/*
 * Pooled drop that falls straight down from a dripping plant. Each act removes it if it left the
 * viewport, moves it, syncs the hitbox, then removes it on any tile overlap and, if it is still in
 * the stage, hurts the hero. The hero is read from the map once, at construction. DripPool creates
 * drops for one map.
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

public class DripActor extends Image implements Pool.Poolable {

	/**
	 * Units moved per act call, not scaled by delta.
	 */
	final static float SPEED = 3;
	float speedX;
	float speedY;

	Rectangle internal_bound = new Rectangle();
	Rectangle collision_bound = new Rectangle();
	TextureRegion bullet;
	ArrayList<MyCell> collision = new ArrayList<MyCell>();
	boolean renderShaper = false;

	TiledMapActor mTiledMapActor;
	Hero mHero;

	public DripActor(TiledMapActor tiledMapActor) {
		mTiledMapActor = tiledMapActor;
		bullet = new TextureRegion(Assets.DrippingPlant_Drop);

		internal_bound.set(0, 0, 19, 27);
		collision_bound.set(0, 0, 19, 27);

		setSize(internal_bound.width, internal_bound.height);

		mHero = mTiledMapActor.getHero();
		speedY = -SPEED;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		checkInScreen();
		moveBy(speedX, speedY);
		collision_bound.x = getX();
		collision_bound.y = getY();
		dealTileCollision();
		dealHeroCollision();
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		collision_bound.x = getX();
		collision_bound.y = getY();
	}

	// check collisions with the other cell
	public void dealTileCollision() {
		mTiledMapActor.getCollisionCells(collision, collision_bound);
		Rectangle rec;
		// Unlike a bullet, a drop is removed by a tile touched on any side.
		for (int i = 0; i < collision.size() && getParent() != null; i++) {
			MyCell cell = collision.get(i);
			rec = Utilities.Intersect(collision_bound, cell.getBound());
			if (rec != null) {
				reset();
			}
		}
	}

	public void checkInScreen() {
		if (mTiledMapActor.isInViewPort(collision_bound) == false)
			reset();
	}

	public void dealHeroCollision() {
		Rectangle rec;
		// While the hero is invincible, drops pass through him and keep falling. A drop that a
		// tile has already removed hits nothing.
		if (!mHero.invincible && getParent() != null) {
			rec = Utilities.Intersect(collision_bound, mHero.collision_bound);
			if (rec != null) {
				{
					// The drop is removed as soon as it hits, so one drop costs the hero at most
					// one hit.
					mHero.lostHp();
					reset();
				}
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		batch.draw(bullet, getX(), getY());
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

	public void shoot() {
		// Restores the falling speed for a drop reused from the pool.
		speedY = -SPEED;
	}

	@Override
	public void reset() {
		remove();
	}

	static class DripPool extends Pool<DripActor> {

		TiledMapActor mTiledMapActor;

		public DripPool(TiledMapActor tiledMapActor) {
			super(10, 20);
			mTiledMapActor = tiledMapActor;
		}

		@Override
		protected DripActor newObject() {
			return new DripActor(mTiledMapActor);
		}
	}
}
