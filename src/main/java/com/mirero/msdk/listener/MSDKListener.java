/*
 * Game-supplied receiver of SDK outcomes. Login results carry the loginId that MSDK.login
 * generated, so the game can match each result to its attempt.
 */
package com.mirero.msdk.listener;

import com.mirero.msdk.bean.ChannelUserInfo;

/**
 * SDK结果回调。type 2 为渠道失败，type 3 为服务器失败
 */
public interface MSDKListener {
    void onInitSuccess();
    void onInitFailed(int type, int code, String msg);
    void onLoginSuccess(String loginId, ChannelUserInfo userInfo);
    void onLoginFailed(String loginId, int type, int code, String msg);
    void onLogout();
    void onLogoutFailed(int type, int code, String msg);
    void onPaySuccess(String orderId);
    void onPayFailed(int type, int code, String msg);
    void onExit();
}
