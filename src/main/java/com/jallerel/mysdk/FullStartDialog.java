/*
 * Shows a full-screen splash ad dialog picked at random from SDK.fullImage, logs show and click
 * events with MobclickAgent, and closes itself after the entry's duration, or at once when no
 * bitmap is loaded. closeDialog dismisses the dialog and then sends a message to MyHandler.
 * MyHandler clears the image, cancels the timer and recycles the bitmap on the thread that ran
 * onCreate.
 */
package com.jallerel.mysdk;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class FullStartDialog extends Dialog {
	String apkTitle = "";
	Context mContext;
	private String url = "";
	private int duration=5000;
	ImageView fullimg;
	MyHandler myHandler;
	Timer timer;
	Bitmap bitmap;
	public FullStartDialog(Context context) {
		super(context, R.style.dialog_splash);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_banner);
		ImageView close = (ImageView) findViewById(R.id.close);
		fullimg = (ImageView) findViewById(R.id.fullimg);
		myHandler = new MyHandler();
     
		if (SDK.fullImage.size() > 0) {
			int index = SDK.random(SDK.fullImage.size());
			apkTitle = SDK.fullImage.get(index).title;
			MobclickAgent.onEvent(mContext, "show_start_ad", apkTitle);
			url = SDK.fullImage.get(index).url;
			bitmap=SDK.getBitMap(SDK.IMAGE_PRE + SDK.fullImage.get(index).imgpath.hashCode());
			// Rotate the portrait image so it fills a landscape screen
			if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE&&bitmap!=null){
				Matrix m=new Matrix();
				m.setRotate(-90, (float)bitmap.getWidth()/2,(float)bitmap.getHeight()/2); 
				try{
					// A rotation of -90 degrees makes the result's width and height swap. If an
					// OutOfMemoryError is thrown, the unrotated bitmap stays in use.
					bitmap=Bitmap.createBitmap(bitmap, 0,0, bitmap.getWidth(), bitmap.getHeight(),m, true);
				}catch(OutOfMemoryError e){}
			}
			if(bitmap!=null)
				fullimg.setImageBitmap(bitmap);
			// The entry's duration is scaled to milliseconds for the timer, so a value of 3 gives
			// 3000 ms.
			duration=(int) (1000*SDK.fullImage.get(index).duration);
		}
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});
		fullimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The url stays empty when the list has no entries, and then a tap does nothing.
				if (!url.equals("")) {
					MobclickAgent.onEvent(mContext,"click_start_ad",apkTitle);
					Util.invokeURL(mContext, url);
				}
			}
		});
		if(bitmap!=null){
			timer=new Timer();
			TimerTask task=new TimerTask(){
				public void run() {
					closeDialog();				
				}
			};
			timer.schedule(task, duration);
		}else{
			// Without an image there is nothing to show, so the dialog closes as soon as show()
			// is done; a dismiss from inside onCreate comes before the dialog is showing.
			myHandler.post(new Runnable() {
				public void run() {
					closeDialog();
				}
			});
		}
	}
	@Override
	public void onBackPressed(){
		closeDialog();
	}
	
	public void closeDialog(){
		dismiss();
		// closeDialog can run more than once, from the timer, the close button or back. Repeats
		// are harmless, because the handler nulls the bitmap after recycling it.
		myHandler.sendEmptyMessage(0);
	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// The view is cleared before recycle, so it never draws a recycled bitmap.
			fullimg.setImageBitmap(null);
			if(timer!=null)
				timer.cancel();
			if(bitmap!=null){
				bitmap.recycle();
				bitmap=null;
			}
		}
	}
}
