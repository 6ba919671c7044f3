// Stand-in for the channel SDK's splash (not the channel's code): shows the background colour, then
// calls onSplashStop() after a short delay.
package com.junyu.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class MultiSplashActivity extends Activity {
    public static final long SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_TIME);
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
