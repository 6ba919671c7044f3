/*
 * Activity lifecycle hooks: MSDK forwards each one to the adapter, and BaseAdapter ties resume,
 * pause and destroy to the heartbeat.
 */
package com.mirero.msdk.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 游戏Activity生命周期
 */
public interface IMActivitySDK {
    void onCreate(Activity activity, Bundle savedInstanceState);
    void onStart(Activity activity);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(Intent intent);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onBackPressed();
}
