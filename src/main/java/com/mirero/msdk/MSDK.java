/*
 * Central singleton that the game calls through IMSDK and that the channel adapter calls back
 * through IAdapterCallback. init builds the adapter by reflection from the class named by the
 * wd_msdk_adapter config value and gives it the listener and this object. It may request the
 * configured permissions, then hands off to InitHandler. Login, payment, role reports, extension
 * calls and Activity lifecycle events are forwarded to that adapter. Payment first asks the server
 * for an order, then passes the adapter a JSON object built from the pay params, the order id and
 * the last reported role. Any call that reaches adapter needs init to have run first.
 */
package com.mirero.msdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.mirero.msdk.baseadapter.BaseAdapter;
import com.mirero.msdk.baseadapter.IAdapterCallback;
import com.mirero.msdk.bean.ChannelUserInfo;
import com.mirero.msdk.bean.GameRoleInfo;
import com.mirero.msdk.bean.MInitParams;
import com.mirero.msdk.bean.MOrderInfo;
import com.mirero.msdk.bean.MPayParams;
import com.mirero.msdk.bean.WDSensitiveWordInfo;
import com.mirero.msdk.interfaces.IMSDK;
import com.mirero.msdk.listener.MSDKListener;
import com.mirero.msdk.listener.WDCallBackListener;
import com.mirero.msdk.mhelper.HeartBeatTimer;
import com.mirero.msdk.mhelper.InitHandler;
import com.mirero.msdk.mhelper.MConfigParamsHelper;
import com.mirero.msdk.mhelper.SaveLocalHelper;
import com.mirero.msdk.request.MSDKRequester;
import com.mirero.msdk.util.EventReporter;
import com.mirero.msdk.util.WDLogUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * SDK 核心，游戏通过 IMSDK 调用，渠道适配器通过 IAdapterCallback 回调
 */
public class MSDK implements IMSDK, IAdapterCallback {
    /**
     * Created lazily by getInstance on first use.
     */
    private static MSDK instance;
    /**
     * Set only by onAppCreate; getApplication and getApplicationContext return null before that.
     */
    private Application application;
    private MSDKListener listener;
    /**
     * Null until init, which creates and wires it; setIsLandScape is the only method here that
     * checks for null.
     */
    private BaseAdapter adapter;
    /**
     * Latest role from submitGameData, added to the pay JSON; stays null until a submit succeeds.
     */
    private GameRoleInfo lastRole;

    public static MSDK getInstance() {
        if (instance == null) {
            instance = new MSDK();
        }
        return instance;
    }

    @Override
    public Context attachBaseContext(Context base) {
        // Loads the SDK config from the base context so that later config reads work; base is
        // returned unchanged.
        MConfigParamsHelper.getInstance().setMConfig(base);
        return base;
    }

    public void onAppCreate(Application application) { this.application = application; }
    /**
     * Destroys the heartbeat timer when the application terminates.
     */
    public void onAppTerminate() { HeartBeatTimer.getInstance().destroyHeartBeat(); }

