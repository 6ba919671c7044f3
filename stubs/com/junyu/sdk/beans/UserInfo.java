// Stand-in for the channel SDK's signed-in account (not the channel's code).
package com.junyu.sdk.beans;

public class UserInfo {
    private final String uid, token;

    public UserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() { return uid; }

    public String getToken() { return token; }
}
