/*
 * Classifies where a rectangle was hit by comparing its edges with two collision rectangles,
 * logging the side or corner name and returning it as a HIT_POSITION, or UNKNOWN when nothing
 * matches. A ShapeRenderer is also kept in a shared static field, created when the class is first
 * loaded.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.game.theflash.Utilities;

public class MarioUtil {
	public static ShapeRenderer renderer = new ShapeRenderer();

	/**
	 * Every test uses exact float equality, so edges that differ by any rounding fall through to
	 * UNKNOWN. Branches run in order and the first one that holds wins, so reordering them changes
	 * the result whenever more than one condition is true.
	 */
	public static HIT_POSITION getHitPosition(Rectangle rec, Rectangle collisionA, Rectangle collisionB) {
		HIT_POSITION status = HIT_POSITION.UNKNOWN;
		if (rec.x == collisionA.x
				&& rec.x + rec.width == collisionB.x + collisionB.width
				&& rec.y + rec.height == collisionA.y + collisionA.height) {
			Utilities.log("TOP_LEFT");
			status = HIT_POSITION.TOP_LEFT;
		} else if (rec.x == collisionB.x
				&& rec.x + rec.width == collisionA.x + collisionA.width
				&& rec.y + rec.height == collisionA.y + collisionA.height) {
			Utilities.log("TOP_RIGHT");
			status = HIT_POSITION.TOP_RIGHT;
		} else if (rec.x == collisionA.x
				&& (rec.y + rec.height == collisionA.y + collisionA.getHeight())
				&& (rec.x + rec.width == collisionA.x + collisionA.getWidth())) {
			Utilities.log("TOP");
			status = HIT_POSITION.TOP;
		} else if (rec.x == collisionA.x && rec.y == collisionA.y
				&& rec.y + rec.height == collisionB.y + collisionB.height) {
			Utilities.log("BOTTOM_LEFT");
			status = HIT_POSITION.BOTTOM_LEFT;
		} else if (rec.x == collisionB.x
				&& rec.x + rec.width == collisionA.x + collisionA.width
				&& rec.y == collisionA.y) {
			Utilities.log("BOTTOM_RIGHT");
			status = HIT_POSITION.BOTTOM_RIGHT;
		} else if (rec.x == collisionA.x && rec.y == collisionB.y
				&& rec.y + rec.height == collisionB.y + collisionB.height) {
			Utilities.log("LEFT");
			status = HIT_POSITION.LEFT;
		} else if (rec.x == collisionB.x && rec.y == collisionB.y
				&& rec.y + rec.height == collisionB.y + collisionB.height) {
			Utilities.log("RIGHT");
			status = HIT_POSITION.RIGHT;
		} else if (rec.x == collisionA.x
				&& rec.x + rec.width == collisionA.x + collisionA.width
				&& rec.y == collisionA.y) {
			Utilities.log("BOTTOM");
			status = HIT_POSITION.BOTTOM;
		}
		return status;
	}
	/**
	 * UNKNOWN is the result when no edge pattern in getHitPosition matches.
	 */
	public enum HIT_POSITION {
		LEFT, RIGHT, TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, UNKNOWN
	}

}
