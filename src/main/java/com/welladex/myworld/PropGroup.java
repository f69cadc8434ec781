/*
 * A draggable button for one prop type that shows a hidden copy of its image plus a finger while
 * the prop is being dragged. A drag starts only when the prop is in stock, or used up but
 * affordable with the player's gold. Otherwise a used-up prop reports too little gold, and a
 * locked one does nothing. Down, drag and up events go to PropHandMove with the point offset by
 * (+5, +70) in the parent's space. Gold is deducted only when HandUp reports the prop was used
 * while the state was useup.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.ImageFont;

public class PropGroup extends Group
{
	boolean enabled = true;
	Image propImage;
	ImageFont propNumFont;
	
	Group propIndicator = new Group(); 
	Group price_group = new Group(); 
	Group propnum_group = new Group();
	
	int prop_type=0;
	/**
	 * Compared against the locked, stock and useup constants below.
	 */
	int stock_state =0;//0 buy,1 use ,2 lock
	
	static final int type_hummer=0,type_bomb=1,type_rocket=2,type_colorpen=3;
	static final int locked=2, stock=1, useup=0;
	/**
	 * Indexed by prop_type, so the type must be 0..3.
	 */
	static final int[] price ={1,1000,1500,2000};
	
	public int prop_count;
	
	PropHandMove propHandMove;
	public PropGroup(int type,PropHandMove propHandMove)
	{
		this.propHandMove=propHandMove;
		prop_type=type;
		init();
	}
	public void init()
	{
		// The image is Assets.hummer whatever prop_type is.
		propImage = new Image(Assets.hummer);
		addActor(propImage);
		propImage.setPosition(22,18);
		
		propIndicator.setPosition(propImage.getX(),propImage.getY());
		propIndicator.addActor(new Image(Assets.hummer));
		Image handImage = new Image(Assets.prop_finger);
		handImage.setPosition(-3,26);
		propIndicator.addActor(handImage);
		addActor(propIndicator);
		propIndicator.setVisible(false);
		
		this.addListener(new InputListener(){
			float startX;
			float startY;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				boolean hasProcess = false;
				
				if (stock_state == stock || (stock_state == useup && MyGame.info.x_gold>=price[prop_type])) 
				{
					startX = x;
					startY = y;
					propIndicator.setVisible(true);
					propImage.setColor(propImage.getColor().r, propImage.getColor().g, propImage.getColor().b, propImage.getColor().a * 0.5f);
					propHandMove.HandDown(prop_type,propIndicator.getX()+getX()+5, propIndicator.getY()+getY()+70);
					hasProcess = true;
					toFront();
				}

				else  if (stock_state == useup && MyGame.info.x_gold < price[prop_type]){
					propHandMove.NoEnoughGold();
				}
					
				
				// In scene2d, only a touch that returns true here receives the later touchDragged
				// and touchUp calls.
				return hasProcess;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				putBack();
				boolean hasUseProp = propHandMove.HandUp(prop_type,getX() + x+5, getY() + y+70);
				// In-stock props are not charged here.
				if (hasUseProp && stock_state == useup)
					MyGame.info.x_gold -= price[prop_type]; 
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer)
			{
				// Moves by the change since the last event, so the indicator follows the finger.
				propIndicator.moveBy(x - startX, y - startY);
				startX = x;
				startY = y;
				propHandMove.HandDragged(prop_type,propIndicator.getX() + getX()+5, propIndicator.getY() + getY()+70);
			}
			
		});
	}
	
	public void putBack(){
		// Doubling alpha undoes the halving from touchDown, e.g. 1 → 0.5 → 1.
		propImage.setColor(propImage.getColor().r, propImage.getColor().g, propImage.getColor().b, propImage.getColor().a * 2f);
		propIndicator.setPosition(propImage.getX(),propImage.getY());
		propIndicator.setVisible(false);
	}
	
	/**
	 * Callbacks for a drag, with positions in the parent's coordinates.
	 */
	public interface PropHandMove
	{
		public void HandDown(int propType,float x, float y);
		
		public boolean HandUp(int propType,float x,float y);
		
		public void HandDragged(int propType,float x, float y);
		
		public void NoEnoughGold();
	}

	
}