    public void onAppConfigurationChanged(Configuration newConfig) {
        // Only ORIENTATION_LANDSCAPE sets true; portrait or undefined sets false, and before init
        // the call has no effect.
        setIsLandScape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void init(Activity activity, MInitParams params, MSDKListener listener) {
        this.listener = listener;
        try {
            // Needs an accessible no-argument constructor and a BaseAdapter subclass. Lookup,
            // construction and cast failures all surface as IllegalStateException carrying the
            // config key as message.
            adapter = (BaseAdapter) Class.forName(getExtrasConfig("wd_msdk_adapter")).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("wd_msdk_adapter", e);
        }
        // The adapter keeps the application context, not the Activity, so it can outlive this
        // Activity.
        adapter.context = activity.getApplicationContext();
        adapter.listener = listener;
        // Registering this core as callback lets the adapter's login path reach onLoginVerified.
        adapter.callback = this;
        // With null params the adapter's landscape flag keeps its default of false.
        if (params != null) {
            setIsLandScape(params.isLandScape());
        }
        String permissions = MConfigParamsHelper.getInstance().getFsPermission();
        // The permission list is comma-separated, for example "a,b" gives two entries, requested
        // with code 1. This happens only when the adapter does not handle permissions itself and
        // the list is not empty.
        if (!adapter.isHandlePermission(activity) && !TextUtils.isEmpty(permissions)) {
            activity.requestPermissions(permissions.split(","), 1);
        }
        // Server init comes first; InitHandler calls adapter.initSDK afterwards.
        InitHandler.init(activity, adapter, listener);
    }

    @Override
    public ChannelUserInfo onLoginVerified(Activity activity) {
        // Starts the heartbeat, then returns the user held in SaveLocalHelper.
        HeartBeatTimer.getInstance().startHeartBeat();
        return getChannelUserInfo();
    }

    @Override public String getExtrasConfig(String key) { return MConfigParamsHelper.getInstance().getSDKParam(key); }

    @Override
    public void login(Activity activity) {
        // Each attempt gets a fresh random id, which the adapter echoes in onLoginSuccess or
        // onLoginFailed so the game can match results to attempts.
        adapter.loginId = UUID.randomUUID().toString();
        // Kept for afterLoginSDK, which runs later on the adapter side.
        adapter.loginActivity = activity;
        adapter.login(activity, getSdkName());
    }

    @Override public void logout(Activity activity) { adapter.logout(activity); }

    @Override
    public void pay(Activity activity, MPayParams payParams) {
        // money and count become decimal text, for example money 600 gives "600"; string fields go
        // in as given.
        Map<String, String> params = map("money", String.valueOf(payParams.getMoney()), "productId", payParams.getProductId(),
                "productName", payParams.getProductName(), "productDesc", payParams.getProductDesc(),
                "count", String.valueOf(payParams.getCount()), "extString", payParams.getExtString());
        // The callback runs on the main thread; any non-200 code, including -1 for a network
        // error, is reported as a type 3 server failure.
        MSDKRequester.getInstance().request("order", params, (code, msg, content) -> {
            if (code != 200) {
                listener.onPayFailed(3, code, msg);
                return;
            }
            // optString yields an empty id if the reply has no order_id.
            MOrderInfo order = new MOrderInfo(content.optString("order_id"));
            // Stored so that afterPaySDK can report this order id on success.
            adapter.currentOrder = order;
            try {
                // Starts from the same fields as the order request and adds the order id and the
                // time in whole seconds, for example 12345678 ms gives "12345".
                JSONObject json = new JSONObject(params).put("cpOrderId", order.getOrderId())
                        .put("time", String.valueOf(System.currentTimeMillis() / 1000));
                // Role fields are added only after a successful submitGameData; role level is sent
                // as text.
                if (lastRole != null) {
                    json.put("serverId", lastRole.getServer_id()).put("serverName", lastRole.getServer_name())
                            .put("roleId", lastRole.getRole_id()).put("roleName", lastRole.getRole_name())
                            .put("roleLevel", String.valueOf(lastRole.getRole_level()));
                }
                adapter.pay(activity, order, lastRole, json);
            } catch (Exception e) {
                WDLogUtils.e(e.getMessage(), e);
            }
        });
    }

    @Override
    public void switchAccount(Activity activity) {
        // login runs right after logout returns, without waiting for the adapter's logout result,
        // and creates a new loginId.
        logout(activity);
        login(activity);
    }

    @Override public void exit(Activity activity) { adapter.exit(activity); }

    @Override
    public void submitGameData(Activity activity, String type, String data) {
        try {
            // data must be JSON object text; on a parse error this is only logged, and both
            // lastRole and the adapter stay untouched.
            GameRoleInfo role = new GameRoleInfo(data);
            role.setDataType(type);
            // Saved before the adapter call, so a later pay uses this role even if the adapter
            // throws.
            lastRole = role;
            adapter.submitGameRoleInfo(activity, role);
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(), e);
        }
    }

