/*
 * Application class that extends the SDK's MultiApplication. Each of its four callbacks runs the
 * superclass first and then passes the same event to MApplicationHelper's matching
 * reflectInvokeMSDK method. The platform calls attachBaseContext before onCreate, so the helper
 * receives the base context before creation.
 */
package com.mirero.msdk.adapter;

import android.content.Context;
import android.content.res.Configuration;

import com.junyu.sdk.MultiApplication;
import com.mirero.msdk.mhelper.MApplicationHelper;

public class SDK8uNoProxyApplication extends MultiApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MApplicationHelper.getInstance().reflectInvokeMSDKAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MApplicationHelper.getInstance().reflectInvokeMSDKOnCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        MApplicationHelper.getInstance().reflectInvokeMSDKOnTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MApplicationHelper.getInstance().reflectInvokeMSDKOnConfigurationChanged(newConfig);
    }
}
