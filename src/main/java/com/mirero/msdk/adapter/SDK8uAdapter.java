/*
 * Connects the Game8USDK singleton to the BaseAdapter contract. initSDK initializes the SDK with
 * the app_id parameter and installs one listener that turns each SDK callback into the matching
 * BaseAdapter after* report or a log line. Login, logout, pay, role reporting and exit pass the
 * game's requests to the SDK, and their results come back only through that listener. The uid and
 * token fields are shared state: the listener fills them on login or account switch, and pay reads
 * uid when it builds an order. initSDK must therefore run before the other calls, and pay carries
 * a non-empty uid only after a successful login.
 */
package com.mirero.msdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.junyu.sdk.Game8USDK;
import com.junyu.sdk.beans.OrderInfo;
import com.junyu.sdk.beans.RoleInfo;
import com.junyu.sdk.beans.UserInfo;
import com.junyu.sdk.interfaces.ISdkResultListener;
import com.mirero.msdk.baseadapter.BaseAdapter;
import com.mirero.msdk.bean.GameRoleInfo;
import com.mirero.msdk.bean.MOrderInfo;
import com.mirero.msdk.util.WDLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SDK8uAdapter extends BaseAdapter {
    //Activity
    private Activity activity;
    /**
     * Empty until the first successful login or account switch, so an order placed before that is
     * sent with an empty uid.
     */
    private String uid = "";
    /**
     * Set together with uid from the SDK's UserInfo, and passed on only inside the login parameter
     * map.
     */
    private String token = "";

    /**
     * 初始化，并设置SDK的回调
     *
     * @param activity
     */
    @Override
    public void initSDK(final Activity activity) {
        this.activity = activity;
        // 初始化SDK
        Game8USDK.getInstance().init(getSdkParam("app_id"), activity);
        // 设置SDK接口回调
        Game8USDK.getInstance().setSDKListener(new ISdkResultListener() {
            @Override
            public void onInitSuccess() {
                afterInitSDK();
            }

            @Override
            public void onInitFailed(String errMsg) {
                afterInitSDKFailed(13001, "初始化失败: " + errMsg);
            }

            @Override
            public void onLoginSuccess(final UserInfo userInfo) {
                WDLogUtils.d("登录成功，uid:" + userInfo.getUid());
                // Stores the credentials before building the map so that pay can reuse uid later;
                // getApiLoginAccount receives them under the keys uid and token, and its result
                // goes straight to afterLoginSDK.
                uid = userInfo.getUid();
                token = userInfo.getToken();
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("uid", uid);
                paramMap.put("token", token);
                afterLoginSDK(getApiLoginAccount(paramMap));
                // The floating window is shown only after the login has been reported, and it uses
                // the Activity captured by initSDK rather than the one passed to login.
                Game8USDK.getInstance().showFloatWindow(activity);
            }

            @Override
            public void onLoginCancel() {
                // Cancel and failure both report code 13003, so BaseAdapter can tell them apart
                // only by the message text.
                afterLoginSDKFailed(13003, "取消登录");
            }

            @Override
            public void onLoginFailed(String errMsg) {
                afterLoginSDKFailed(13003, "登录失败: " + errMsg);
            }

            @Override
            public void onSetRoleInfoSuccess() {
                // Role-report outcomes are only logged, and nothing reaches BaseAdapter in either
                // case.
                WDLogUtils.d("8U-角色上报成功");
            }

            @Override
            public void onSetRoleInfoFailed(String errMsg) {
                WDLogUtils.d("8U-角色上报失败: " + errMsg);
            }

            @Override
            public void onPaySuccess(String orderId, String cpOrderId, String extString) {
                afterPaySDK();
            }

            @Override
            public void onPayCancel(String cpOrderId) {
                afterPaySDKFailed(13006, "取消支付");
            }

            @Override
            public void onPayFailed(String cpOrderId, String errMsg) {
                afterPaySDKFailed(13007, "支付失败");
            }

            @Override
            public void onSwitchAccountSuccess(final UserInfo userInfo) {
                WDLogUtils.d("切换账号成功，uid:" + userInfo.getUid());
                // The old account is reported as logged out at once, while the new account's login
                // is reported one second later by a delayed task, so uid and token still hold the
                // old account until that task runs; new Handler() binds to the Looper of the
                // thread delivering this callback.
                afterLogoutSDK();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uid = userInfo.getUid();
                        token = userInfo.getToken();
                        Map<String, String> paramMap = new HashMap<String, String>();
                        paramMap.put("uid", uid);
                        paramMap.put("token", token);
                        // Unlike the first login path, this one makes no floating window call.
                        afterLoginSDK(getApiLoginAccount(paramMap));
                    }
                }, 1000);
            }

            @Override
            public void onSwitchAccountCancel() {
                // A cancelled or failed account switch is only logged, and uid and token keep
                // their current values.
                WDLogUtils.d("切换账号取消");
            }

            @Override
            public void onSwitchAccountFailed(String errMsg) {
                WDLogUtils.d("切换账号失败:" + errMsg);
            }

            @Override
            public void onLogoutSuccess() {
                afterLogoutSDK();
            }

            @Override
            public void onLogoutFailed(String errMsg) {
                WDLogUtils.d("注销失败: " + errMsg);
                afterLogoutSDKFailed(13005, "注销失败: " + errMsg);
            }

            @Override
            public void onExitSuccess() {
                afterExitSDK();
            }

            @Override
            public void onExitFailed(String errMsg) {
                // An exit failure is only logged, so BaseAdapter receives no report for it.
                WDLogUtils.d("退出失败: " + errMsg);
            }
        });

    }

    /**
     * 登陆方法，登陆成功后回调afterLoginSDK
     * 登陆失败回调 afterLoginSDKFailed
     *
     * @param activity
     */
    @Override
    public void login(Activity activity, String platformName) {
        // The result arrives later through onLoginSuccess, onLoginCancel or onLoginFailed in the
        // listener set by initSDK.
        Game8USDK.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        Game8USDK.getInstance().logout(activity);
    }

    /**
     * 支付接口
     *
     * @param activity   上下文
     * @param moderInfo  订单信息
     * @param gameInfo   游戏信息，计费点信息
     * @param jsonParams 透传参数信息，
     */
    @Override
    public void pay(Activity activity, MOrderInfo moderInfo, GameRoleInfo gameInfo, JSONObject jsonParams) {
        // Every field except uid, app_id and the fixed quantifier comes from jsonParams through
        // optString, so a missing key becomes an empty string instead of an error; for example,
        // jsonParams without money yields an order whose money is "". The outcome returns through
        // onPaySuccess, onPayCancel or onPayFailed.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setUid(uid);
        orderInfo.setAppId(getSdkParam("app_id"));
        orderInfo.setServerId(jsonParams.optString("serverId"));
        orderInfo.setServerName(jsonParams.optString("serverName"));
        orderInfo.setRoleId(jsonParams.optString("roleId"));
        orderInfo.setRoleName(jsonParams.optString("roleName"));
        orderInfo.setRoleLevel(jsonParams.optString("roleLevel"));
        orderInfo.setCpOrderId(jsonParams.optString("cpOrderId"));
        orderInfo.setMoney(jsonParams.optString("money"));
        orderInfo.setProductId(jsonParams.optString("productId"));
        orderInfo.setProductName(jsonParams.optString("productName"));
        orderInfo.setProductDesc(jsonParams.optString("productDesc"));
        orderInfo.setCount(jsonParams.optString("count"));
        orderInfo.setQuantifier("个");
        orderInfo.setTime(jsonParams.optString("time"));
        orderInfo.setExtString(jsonParams.optString("extString"));
        Game8USDK.getInstance().pay(orderInfo, activity);
    }

    @Override
    public void submitGameRoleInfo(Activity activity, GameRoleInfo gameInfo) {
        // BaseAdapter's handling runs first for every data type. Only roleCreate, enterGame and
        // roleUplevel are also sent to the SDK, with the codes 2, 3 and 4, and any other type
        // stops after super. getDataType must not return null, because equals is called on it.
        super.submitGameRoleInfo(activity, gameInfo);
        if (gameInfo.getDataType().equals("roleCreate")) {
            Game8USDK.getInstance().setRoleInfo(getGameInfo(gameInfo), 2, activity);
        } else if (gameInfo.getDataType().equals("enterGame")) {
            Game8USDK.getInstance().setRoleInfo(getGameInfo(gameInfo), 3, activity);
        } else if (gameInfo.getDataType().equals("roleUplevel")) {
            Game8USDK.getInstance().setRoleInfo(getGameInfo(gameInfo), 4, activity);
        }

    }

    /**
     * Copies a GameRoleInfo into the SDK's RoleInfo. Values joined with "" become strings, so a
     * role level of 12 becomes "12" and a null field becomes "null". The party role id is always
     * empty, and the friend list is fixed text.
     */
    private RoleInfo getGameInfo(GameRoleInfo gameRoleInfo) {
        RoleInfo gameInfo = new RoleInfo();
        gameInfo.setServerId(gameRoleInfo.getServer_id());
        gameInfo.setServerName(gameRoleInfo.getServer_name());
        gameInfo.setRoleName(gameRoleInfo.getRole_name());
        gameInfo.setRoleId(gameRoleInfo.getRole_id());
        gameInfo.setRoleLevel("" + gameRoleInfo.getRole_level());
        gameInfo.setRoleCreateTime("" + gameRoleInfo.getRole_createtime());
        gameInfo.setProfession(gameRoleInfo.getRole_profession());
        gameInfo.setProfessionId(gameRoleInfo.getRoleCategoryId());
        gameInfo.setGender(gameRoleInfo.getRole_gender());
        gameInfo.setFightValue("" + gameRoleInfo.getRole_fightvalue());
        gameInfo.setVip("" + gameRoleInfo.getRole_vip());
        gameInfo.setMoneyNum("" + gameRoleInfo.getRole_balance());
        gameInfo.setPartyName("" + gameRoleInfo.getFamilyRoleName());
        gameInfo.setPartyId("" + gameRoleInfo.getFamilyRoleId());
        gameInfo.setPartyRoleName("" + gameRoleInfo.getRole_partyname());
        gameInfo.setPartyRoleId("");
        gameInfo.setFriendList("无");
        gameInfo.setRoleLevelTime("" + gameRoleInfo.getLevelupTime());
        return gameInfo;
    }

    /**
     * 退出游戏
     *
     * @param activity
     */
    @Override
    public void exit(Activity activity) {
        // When the SDK reports that it has its own exit dialog, exit is handed over directly.
        // Otherwise a local confirm dialog calls the same exit only from the positive button, and
        // the negative button's null listener simply dismisses it.
        if (Game8USDK.getInstance().isSupportExitDialog()) {
            Game8USDK.getInstance().exit(activity);
        } else {
            // 游戏显示自己的退出界面
            new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Game8USDK.getInstance().exit(activity);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }


    @Override
    public void onPause(Activity activity) {
        // Each lifecycle hook lets BaseAdapter run first and then passes the same event to the SDK
        // singleton.
        super.onPause(activity);
        Game8USDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Game8USDK.getInstance().onStop(activity);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Game8USDK.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Game8USDK.getInstance().onStart(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        Game8USDK.getInstance().onCreate(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        Game8USDK.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Game8USDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Teardown is reversed: the SDK is destroyed before BaseAdapter's own onDestroy runs.
        Game8USDK.getInstance().onDestroy(activity);
        super.onDestroy(activity);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        Game8USDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to BaseAdapter, and the SDK is not notified.
        super.onBackPressed();
    }


    /**
     * 是否是8U SDK接管应用权限动态权限申请
     *
     * @return
     */
    @Override
    public boolean isHandlePermission(Activity activity) {
        return true;
    }

    /**
     * 是否SDK提供自己的退出页面
     *
     * @return
     */
    @Override
    public boolean isShowExitDialog() {
        return true;
    }

}
