// Stand-in for the channel SDK's result listener (not the channel's code): the calls SDK8uAdapter implements.
package com.junyu.sdk.interfaces;

import com.junyu.sdk.beans.UserInfo;

public interface ISdkResultListener {
    void onInitSuccess();
    void onInitFailed(String errMsg);
    void onLoginSuccess(UserInfo userInfo);
    void onLoginCancel();
    void onLoginFailed(String errMsg);
    void onSetRoleInfoSuccess();
    void onSetRoleInfoFailed(String errMsg);
    void onPaySuccess(String orderId, String cpOrderId, String extString);
    void onPayCancel(String cpOrderId);
    void onPayFailed(String cpOrderId, String errMsg);
    void onSwitchAccountSuccess(UserInfo userInfo);
    void onSwitchAccountCancel();
    void onSwitchAccountFailed(String errMsg);
    void onLogoutSuccess();
    void onLogoutFailed(String errMsg);
    void onExitSuccess();
    void onExitFailed(String errMsg);
}
