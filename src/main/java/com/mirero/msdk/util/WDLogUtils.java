/*
 * Sends debug, info and error lines to Android's Log under the fixed tag MSDK, and logs a null
 * message as the text "null".
 */
package com.mirero.msdk.util;

import android.util.Log;

public class WDLogUtils {
    private static final String TAG = "MSDK";

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String msg, Throwable tr) { Log.e(TAG, String.valueOf(msg), tr); }
}
