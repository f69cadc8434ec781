/*
 * A group around one image, with its size copied from that image, that can sway its width in act.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A group holding one image, sized to it, that can bob like BubbleButton.setBubbleLike.
 */
public class BubbleGroup extends Group {
	private float totalTime;
	private boolean bubbleLike;

	public BubbleGroup(TextureRegion texture, boolean bubbleLike) {
		Image image = new Image(texture);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
		Utilities.setCenterOrigin(this);
		this.bubbleLike = bubbleLike;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		totalTime += delta;
		// The width scale is 1 + 0.02 * sin(seconds played), so it swings between 0.98 and 1.02,
		// one cycle about every 6.3 s, around the centered origin; the height stays 1.
		if (bubbleLike)
			setScale(1 + 0.02f * MathUtils.sin(totalTime), 1);
	}
}
