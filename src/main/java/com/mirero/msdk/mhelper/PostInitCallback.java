/*
 * Logs the code and message of the postinit reply at info level; it does nothing else.
 */
package com.mirero.msdk.mhelper;

import com.mirero.msdk.interfaces.IMRequestCallback;
import com.mirero.msdk.util.WDLogUtils;

import org.json.JSONObject;

final class PostInitCallback implements IMRequestCallback {
    @Override
    public final void onMSDKRequestCallback(int code, String msg, JSONObject content) {
        WDLogUtils.i("postinit, code=" + code + ", msg=" + msg);
    }
}
