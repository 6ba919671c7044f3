/*
 * Initialises MSDK in onCreate with itself as the listener, and passes each Activity lifecycle
 * callback to the SDK after the superclass call. Every listener callback becomes one space-joined
 * line that is printed and appended to results, where the tests look for it.
 */
package com.mirero.msdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirero.msdk.MSDK;
import com.mirero.msdk.bean.ChannelUserInfo;
import com.mirero.msdk.bean.MInitParams;
import com.mirero.msdk.interfaces.IMSDK;
import com.mirero.msdk.listener.MSDKListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's activity, the one that game_launch_activity names: inits the SDK, forwards its
 * lifecycle and prints (and keeps) every MSDKListener result.
 */
public class GameActivity extends Activity implements MSDKListener {
    /**
     * Public so that the test base's result() can find and remove the first entry starting with a
     * given prefix.
     */
    public final List<String> results = new ArrayList<String>();
    private final IMSDK sdk = MSDK.getInstance();

    /**
     * Joins the parts with single spaces, so ("onPayFailed", 2, 13007, "unpaid") becomes
     * "onPayFailed 2 13007 unpaid". A message that contains spaces splits into several words.
     */
    private void result(Object... parts) {
        String result = TextUtils.join(" ", parts);
        System.out.println("MSDKListener." + result);
        results.add(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init outcome comes back through onInitSuccess or onInitFailed below, and the test
        // base waits for it before each test.
        sdk.init(this, new MInitParams(), this);
        sdk.onCreate(this, savedInstanceState);
    }

    @Override protected void onStart() { super.onStart(); sdk.onStart(this); }
    @Override protected void onRestart() { super.onRestart(); sdk.onRestart(this); }
    @Override protected void onResume() { super.onResume(); sdk.onResume(this); }
    @Override protected void onPause() { super.onPause(); sdk.onPause(this); }
    @Override protected void onStop() { super.onStop(); sdk.onStop(this); }
    @Override protected void onDestroy() { super.onDestroy(); sdk.onDestroy(this); }
    @Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); sdk.onNewIntent(intent); }
    @Override public void onBackPressed() { super.onBackPressed(); sdk.onBackPressed(); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override public void onInitSuccess() { result("onInitSuccess"); }
    @Override public void onInitFailed(int type, int code, String msg) { result("onInitFailed", type, code, msg); }
    @Override public void onLogout() { result("onLogout"); }
    @Override public void onLogoutFailed(int type, int code, String msg) { result("onLogoutFailed", type, code, msg); }
    @Override public void onPaySuccess(String orderId) { result("onPaySuccess", orderId); }
    @Override public void onPayFailed(int type, int code, String msg) { result("onPayFailed", type, code, msg); }
    @Override public void onExit() { result("onExit"); }

    @Override
    public void onLoginSuccess(String loginId, ChannelUserInfo user) {
        // The word order is fixed for the tests: loginId, uid, token and channel uid sit at
        // indexes 1 to 4 of the split line.
        result("onLoginSuccess", loginId, user.getUid(), user.getToken(), user.getChannelUid());
    }

    @Override
    public void onLoginFailed(String loginId, int type, int code, String msg) {
        // After splitting, type and code sit at indexes 2 and 3.
        result("onLoginFailed", loginId, type, code, msg);
    }
}
