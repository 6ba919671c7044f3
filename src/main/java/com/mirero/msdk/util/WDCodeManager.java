package com.mirero.msdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class WDCodeManager {
    /**
     * 登录返回的 uinfo 字段为 URL 安全的 Base64 文本
     */
    public static String decodeSpecial(String text) {
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
