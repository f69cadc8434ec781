/*
 * Tumbling stone that stays still until fly is called. From then on, each act pulls its vertical
 * speed down by 0.5, turns it 10 degrees, and removes it once its y drops below 0.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.Utilities;

public class FlyStone extends Image {

	float speedX, speedY;
	final float gravity = 0.5f;
	boolean start = false;

	public FlyStone(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight());
		Utilities.setCenterOrigin(this);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (start) {
			speedY -= gravity;
			moveBy(speedX, speedY);
			// Spins clockwise while moving right or not at all, and anticlockwise when moving
			// left.
			if (speedX >= 0)
				rotateBy(-10);
			else
				rotateBy(10);
			if (getY() < 0)
				remove();
		}

	}

	public void fly(float speed_x, float speed_y) {
		// For example, an upward speed of 10 reaches zero after 20 acts and then falls.
		start = true;
		speedX = speed_x;
		speedY = speed_y;
		
	}
}
