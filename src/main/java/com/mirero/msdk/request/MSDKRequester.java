/*
 * Every server call goes through request. It builds a form with game and channel ids, adds uid and
 * token once a uid is stored, and lays the caller's params over them. It then POSTs the form on a
 * new thread to the wd_msdk_url value plus "/" plus the action. The reply must be a JSON object
 * with an integer code; code, msg and content reach the callback on the main thread.
 */
package com.mirero.msdk.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mirero.msdk.interfaces.IMRequestCallback;
import com.mirero.msdk.mhelper.MConfigParamsHelper;
import com.mirero.msdk.mhelper.SaveLocalHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 向 wd_msdk_url/&lt;action&gt; 发送表单 POST，在子线程请求，在主线程回调。
 * 网络错误以 code -1 回调。
 */
public class MSDKRequester {
    private static MSDKRequester instance;

    public static MSDKRequester getInstance() {
        if (instance == null) {
            instance = new MSDKRequester();
        }
        return instance;
    }

    public void sendHeartBeatTick(Activity activity, IMRequestCallback callback) {
        request("heartbeat", new HashMap<String, String>(), callback);
    }

    public void sendPostInit(Activity activity, IMRequestCallback callback) {
        request("postinit", new HashMap<String, String>(), callback);
    }

    public void request(String action, Map<String, String> params, IMRequestCallback callback) {
        MConfigParamsHelper config = MConfigParamsHelper.getInstance();
        Map<String, String> form = new HashMap<String, String>();
        form.put("game_id", String.valueOf(config.getGameID()));
        form.put("channel_id", String.valueOf(config.getChannelID()));
        // Once uid is set, access_token is sent as well, even if it is still null.
        if (SaveLocalHelper.getInstance().getUid() != null) {
            form.put("uid", SaveLocalHelper.getInstance().getUid());
            form.put("access_token", SaveLocalHelper.getInstance().getAccessToken());
        }
        // Added last, so caller params replace any of the keys above.
        form.putAll(params);
        // For a base value B and action "login", the request goes to B/login.
        String url = config.getSDKParam("wd_msdk_url") + "/" + action;
        // Each request runs on its own new thread, and nothing limits how many run at once.
        new Thread(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    // Keys and values are URL-encoded as UTF-8 and joined with "&"; pair order
                    // follows HashMap iteration and is not fixed.
                    body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Connect and read each time out after 10 seconds.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                // For an HTTP error status, getInputStream throws, so that case also ends in the
                // -1 reply.
                try (InputStream in = conn.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        reply.write(buffer, 0, n);
                    }
                }
                JSONObject json = new JSONObject(reply.toString("UTF-8"));
                JSONObject content = json.optJSONObject("content");
                // A missing or non-integer code throws and becomes -1; a missing content becomes
                // an empty object, so callbacks get a non-null object.
                reply(callback, json.getInt("code"), json.optString("msg"), content != null ? content : new JSONObject());
            } catch (Exception e) {
                // Every failure is reported as code -1, with the exception text as msg.
                reply(callback, -1, String.valueOf(e), new JSONObject());
            }
        }).start();
    }

    private static void reply(IMRequestCallback callback, int code, String msg, JSONObject content) {
        // Posting to the main looper lets callbacks touch UI.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMSDKRequestCallback(code, msg, content));
    }
}
