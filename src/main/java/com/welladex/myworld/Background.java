/*
 * Draws a scrolling backdrop from two copies of one background image, chosen by level and placed
 * side by side. The constructor loads and positions both copies as children of this group. The
 * owner calls translateBy with the camera's movement so the backdrop scrolls more slowly than the
 * world, and calls dispose when done to free both textures.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Background extends Group {

	Image[] backgrounds = new Image[2];
	Texture[] textures = new Texture[2];
	/**
	 * Indexed by level, so valid levels are 0 to 31; each value picks the file game_bg0, game_bg1
	 * or game_bg2.
	 */
	public final static int[] bg_type = {0, 1, 0, 2, 0, 1, 0, 2, 0, 1, 2,
			1, 0, 2, 1, 2, 0, 2, 0, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 2, 1, 2,};
	float rate = 0.1f;

	int posy = 0;

	public Background(int level) {
		this.setSize(Settings.WIDTH, Settings.HEIGHT);
		for (int i = 0; i < 2; i++) {
			textures[i] = new Texture(
					Gdx.files.internal("bg/game_bg" + bg_type[level] + ".png"));
			textures[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			backgrounds[i] = new Image(new TextureRegion(textures[i]));
			backgrounds[i].setX(i * Settings.WIDTH);
			this.addActor(backgrounds[i]);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	// scrolls the two background images at a slower rate and wraps them around
	public void translateBy(float x, float y) {
		for (int i = 0; i < 2; i++) {
			// Only the horizontal part is used, scaled by rate: a shift of 50 moves both images 5
			// to the left; an image that leaves one side is moved to the other side so the two
			// copies keep covering the screen.
			backgrounds[i].moveBy(-x * rate, 0);
			if (backgrounds[i].getRight() < 0)
				backgrounds[i].setX(backgrounds[i].getRight() + Settings.WIDTH);
			else if (backgrounds[i].getX() > Settings.WIDTH)
				backgrounds[i].setX(backgrounds[i].getX() - 2 * Settings.WIDTH);
		}
	}
	
	public void dispose(){
		textures[0].dispose();
		textures[1].dispose();
	}
}
