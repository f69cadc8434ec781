package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * What a button does when it is pressed or released.
 */
public abstract class MyAction {
	public abstract void doSomething();

	public static MyAction removeActor(final Actor actor) {
		return new MyAction() {
			@Override
			public void doSomething() {
				// Each run removes the actor from whatever parent it has then.
				actor.remove();
			}
		};
	}
}
