/*
 * Finds a string resource by name in the app's package. It needs MSDK.onAppCreate to have run, and
 * an unknown name makes getString throw.
 */
package com.mirero.msdk.resource;

import android.content.Context;

import com.mirero.msdk.MSDK;

public class ResourceHelper {
    public static class StringResourceHelper {
        /**
         * 按名称取字符串资源
         */
        public static String getString(String name) {
            Context context = MSDK.getInstance().getApplicationContext();
            return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        }
    }
}
