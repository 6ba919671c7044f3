/*
 * Splash screen built on the SDK's MultiSplashActivity. When the splash ends, it reads the
 * game_launch_activity parameter, loads that class by name, starts it and then finishes itself. If
 * the class cannot be found, the error is logged and nothing is started, but the splash still
 * finishes.
 */
package com.mirero.msdk.adapter;

import android.content.Intent;
import android.graphics.Color;

import com.junyu.sdk.MultiSplashActivity;
import com.mirero.msdk.mhelper.MConfigParamsHelper;
import com.mirero.msdk.util.WDLogUtils;

public class SDK8uSplashActivity extends MultiSplashActivity {
    @Override
    public void onSplashStop() {
        // The parameter must hold a fully qualified class name, because Class.forName resolves it
        // directly.
        String gameLaunchActivityName = MConfigParamsHelper.getInstance().getSDKParam("game_launch_activity");
        Class gameLaunchActivity = null;
        try {
            gameLaunchActivity = Class.forName(gameLaunchActivityName);
            Intent intent = new Intent(SDK8uSplashActivity.this, gameLaunchActivity);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            WDLogUtils.e("找不到对应类 " + gameLaunchActivityName);
            WDLogUtils.e(e.getLocalizedMessage(), e);
        }
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
