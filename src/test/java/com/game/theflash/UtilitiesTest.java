package com.game.theflash;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class UtilitiesTest {
	/** An actor 30x20 against a 40x40 tile cell that reaches past it on one side or more. */
	@Test
	public void theOverlapNeverReachesPastEitherRectangle() {
		// The cell covers x and y 40 to 80; each expected rectangle is the actor clipped to that
		// span, as y 20 to 50 becomes 40 to 50.
		Rectangle cell = new Rectangle(40, 40, 40, 40);
		// The cell's left edge lies inside the actor, and the cell reaches above the actor.
		assertEquals(new Rectangle(40, 50, 20, 20), Utilities.Intersect(new Rectangle(30, 50, 30, 20), cell));
		// The cell starts left of the actor and reaches past its right edge, rising into its top.
		assertEquals(new Rectangle(45, 40, 30, 10), Utilities.Intersect(new Rectangle(45, 20, 30, 30), cell));
		// The cell holds the actor whole.
		assertEquals(new Rectangle(45, 50, 30, 20), Utilities.Intersect(new Rectangle(45, 50, 30, 20), cell));
	}
}
