package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * A ScrollPane whose drag speed and fling delay can be set.
 */
public class MyScrollPane extends ScrollPane {
	private float scrollSpeedRate = 1;

	private float lastScrollX, lastScrollY;

	public MyScrollPane(Actor widget) {
		super(widget);
	}

	@Override
	public void act(float delta) {
		// ScrollPane's own pan moves one pixel per dragged pixel; this adds the rest of the rate.
		if (isPanning()) {
			// Example: rate 3 and the pan moved 10 pixels since last frame, so 20 more are added,
			// 30 in all.
			setScrollX(getScrollX() + (getScrollX() - lastScrollX) * (scrollSpeedRate - 1));
			setScrollY(getScrollY() + (getScrollY() - lastScrollY) * (scrollSpeedRate - 1));
		}
		super.act(delta);
		// Taken after super.act, so next frame's difference holds only what touch panning moved,
		// not this frame's fling.
		lastScrollX = getScrollX();
		lastScrollY = getScrollY();
	}

	/**
	 * How many stage pixels one dragged pixel scrolls.
	 */
	public void setScrollSpeedRate(float rate) {
		scrollSpeedRate = rate;
	}

	/**
	 * The longest a touch may last, in seconds, for its release to still fling (the gesture
	 * detector's max fling delay).
	 */
	public void setFlingStopTime(float time) {
		for (EventListener listener : getListeners()) {
			// Seconds become nanoseconds: 0.15 gives 150000000. Only gesture listeners already on
			// the pane are changed.
			if (listener instanceof ActorGestureListener) {
				((ActorGestureListener) listener).getGestureDetector().setMaxFlingDelay((long) (time * 1000000000L));
			}
		}
	}
}
