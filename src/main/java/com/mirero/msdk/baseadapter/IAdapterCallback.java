package com.mirero.msdk.baseadapter;

import android.app.Activity;

import com.mirero.msdk.bean.ChannelUserInfo;

/**
 * 渠道适配器回调核心
 */
public interface IAdapterCallback {
    /**
     * 服务器验证登录成功，返回登录用户
     */
    ChannelUserInfo onLoginVerified(Activity activity);
}
