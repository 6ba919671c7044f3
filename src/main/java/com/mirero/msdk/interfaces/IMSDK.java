package com.mirero.msdk.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mirero.msdk.bean.ChannelUserInfo;
import com.mirero.msdk.bean.MInitParams;
import com.mirero.msdk.bean.MPayParams;
import com.mirero.msdk.bean.WDSensitiveWordInfo;
import com.mirero.msdk.listener.MSDKListener;
import com.mirero.msdk.listener.WDCallBackListener;

import java.util.Map;

/**
 * 用于定义对外提供的接口方法
 * 
 */
public interface IMSDK extends IMActivitySDK{
    /**
     * 1.初始化
     */
    void init(Activity activity, MInitParams params, MSDKListener listener);

    /**
     * 获取扩展配置参数
     */
    String getExtrasConfig(String key);
    
    /**
     * 2.登录账号
     *
     * @param activity
     */
    void login(Activity activity);
    

    /**
     * 3.登出账号
     *
     * @param activity
     */
    void logout(Activity activity);

    
    /**
     * 4.充值
     *
     * @param activity
     */
    void pay(Activity activity, MPayParams payParams);
    
    
    /**
     * 5.切换帐号
     *
     * @param activity
     */
    void switchAccount(Activity activity);
    
    
    /**
     * 6.退出游戏
     *
     * @param activity
     */
    void exit(Activity activity);

    /**
     * 提交游戏数据
     * @param activity
     * @param type 提交数据的类型
     * @param data 提交的数据
     */
    void submitGameData(Activity activity, String type,String data);

    /**
     * 调用扩展方法
     * @param activity
     * @param methodName
     * @param params
     */
    void callExtMethod(Activity activity, String methodName, Object... params);

    /**
     * 判断是否支持某个方法
     * @param  methodName 方法名称
     * @return true 支持 false 不支持
     */
    boolean isSupportMethod(String methodName);

    /**
     * 设置横竖屏
     * @param isLandScape true 为横屏 false 为竖屏
     */
    void setIsLandScape(boolean isLandScape);

    /**
     * 获取渠道包名简称
     */
    String getSdkName();

    /**
     * 获取Application
     */
    Application getApplication();

    /**
     * 获取全局Context
     */
    Context getApplicationContext();

    /**
     * Takes the base Context and returns a Context. Callers use the returned value, which this
     * declaration does not fix to be base itself.
     */
    Context attachBaseContext(Context base);



    /**
     * 显示/隐藏悬浮窗
     */
    void showFloatView(Activity activity, boolean isShow);

    /**
     * 显示/隐藏用户中心
     */
    void showUserCenter(Activity activity, boolean isFoucsable);

    /**
     * sendBiData
     */
    void sendBiData(Activity activity,String type, String data);

    /**
     * reportExceptionData
     */
    void reportExceptionData(Activity activity,String code,String msg, String extInfo);

    /**
     * reportExceptionUserData
     */
    void reportExceptionUserData(Activity activity,String code, String msg);
    /**
     * removeExceptionUserData
     */
    void removeExceptionUserData(Activity activity,String code, String msg);

    /**
     * 获取渠道用户信息
     */
    ChannelUserInfo getChannelUserInfo();

    /**
     * 是否显示用户中心
     */
    boolean isShowUserCenter();

    /**
     * 是否显示退出对话框
     */
    boolean isShowExitDialog();

    /**
     * 是否显示登出按钮
     */
    boolean isShowLogoutButton();

    /**
     * 追踪事件
     */
    void trackEvent(Activity activity, String appId,String eventName);

    /**
     * 埋点
     * @param activity
     * @param eventId
     * @param eventStr
     */
    void reportTrackingData(Activity activity, String eventId, Map eventStr);

    /**
     * 检查文本是否有敏感词汇
     */
    void checkSensitiveWord(Activity activity, WDSensitiveWordInfo sensitiveWordInfo, WDCallBackListener listener);
}
