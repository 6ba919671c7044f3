/*
 * Lazily created singleton that, on each user login, reads the SDK config value wd_third_plugins
 * and calls every class named there by reflection.
 */
package com.mirero.msdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.mirero.msdk.mhelper.MConfigParamsHelper;

/**
 * 登录后通知配置 wd_third_plugins（逗号分隔的类名）中的插件
 */
public class WDThirdPluginsUtil {
    private static WDThirdPluginsUtil instance;

    public static WDThirdPluginsUtil getInstance() {
        if (instance == null) {
            instance = new WDThirdPluginsUtil();
        }
        return instance;
    }

    public void onUsersLogin(Activity activity) {
        String plugins = MConfigParamsHelper.getInstance().getSDKParam("wd_third_plugins");
        if (TextUtils.isEmpty(plugins)) {
            return;
        }
        // Each name is trimmed and handled on its own. A missing class, method or no-argument
        // constructor, or an exception thrown inside onUsersLogin, is only logged, and the loop
        // goes on to the next name.
        for (String name : plugins.split(",")) {
            try {
                Class<?> plugin = Class.forName(name.trim());
                plugin.getMethod("onUsersLogin", Activity.class).invoke(plugin.getDeclaredConstructor().newInstance(), activity);
            } catch (Exception e) {
                WDLogUtils.e("plugin " + name + " onUsersLogin failed", e);
            }
        }
    }
}
