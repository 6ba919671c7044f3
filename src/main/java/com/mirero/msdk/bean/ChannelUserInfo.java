/*
 * Holds the logged-in user given to the game; MSDK.getChannelUserInfo fills it from
 * SaveLocalHelper.
 */
package com.mirero.msdk.bean;

import java.util.Map;

/**
 * 登录后的用户信息
 */
public class ChannelUserInfo {
    private final String uid, name, token, channelUid;
    private final Map<String, String> channelExts;

    public ChannelUserInfo(String uid, String name, String token, String channelUid, Map<String, String> channelExts) {
        this.uid = uid;
        this.name = name;
        this.token = token;
        this.channelUid = channelUid;
        // The map is stored as given, so later changes to it show through getChannelUserInfo's
        // result.
        this.channelExts = channelExts;
    }

    public String getUid() { return uid; }

    public String getName() { return name; }

    public String getToken() { return token; }

    public String getChannelUid() { return channelUid; }

    public Map<String, String> getChannelExts() { return channelExts; }
}
