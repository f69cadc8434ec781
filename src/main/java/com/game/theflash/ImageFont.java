package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ImageFont extends Group{
	private String num = "";
	private TextureRegion[] texs;
	private float fontWidth;
	private float fontHeight;
	float scale;
	public ImageFont(TextureRegion tex,int length,float scale_distance){
		// The strip is cut into length equal-width cells along one row; any leftover pixels at the
		// right are dropped.
		texs = tex.split(tex.getRegionWidth()/length,
				tex.getRegionHeight())[0];
		fontWidth = texs[0].getRegionWidth();
		fontHeight = texs[0].getRegionHeight();
		scale = scale_distance;
		setSize(fontWidth*scale, fontHeight);
	}
	public ImageFont(TextureRegion tex){
		this(tex, 10, 1);
	}
	public ImageFont(TextureRegion tex,float scale_distance){
		this(tex, 10, scale_distance);
	}
	public ImageFont(TextureRegion tex,int length){
		this(tex, length, 1);
	}
	public void setText(String number){
		num = number;
		setSize(fontWidth*num.length()*scale, fontHeight);
	}
	@Override
	public void draw(Batch spriteBatch, float alpha){
		super.draw(spriteBatch, alpha);
		 
		for(int i = 0 ;i<num.length();i++){
			// Digits map to cells 0 to 9 and 'x' to cell 10 where the strip has it; every other
			// character draws cell 0.
			// Glyphs are drawn at their natural width but spaced by fontWidth*scale, so a scale
			// below 1 makes them overlap.
			spriteBatch.draw(texs[getIndex(num.substring(i,i+1))],i*fontWidth*scale+getX(),getY(),fontWidth,fontHeight);
		}

	}
	
	public int getIndex(String s) {
		int asc = getAsc(s);
		if(asc >= '0' && asc <= '9'){
			return asc - '0';
		}else if(asc == 'x' && texs.length > 10){
			// Only a strip with an 11th cell has 'x'; others draw cell 0 for it.
			return 10;//对应texs[10]
		}else{
			return 0;
		}
	}
    /** 取得某个字符的ASCII值 */ 
      public static int getAsc(String st){ 
          // Only the first byte of the platform-default encoding is used, so non-ASCII characters
          // give a meaningless value.
          return st.getBytes()[0]; 
      }

      /** 取得指定ASCII值的字符 */ 
      public static char backchar(int backnum){ 
          return (char)backnum; 
      }  
}
