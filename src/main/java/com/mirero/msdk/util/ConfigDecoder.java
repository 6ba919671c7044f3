package com.mirero.msdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 配置文件 wd_msdk_config 为 Base64 编码的 JSON 文本
 */
public class ConfigDecoder {
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
