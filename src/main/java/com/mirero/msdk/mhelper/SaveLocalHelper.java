/*
 * In-memory store for the logged-in user. MSDKRequester adds uid and access_token to requests once
 * uid is non-null, and MSDK.getChannelUserInfo reads all five values. Nothing is saved to disk, so
 * values last only as long as the process.
 */
package com.mirero.msdk.mhelper;

import java.util.HashMap;

/**
 * 登录用户信息，保存在内存中
 */
public class SaveLocalHelper {
    private static SaveLocalHelper instance;
    private String uid, accountName, accessToken, sdkAdapterUid;
    /**
     * Starts as an empty map; the setter replaces the reference, null included.
     */
    private HashMap<String, String> usLoginExts = new HashMap<String, String>();

    public static SaveLocalHelper getInstance() {
        if (instance == null) {
            instance = new SaveLocalHelper();
        }
        return instance;
    }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }

    public String getAccountName() { return accountName; }

    public void setAccountName(String accountName) { this.accountName = accountName; }

    public String getAccessToken() { return accessToken; }

    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }

    public String getSdkAdapterUid() { return sdkAdapterUid; }

    public void setSdkAdapterUid(String sdkAdapterUid) { this.sdkAdapterUid = sdkAdapterUid; }

    public HashMap<String, String> getUsLoginExts() { return usLoginExts; }

    public void setUsLoginExts(HashMap<String, String> usLoginExts) { this.usLoginExts = usLoginExts; }
}
