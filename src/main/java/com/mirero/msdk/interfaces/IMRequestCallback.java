/*
 * MSDKRequester calls this on the main thread with the parsed reply.
 */
package com.mirero.msdk.interfaces;

import org.json.JSONObject;

/**
 * 服务器请求的回调，code 200 为成功
 */
public interface IMRequestCallback {
    void onMSDKRequestCallback(int code, String msg, JSONObject content);
}
