/*
 * Builds scene2d sparkle effects: a spinning glow that shrinks and removes itself, and a group of
 * stars that twinkle at random spots inside another actor's bounds.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.Utilities;

public class ShineActor {
	
	/**
	 * Spins a full turn in 1 s from scale 3; after 0.5 s it shrinks by 2.5 over the remaining 0.5
	 * s, reaching scale 0.5 just as it is removed.
	 */
	public static Image getXuanGuang(){
		Image xuanguang = new Image(Assets.xuanguang);
		Utilities.setCenterOrigin(xuanguang);
		xuanguang.setScale(3);
		xuanguang.addAction(Actions.sequence(
				Actions.parallel( Actions.rotateBy(360,1),
						Actions.delay(0.5f,Actions.scaleBy(-2.5f, -2.5f,0.5f))),
				Actions.removeActor()));
		return xuanguang;
	}

	/**
	 * The group copies the parent's size and position but is not added to it, and the stars are
	 * placed in the group's own coordinates.
	 */
	public static Group getShineStar(int count,Actor parent){
		Group group = new Group();
		group.setSize(parent.getWidth(),parent.getHeight());
		group.setPosition(parent.getX(), parent.getY());
		for(int i = 0; i < count; i ++){
			group.addActor(new ShineStar(parent.getWidth(),parent.getHeight()));
		}
		return group;
	}

	public static class ShineStar extends Image  {

		float mHalfWidth,mHalfHeight;
		/**
		 * Keeps each star's centre within 70% of the half-size, e.g. width 100 gives x from 15 to
		 * 85.
		 */
		float validRate = 0.7f;
		public ShineStar(float width, float height) {
			super(Assets.particle_star);
			Utilities.setCenterOrigin(this);
			setTouchable(Touchable.disabled);
			mHalfWidth = width/2;
			mHalfHeight = height/2;
			addAction(Actions.forever(Actions.rotateBy(360,3)));
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// only the endless rotation is left, so start a new twinkle
			if(getActions().size == 1){
				restart();
			}
		}
		public void restart(){
			setPosition(mHalfWidth + MathUtils.random(-mHalfWidth*validRate,mHalfWidth*validRate),  
					mHalfHeight + MathUtils.random(-mHalfHeight*validRate,mHalfHeight*validRate) );
			setScale(0);
			// random(4) returns a whole number from 0 to 4, so each twinkle cycle lasts 2 to 6
			// seconds.
			float delay = MathUtils.random(4);
			addAction(Actions.sequence(
					Actions.scaleTo(1,1, 1),
					Actions.scaleTo(0,0, 1),
					Actions.delay(delay)));
		}

	}



}