    @Override
    public void callExtMethod(Activity activity, String methodName, Object... params) {
        // Searches only methods the adapter's own class declares, not inherited ones, and takes
        // the first public match by name and arity. Argument types are not checked, so a type
        // mismatch fails inside invoke and is logged. Example: ("showFloatView", true) matches
        // showFloatView(Activity, boolean) with args [activity, true].
        for (Method method : adapter.getClass().getDeclaredMethods()) {
            if (method.getName().equals(methodName) && Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == params.length + 1) {
                Object[] args = new Object[params.length + 1];
                args[0] = activity;
                System.arraycopy(params, 0, args, 1, params.length);
                try {
                    method.invoke(adapter, args);
                } catch (Exception e) {
                    WDLogUtils.e(e.getMessage(), e);
                }
                return;
            }
        }
        // Reached when no method matched; the call is only logged at debug level.
        WDLogUtils.d("渠道不支持方法 " + methodName);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Matches on name and public access at any arity, again only among the class's own
        // declared methods.
        for (Method method : adapter.getClass().getDeclaredMethods()) {
            if (method.getName().equals(methodName) && Modifier.isPublic(method.getModifiers())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIsLandScape(boolean isLandScape) {
        if (adapter != null) {
            adapter.isLandScape = isLandScape;
        }
    }

    @Override public String getSdkName() { return MConfigParamsHelper.getInstance().getSDKName(); }
    @Override public Application getApplication() { return application; }
    /**
     * Returns the Application itself as the context.
     */
    @Override public Context getApplicationContext() { return application; }

    @Override
    public void showFloatView(Activity activity, boolean isShow) {
        // Works only if the adapter declares a public showFloatView(Activity, x).
        callExtMethod(activity, "showFloatView", isShow);
    }

    @Override
    public void showUserCenter(Activity activity, boolean isFoucsable) {
        callExtMethod(activity, "showUserCenter", isFoucsable);
    }

    /**
     * Takes alternating keys and values: ("a","1","b","2") gives {a=1, b=2}. A repeated key keeps
     * the later value, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Override
    public void sendBiData(Activity activity, String type, String data) {
        // This and the reporters below send a single EventReporter event; the event name is fixed
        // except in trackEvent and reportTrackingData, where the caller supplies it.
        EventReporter.report(activity, "bi_data", map("type", type, "data", data));
    }

    @Override
    public void reportExceptionData(Activity activity, String code, String msg, String extInfo) {
        EventReporter.report(activity, "exception", map("code", code, "msg", msg, "ext_info", extInfo));
    }

    @Override
    public void reportExceptionUserData(Activity activity, String code, String msg) {
        EventReporter.report(activity, "exception_user", map("code", code, "msg", msg));
    }

    @Override
    public void removeExceptionUserData(Activity activity, String code, String msg) {
        EventReporter.report(activity, "exception_user_remove", map("code", code, "msg", msg));
    }

    @Override
    public void trackEvent(Activity activity, String appId, String eventName) {
        EventReporter.report(activity, eventName, map("app_id", appId));
    }

    @Override
    public void reportTrackingData(Activity activity, String eventId, Map eventStr) {
        // The caller's raw map is passed through and serialized to JSON text by EventReporter.
        EventReporter.report(activity, eventId, eventStr);
    }

    @Override
    public ChannelUserInfo getChannelUserInfo() {
        // Values stay null until something stores them in SaveLocalHelper.
        SaveLocalHelper local = SaveLocalHelper.getInstance();
        return new ChannelUserInfo(local.getUid(), local.getAccountName(), local.getAccessToken(),
                local.getSdkAdapterUid(), local.getUsLoginExts());
    }

    @Override public boolean isShowUserCenter() { return isSupportMethod("showUserCenter"); }
    @Override public boolean isShowExitDialog() { return adapter.isShowExitDialog(); }
    /**
     * True when the adapter's own class declares a public logout.
     */
    @Override public boolean isShowLogoutButton() { return isSupportMethod("logout"); }

    @Override
    public void checkSensitiveWord(Activity activity, WDSensitiveWordInfo info, WDCallBackListener listener) {
        // checkParam returns the missing parameter names, and an empty result means all are
        // present. A gap is answered locally with 11004 and no request is sent.
        String missing = info.checkParam();
        if (!missing.isEmpty()) {
            listener.onCallBack(11004, "缺少参数 " + missing, null);
            return;
        }
        // On success the server's code, msg and content go straight to the listener on the main
        // thread.
        MSDKRequester.getInstance().request("sensitive", map("filterType", String.valueOf(info.getFilterType()),
                "content", info.getContent(), "chatType", String.valueOf(info.getChatType()), "roleId", info.getRoleId(),
                "roleName", info.getRoleName(), "roleLevel", info.getRoleLevel(), "vipLevel", info.getVipLevel(),
                "serverId", info.getServerId(), "serverName", info.getServerName(), "toOpenId", info.getToOpenId(),
                "toRoleId", info.getToRoleId(), "toRoleName", info.getToRoleName(), "toRoleLevel", info.getToRoleLevel(),
                "toVipLevel", info.getToVipLevel(), "toServerId", info.getToServerId(),
                "toServerName", info.getToServerName(), "ext", info.getExt()), listener::onCallBack);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Lifecycle events from here down are passed to the adapter unchanged.
        adapter.onCreate(activity, savedInstanceState);
    }

    @Override public void onStart(Activity activity) { adapter.onStart(activity); }
    @Override public void onRestart(Activity activity) { adapter.onRestart(activity); }
    @Override public void onResume(Activity activity) { adapter.onResume(activity); }
    @Override public void onPause(Activity activity) { adapter.onPause(activity); }
    @Override public void onStop(Activity activity) { adapter.onStop(activity); }
    @Override public void onDestroy(Activity activity) { adapter.onDestroy(activity); }
    @Override public void onNewIntent(Intent intent) { adapter.onNewIntent(intent); }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override public void onBackPressed() { adapter.onBackPressed(); }
}
