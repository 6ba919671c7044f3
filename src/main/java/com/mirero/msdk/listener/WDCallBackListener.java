/*
 * checkSensitiveWord relays server results through it; a missing parameter gives 11004.
 */
package com.mirero.msdk.listener;

import org.json.JSONObject;

/**
 * 通用结果回调，code 200 为成功
 */
public interface WDCallBackListener {
    void onCallBack(int code, String msg, JSONObject data);
}
