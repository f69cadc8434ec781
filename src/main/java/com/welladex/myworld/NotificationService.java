/*
 * Android service that, once started, checks every 30 seconds whether reminders are enabled in
 * preferences. If enough whole days have passed since the stored prompt time, it posts a
 * notification that opens MainActivity. PROMPT_DAY indexes DAYS to choose the required gap, and
 * each notification advances it and resets the clock, so gaps run 1, 2 and 3 days and then stay at
 * 3.
 */
package com.welladex.myworld;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationService extends Service {
    /**
     * Set true by the first start command and never reset in this class.
     */
    public static boolean has_start = false;
    public static final String SHOW_PROMPT = "lock_hp_prompt";
    public static final String PROMPT_TIME = "prompt_time";
    public static final String PROMPT_DAY = "prompt_day";
    public static final int[] DAYS = new int[] { 1,2,3,3 };  //每天提醒的天数，距离上次游戏多少天提示一次
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int result = super.onStartCommand(intent, flags, startId);
		has_start = true;
		sharedPreferences = getSharedPreferences(Settings.pref_file, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Each start command creates a new Timer whose task runs at once and then every 30000 ms.
        Timer timer = new Timer(); 
        TimerTask task=new TimerTask(){  
            @Override  
            public void run() {  
            	if(sharedPreferences.getBoolean(SHOW_PROMPT, false)){
		            	long cur_time = System.currentTimeMillis();
		            	long last_time = sharedPreferences.getLong(PROMPT_TIME, 0);
		            	// If no time is stored yet, the current time is saved as the starting
		            	// point, so days is 0 on this check.
		            	if(last_time==0){
		            		last_time = cur_time;
		            		editor.putLong(PROMPT_TIME, cur_time);
		            		editor.commit();
		            	}
		            	// Integer division rounds down, so 47 hours since the last prompt count as
		            	// 1 day.
		            	int days = (int) ((cur_time-last_time)/(24*60*60*1000));
		            	
		            	int promp_day = sharedPreferences.getInt(PROMPT_DAY, 0);
		            	// A negative stored index is reset to 0 and the clock restarts, so DAYS is
		            	// never read at a negative index.
		            	if(promp_day<0){
		            		promp_day = 0;
		            		editor.putLong(PROMPT_TIME, cur_time);
		            		editor.commit();
		            	}
		            	// Example: index 0 and days 1 meet DAYS[0] of 1, so the index becomes 1,
		            	// the time is reset, and the next notice needs 2 days. At index 3 the gap
		            	// stays 3.
		            	if(days>=DAYS[promp_day]){
		            		promp_day++;
		            		if(promp_day>DAYS.length-1) promp_day = DAYS.length-1;
		            		editor.putInt(PROMPT_DAY, promp_day);
		            		editor.putLong(PROMPT_TIME, cur_time);
		            		editor.commit();
		            		addNotificaction();
		            	}
	            } 
           }  
        };  
        timer.schedule(task, new Date(), 30000);
		return result;
	}
	
	

	private void addNotificaction() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = getString(R.string.app_name)+"!";
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = -1;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		Intent notificationIntent = new Intent(NotificationService.this,
				MainActivity.class);
		// FLAG_ONE_SHOT makes the pending intent usable only once.
		PendingIntent contentIntent = PendingIntent.getActivity(
				NotificationService.this, 0, notificationIntent,
				PendingIntent.FLAG_ONE_SHOT);
		// 设置通知布局，通知内容等信息
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.custom);
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		// The fixed id 1 makes each new reminder replace the previous one.
		notificationManager.notify(1, notification);
	}
	
}
