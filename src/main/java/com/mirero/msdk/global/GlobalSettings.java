/*
 * Holds process-wide settings as static fields.
 */
package com.mirero.msdk.global;

public class GlobalSettings {
    // 0 为关闭心跳，登录时由服务器下发
    public static int heartbeatType = 0;
}
