/*
 * Boss health bar that draws a back frame and a front fill, with the fill clipped to the share of
 * health left.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class BossHp extends Actor {

	int current_hp;
	int total_hp;
	float progress = 1f;
	TextureRegion backRegion;
	TextureRegion frontRegion;
	int length;

	public BossHp(int max) {
		total_hp = max;
		backRegion = new TextureRegion(Assets.boss_hp[0]);
		frontRegion = new TextureRegion(Assets.boss_hp[1]);
		length = frontRegion.getRegionWidth();
		setSize(backRegion.getRegionWidth(), backRegion.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(backRegion, getX(), getY());
		// The fill is drawn 12 right of and 26 above the frame's corner.
		batch.draw(frontRegion, getX() + 12, getY() + 26);
	}

	public void setHp(int value) {
		// With total 200 and value 50, progress is 0.25 and the fill is a quarter of its full
		// width.
		progress = value * 1.0f / total_hp;
		frontRegion.setRegionWidth((int) (length * progress));
	}
}
