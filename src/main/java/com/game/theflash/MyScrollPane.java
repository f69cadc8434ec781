package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * A ScrollPane whose drag speed and fling delay can be set.
 */
public class MyScrollPane extends ScrollPane {
	private float scrollSpeedRate = 1;

	public MyScrollPane(Actor widget) {
		super(widget);
		// ScrollPane's own pan moves one pixel per dragged pixel; this adds the rest of the rate.
		addListener(new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				setScrollX(getScrollX() - deltaX * (scrollSpeedRate - 1));
				setScrollY(getScrollY() + deltaY * (scrollSpeedRate - 1));
			}
		});
	}

	/**
	 * How many stage pixels one dragged pixel scrolls.
	 */
	public void setScrollSpeedRate(float rate) {
		scrollSpeedRate = rate;
	}

	/**
	 * The longest rest, in seconds, between the last drag and the release that still flings.
	 */
	public void setFlingStopTime(float time) {
		for (EventListener listener : getListeners()) {
			if (listener instanceof ActorGestureListener) {
				((ActorGestureListener) listener).getGestureDetector().setMaxFlingDelay((long) (time * 1000000000L));
			}
		}
	}
}
