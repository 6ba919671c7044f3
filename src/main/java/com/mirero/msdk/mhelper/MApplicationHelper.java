/*
 * Forwards Application callbacks to MSDK by finding the class by name and calling getInstance and
 * a public method of the matching name. The application given to
 * reflectInvokeMSDKAttachBaseContext is kept and later passed to onAppCreate, so that call must
 * come first or onAppCreate receives null.
 */
package com.mirero.msdk.mhelper;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.mirero.msdk.util.WDLogUtils;

/**
 * Application 的回调通过反射交给 com.mirero.msdk.MSDK
 */
public class MApplicationHelper {
    private static MApplicationHelper instance;
    private Application application;

    public static MApplicationHelper getInstance() {
        if (instance == null) {
            instance = new MApplicationHelper();
        }
        return instance;
    }

    /**
     * A null paramType selects the no-argument method; otherwise a one-parameter method of that
     * type is used. Any lookup or invocation failure is logged, never thrown.
     */
    private void reflectInvokeMSDK(String methodName, Class<?> paramType, Object... args) {
        try {
            Class<?> msdk = Class.forName("com.mirero.msdk.MSDK");
            Object core = msdk.getMethod("getInstance").invoke(null);
            if (paramType == null) {
                msdk.getMethod(methodName).invoke(core);
            } else {
                msdk.getMethod(methodName, paramType).invoke(core, args);
            }
        } catch (Exception e) {
            WDLogUtils.e("reflectInvokeMSDK " + methodName + " failed", e);
        }
    }

    public void reflectInvokeMSDKAttachBaseContext(Application application, Context base) {
        this.application = application;
        reflectInvokeMSDK("attachBaseContext", Context.class, base);
    }

    public void reflectInvokeMSDKOnCreate() { reflectInvokeMSDK("onAppCreate", Application.class, application); }

    public void reflectInvokeMSDKOnTerminate() { reflectInvokeMSDK("onAppTerminate", null); }

    public void reflectInvokeMSDKOnConfigurationChanged(Configuration newConfig) {
        reflectInvokeMSDK("onAppConfigurationChanged", Configuration.class, newConfig);
    }
}
