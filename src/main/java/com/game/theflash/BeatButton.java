/*
 * An image that runs the beat action from Utilities and, when a touch that started on it is let go
 * still over it, adds its stored action so the stage runs it.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * An image that beats, and adds its action when released over itself.
 */
public class BeatButton extends Image {
	private Action mAction;

	public BeatButton(TextureAtlas.AtlasRegion texture, Action action) {
		super(texture);
		mAction = action;
		Utilities.setCenterOrigin(this);
		addAction(Utilities.getBeatAction());

		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Returning true claims the touch, so this listener is also sent the matching
				// touchUp.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				// A release outside the image's bounds, or a null action, adds nothing.
				if (hit(x, y, true) != null && mAction != null) {
					addAction(mAction);
				}
			}
		});
	}
}
