/*
 * Runs one heartbeat tick: it sends a tick request, resets the timer's elapsed-time bookkeeping,
 * and reposts itself so ticks repeat every HEART_BEAT_INTERVAL until removed.
 */
package com.mirero.msdk.mhelper;

import com.mirero.msdk.request.MSDKRequester;
import com.mirero.msdk.util.WDLogUtils;

final class HeartBeatTask implements Runnable {
	
	final HeartBeatTimer timer;
	
	HeartBeatTask(HeartBeatTimer timer) {
		this.timer = timer;
	}

	@Override
	public final void run() {
		
		WDLogUtils.d("TestTimer --> Timer tick");
		
		MSDKRequester.getInstance().sendHeartBeatTick(timer.activity,new HeartBeatTickCallback(this));
		// 时间间隔完毕，重置开始时间，总时间置为0
		timer.resumeTime = System.currentTimeMillis();
		timer.totalTime = 0;
		timer.handler.postDelayed(this, HeartBeatTimer.HEART_BEAT_INTERVAL);
	}
	
}
