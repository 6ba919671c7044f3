/*
 * Two small helpers: one shows a short toast, and the other flattens the top level of a JSON
 * object into a map of strings.
 */
package com.mirero.msdk.util;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WDUtil {
    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static HashMap<String, String> getMap4RequestResponseJsonStr(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        HashMap<String, String> map = new HashMap<String, String>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString turns numbers and nested values into their text, so {"code":200} maps code
            // to "200".
            map.put(key, json.optString(key));
        }
        return map;
    }
}
