/*
 * Runs server init before channel init. init stores the adapter in a static field and sends an
 * empty "init" request. onInitRequestSuccess then calls that stored adapter's initSDK, so it
 * depends on init having run.
 */
package com.mirero.msdk.mhelper;

import android.app.Activity;

import com.mirero.msdk.baseadapter.BaseAdapter;
import com.mirero.msdk.listener.MSDKListener;
import com.mirero.msdk.request.MSDKRequester;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 服务器初始化成功后再初始化渠道SDK
 */
public final class InitHandler {
    private static BaseAdapter adapter;

    public static void init(Activity activity, BaseAdapter baseAdapter, MSDKListener listener) {
        adapter = baseAdapter;
        MSDKRequester.getInstance().request("init", new HashMap<String, String>(),
                new InitRequestCallback(activity, listener));
    }

    static void onInitRequestSuccess(Activity activity, JSONObject content, MSDKListener listener) {
        adapter.initSDK(activity);
    }
}
