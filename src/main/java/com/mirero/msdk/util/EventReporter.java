/*
 * Sends analytics events as "event" requests carrying the event name, the stored uid and the map
 * serialized as JSON text; replies are only logged.
 */
package com.mirero.msdk.util;

import android.content.Context;

import com.mirero.msdk.request.MSDKRequester;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 事件上报，登录后的事件带上登录用户的 uid
 */
public class EventReporter {
    /**
     * Empty until the two-argument report sets it; every event sends it.
     */
    private static String uid = "";

    /**
     * This overload only records the uid and sends nothing.
     */
    public static void report(Context context, String userId) {
        uid = userId;
    }

    public static void report(Context context, String event, Map map) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("event", event);
        params.put("uid", uid);
        params.put("data", new JSONObject(map).toString());
        MSDKRequester.getInstance().request("event", params,
                (code, msg, content) -> WDLogUtils.d("event " + event + ", code=" + code + ", msg=" + msg));
    }
}
