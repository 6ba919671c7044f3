// Stand-in for the channel's sign-in and billing SDK (not the channel's code): the members SDK8uAdapter
// calls, answering on the main looper. Init fails for an empty app id, login signs in a guest account,
// pay answers unpaid. Cancel, failure, a paid answer and the channel's own account switch happen only
// when a test's own call asks for them.
package com.junyu.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.RoleInfo;
import com.junyu.sdk.beans.UserInfo;
import com.junyu.sdk.interfaces.ISdkResultListener;

import java.util.UUID;

public class Game8USDK {
    private static final Game8USDK instance = new Game8USDK();
    private ISdkResultListener listener;
    private String appId;
    private int guests, payments;
    /** Set only by a test's own call. null: the usual answer (pay: unpaid); "cancel"; "paid" (pay); else a failure with that text. */
    public String loginAnswer, payAnswer, logoutAnswer;
    /** Set only by a test's own call: the account that the next login signs in instead of a guest. */
    public UserInfo nextUser;
    public boolean supportExitDialog;
    /** What the game last handed to the channel. */
    public OrderInfo lastOrder;
    public RoleInfo lastRole;
    public int lastRoleType;

    public static Game8USDK getInstance() { return instance; }
    private void answer(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }

    public void init(String appId, Activity activity) {
        this.appId = appId;
        answer(() -> {
            if (TextUtils.isEmpty(this.appId)) {
                listener.onInitFailed("empty app id");
            } else {
                listener.onInitSuccess();
            }
        });
    }

    public void setSDKListener(ISdkResultListener listener) { this.listener = listener; }

    public void login(Activity activity) {
        UserInfo user = nextUser != null ? nextUser : new UserInfo("guest" + ++guests, UUID.randomUUID().toString());
        nextUser = null;
        answer(() -> {
            if (loginAnswer == null) {
                listener.onLoginSuccess(user);
            } else if (loginAnswer.equals("cancel")) {
                listener.onLoginCancel();
            } else {
                listener.onLoginFailed(loginAnswer);
            }
        });
    }

    /** Only a test's own call: the channel's account switch to user. */
    public void switchAccount(UserInfo user) { answer(() -> listener.onSwitchAccountSuccess(user)); }

    public void logout(Activity activity) {
        answer(() -> {
            if (logoutAnswer == null) {
                listener.onLogoutSuccess();
            } else {
                listener.onLogoutFailed(logoutAnswer);
            }
        });
    }

    public void pay(OrderInfo order, Activity activity) {
        lastOrder = order;
        answer(() -> {
            if ("paid".equals(payAnswer)) {
                listener.onPaySuccess("8u" + ++payments, order.cpOrderId, order.extString);
            } else if ("cancel".equals(payAnswer)) {
                listener.onPayCancel(order.cpOrderId);
            } else {
                listener.onPayFailed(order.cpOrderId, payAnswer == null ? "unpaid" : payAnswer);
            }
        });
    }

    public void setRoleInfo(RoleInfo role, int type, Activity activity) {
        lastRole = role;
        lastRoleType = type;
        answer(() -> listener.onSetRoleInfoSuccess());
    }

    public boolean isSupportExitDialog() { return supportExitDialog; }
    public void exit(Activity activity) { answer(() -> listener.onExitSuccess()); }
    public void showFloatWindow(Activity activity) { }
    public void onCreate(Activity activity) { }
    public void onStart(Activity activity) { }
    public void onRestart(Activity activity) { }
    public void onResume(Activity activity) { }
    public void onPause(Activity activity) { }
    public void onStop(Activity activity) { }
    public void onDestroy(Activity activity) { }
    public void onNewIntent(Intent intent) { }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
}
