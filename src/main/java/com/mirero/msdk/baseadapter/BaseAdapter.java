/*
 * Base class for channel adapters. MSDK fills the public fields after building the adapter by
 * reflection. Subclasses implement the abstract channel calls and report outcomes through the
 * after* methods, which become MSDKListener callbacks or, for login, a server request. Channel
 * failures are reported as type 2. The lifecycle hooks do nothing except in resume, pause and
 * destroy, which drive the heartbeat timer, so overrides of those should call super.
 */
package com.mirero.msdk.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mirero.msdk.bean.GameRoleInfo;
import com.mirero.msdk.bean.MOrderInfo;
import com.mirero.msdk.interfaces.IMActivitySDK;
import com.mirero.msdk.listener.MSDKListener;
import com.mirero.msdk.mhelper.HeartBeatTimer;
import com.mirero.msdk.mhelper.MConfigParamsHelper;
import com.mirero.msdk.request.MSDKRequester;
import com.mirero.msdk.util.WDLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 渠道适配器基类。渠道失败以 type 2 回调，服务器失败以 type 3 回调
 */
public abstract class BaseAdapter implements IMActivitySDK {
    /**
     * This is the application context from MSDK.init.
     */
    public Context context;
    public MSDKListener listener;
    public IAdapterCallback callback;
    /**
     * Set by MSDK.login before each login; login results report it back.
     */
    public String loginId;
    /**
     * Set by MSDK.login; afterLoginSDK passes it to the login request callback.
     */
    public Activity loginActivity;
    /**
     * Set once the server order succeeds; afterPaySDK dereferences it, so it must not be called
     * before an order exists.
     */
    public MOrderInfo currentOrder;
    public boolean isLandScape;

    public abstract void initSDK(Activity activity);
    public abstract void login(Activity activity, String platformName);
    public abstract void logout(Activity activity);
    public abstract void pay(Activity activity, MOrderInfo moderInfo, GameRoleInfo gameInfo, JSONObject jsonParams);
    public abstract void exit(Activity activity);

    /**
     * Same config lookup as MSDK.getExtrasConfig.
     */
    public String getSdkParam(String key) { return MConfigParamsHelper.getInstance().getSDKParam(key); }

    /**
     * 渠道登录结果转为服务器 login 请求的账号参数
     */
    public String getApiLoginAccount(Map<String, String> map) { return new JSONObject(map).toString(); }

    public void afterInitSDK() { listener.onInitSuccess(); }
    public void afterInitSDKFailed(int code, String msg) { listener.onInitFailed(2, code, msg); }

    /**
     * The channel account is sent to the server as "login"; the verified result goes through
     * LoginRequestCallback. It needs MSDK.login to have set loginId and loginActivity.
     */
    public void afterLoginSDK(String account) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", account);
        MSDKRequester.getInstance().request("login", params,
                new LoginRequestCallback(this, loginActivity, loginId, listener, callback));
    }

    public void afterLoginSDKFailed(int code, String msg) { listener.onLoginFailed(loginId, 2, code, msg); }
    public void afterPaySDK() { listener.onPaySuccess(currentOrder.getOrderId()); }
    public void afterPaySDKFailed(int code, String msg) { listener.onPayFailed(2, code, msg); }

    public void afterLogoutSDK() {
        // The heartbeat stops before the game hears of the logout.
        HeartBeatTimer.getInstance().stopHeartBeat();
        listener.onLogout();
    }

    public void afterLogoutSDKFailed(int code, String msg) { listener.onLogoutFailed(2, code, msg); }
    public void afterExitSDK() { listener.onExit(); }

    /**
     * Calls onLoginVerified, which starts the heartbeat and reads the stored user, then hands that
     * user to the game with the attempt's loginId.
     */
    static void onLoginRequestSuccess(BaseAdapter adapter, Activity activity, String loginId, String msg, JSONObject content,
            MSDKListener listener, IAdapterCallback callback) {
        listener.onLoginSuccess(loginId, callback.onLoginVerified(activity));
    }

    /**
     * Default role report used by MSDK.submitGameData: sends the data type and the full role JSON
     * as "role", and only logs the reply.
     */
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", gameInfo.getDataType());
        params.put("data", gameInfo.toString());
        MSDKRequester.getInstance().request("role", params,
                (code, msg, content) -> WDLogUtils.d("role report, code=" + code + ", msg=" + msg));
    }

    /**
     * Returning false lets MSDK.init request the configured permissions itself.
     */
    public boolean isHandlePermission(Activity activity) { return false; }
    public boolean isShowExitDialog() { return false; }

    @Override public void onCreate(Activity activity, Bundle savedInstanceState) { }
    @Override public void onStart(Activity activity) { }
    @Override public void onRestart(Activity activity) { }
    /**
     * These three hooks pause, resume and destroy the shared heartbeat timer.
     */
    @Override public void onResume(Activity activity) { HeartBeatTimer.getInstance().onResume(); }
    @Override public void onPause(Activity activity) { HeartBeatTimer.getInstance().onPause(); }
    @Override public void onStop(Activity activity) { }
    @Override public void onDestroy(Activity activity) { HeartBeatTimer.getInstance().destroyHeartBeat(); }
    @Override public void onNewIntent(Intent intent) { }
    @Override public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
    @Override public void onBackPressed() { }
}
