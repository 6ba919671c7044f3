/*
 * Handles each heartbeat reply: any non-200 code, -1 network errors included, shows msg on the
 * timer's activity and stops the heartbeat; a 200 reply does nothing.
 */
package com.mirero.msdk.mhelper;

import com.mirero.msdk.interfaces.IMRequestCallback;
import com.mirero.msdk.util.WDUtil;

import org.json.JSONObject;

/**
 * 心跳返回非 200 时提示并停止心跳
 */
final class HeartBeatTickCallback implements IMRequestCallback {
    final HeartBeatTask task;

    HeartBeatTickCallback(HeartBeatTask task) {
        this.task = task;
    }

    @Override
    public final void onMSDKRequestCallback(int code, String msg, JSONObject content) {
        if (code != 200) {
            WDUtil.showTip(task.timer.activity, msg);
            task.timer.stopHeartBeat();
        }
    }
}
