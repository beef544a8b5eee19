/*
 * Full-screen arc progress that counts up on its own and closes itself at 100. A timer fires every
 * 100 ms after a one-second delay and posts each step to the UI thread, since views may only be
 * touched there, where it adds 1. Starting from 0, that is 100 ticks, about eleven seconds in all.
 */
package com.cb.power.phone.cleaner.free.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cb.power.phone.cleaner.free.R;
import com.github.lzyzsd.circleprogress.ArcProgress;

import java.util.Timer;
import java.util.TimerTask;

public class CustomSeekBar extends Activity {

	private ArcProgress arcProgress;
	
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.custom_progress);
		arcProgress = (ArcProgress) findViewById(R.id.arc_progresscpu);
		
		
		
		 timer = new Timer();
		 timer.schedule(new TimerTask() {

		     @Override
		     public void run() {

		    	 runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						
						arcProgress.setProgress(arcProgress.getProgress()+1);
						
						if (arcProgress.getProgress() == 100) {
							
							timer.cancel();
							finish();
						}
						
					}
				});
		    	 
		     }

		 }, 1000,100);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the ticks if the screen closes before reaching 100.
		timer.cancel();
	}
	

}
