/*
 * Schedules a repeating heartbeat request on a Handler, pausing and resuming it with the activity
 * so only foreground time counts toward each interval. The expected order is init, then
 * startHeartBeat, then onPause/onResume pairs, ending with stopHeartBeat or destroyHeartBeat.
 * Every method does nothing while GlobalSettings.heartbeatType is 0. resumeTime and totalTime are
 * shared with HeartBeatTask, which resets them on each tick.
 */
package com.mirero.msdk.mhelper;

import android.app.Activity;
import android.os.Handler;

import com.mirero.msdk.global.GlobalSettings;
import com.mirero.msdk.util.WDLogUtils;

/**
 * 心跳定时器
 * 
 * 
 */
public final class HeartBeatTimer {

	private static HeartBeatTimer instance;

	private Runnable heartBeatRunnable;

	Handler handler;
	/**
	 * Foreground milliseconds already spent in the current interval, summed across pauses.
	 */
	long totalTime = 0;
	long resumeTime = 0;
	private long pauseTime = 0;

	 private boolean isStartHeartBeat = false;
	// 时间间隔为3分钟
	static long HEART_BEAT_INTERVAL = 3 * 60 * 1000;
	Activity activity;

	public static HeartBeatTimer getInstance() {
		if (instance == null) {
			instance = new HeartBeatTimer();
		}
		return instance;
	}

	private HeartBeatTimer() {
	}

	/**
	 * 轮询进行初始化   step1
	 * 
	 * @param activity
	 *            上下文对象
	 */
	public final void init(Activity activity) {
		if(GlobalSettings.heartbeatType == 0){
			return;
		}
		this.activity = activity;
		// new Handler() binds to the calling thread's Looper, so init must run on a thread that
		// has one.
		handler = new Handler();
		heartBeatRunnable = new HeartBeatTask(this);
	}

	/**
	 * 触发轮询事件，开始轮询  step2
	 */
	public final void startHeartBeat() {
		try {
			if(GlobalSettings.heartbeatType == 0){
				return;
			}
			WDLogUtils.d("TestTimer --> startHeartBeat    totalTime = " + totalTime);
			if (handler != null && heartBeatRunnable != null) {
				
				isStartHeartBeat = true;
				
				handler.postDelayed(heartBeatRunnable, HEART_BEAT_INTERVAL);
				resumeTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * activity的生命周期onResume，轮询的事件在停止后恢复轮询  step3
	 */
	public final void onResume() {
		try {
			if(GlobalSettings.heartbeatType == 0){
				return;
			}
			
			WDLogUtils.d("TestTimer --> onResume    totalTime = " + totalTime + "    isStartHeartBeat = " + isStartHeartBeat);
			
			if (handler == null || heartBeatRunnable == null) {
				return;
			}
			
			// A zero total means no pause was counted since start or the last tick, so nothing is
			// posted here.
			if (totalTime == 0) {
				return;
			}
			
			if (!isStartHeartBeat) {
				return;
			}
			
			resumeTime = System.currentTimeMillis();

			if (totalTime >= HEART_BEAT_INTERVAL) {
				
				WDLogUtils.d("TestTimer --> onResume >>> 1");
				
				handler.postDelayed(heartBeatRunnable,
						HEART_BEAT_INTERVAL);
				resumeTime = System.currentTimeMillis();
			} else {
				
				WDLogUtils.d("TestTimer --> onResume >>> 2");
				
				// Posts only the remainder: with the 180000 ms interval, a pause after 60000 ms of
				// foreground time leaves totalTime 60000, so the next tick fires after 120000 ms.
				handler.postDelayed(heartBeatRunnable,
						HEART_BEAT_INTERVAL - totalTime);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * activity的生命周期onPause，轮询的事件在停止后暂停  step4
	 */
	public final void onPause() {
		try {
			if(GlobalSettings.heartbeatType == 0){
				return;
			}
			
			WDLogUtils.d("TestTimer --> onPause");
			
			if (handler == null || !isStartHeartBeat) {
				return;
			}
			pauseTime = System.currentTimeMillis();
			// Adds the foreground span since the last resume or tick, then removes the pending
			// tick so no heartbeat fires while paused.
			totalTime += pauseTime - resumeTime;
			handler.removeCallbacks(heartBeatRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结束轮询  step5
	 */
	public final void stopHeartBeat() {
		try {
			if(GlobalSettings.heartbeatType == 0){
				return;
			}
			
			WDLogUtils.d("TestTimer --> stopHeartBeat");
			
			totalTime = 0;
			isStartHeartBeat = false;
			if (handler != null && heartBeatRunnable != null) {
				handler.removeCallbacks(heartBeatRunnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 销毁轮询  step6
	 */
	public final void destroyHeartBeat() {
		try {
			if(GlobalSettings.heartbeatType == 0){
				return;
			}
			
			WDLogUtils.d("TestTimer --> destoryHeartBeat");
			
			totalTime = 0;
			isStartHeartBeat = false;
			if (handler != null && heartBeatRunnable != null) {
				handler.removeCallbacks(heartBeatRunnable);
				// Nulling handler and runnable makes start and resume do nothing until init is
				// called again.
				heartBeatRunnable = null;
				handler = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
