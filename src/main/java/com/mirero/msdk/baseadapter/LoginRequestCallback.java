/*
 * Handles the server's answer to a login request. On code 200 it decodes the user info and stores
 * the account fields and channel extras in SaveLocalHelper. It then starts the heartbeat and
 * plugin hooks, reports events, and passes control to BaseAdapter.onLoginRequestSuccess. Any other
 * code, or any exception, ends in listener.onLoginFailed with codes 3 and 11002.
 */
package com.mirero.msdk.baseadapter;

import android.app.Activity;
import android.text.TextUtils;

import com.mirero.msdk.global.GlobalSettings;
import com.mirero.msdk.interfaces.IMRequestCallback;
import com.mirero.msdk.listener.MSDKListener;
import com.mirero.msdk.mhelper.HeartBeatTimer;
import com.mirero.msdk.mhelper.SaveLocalHelper;
import com.mirero.msdk.util.EventReporter;
import com.mirero.msdk.util.WDCodeManager;
import com.mirero.msdk.util.WDThirdPluginsUtil;
import com.mirero.msdk.util.WDUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the context of one login call so the asynchronous response is routed back to its loginId,
 * listener and adapter callback.
 */
final class LoginRequestCallback implements IMRequestCallback {
	
	final BaseAdapter adapter;
	final Activity activity;
	final String loginId;
	final MSDKListener listener;
	final IAdapterCallback callback;
	
	LoginRequestCallback(BaseAdapter baseadapter, Activity activity, String loginId,
			MSDKListener listener, IAdapterCallback callback) {
		this.adapter = baseadapter;
		this.activity = activity;
		this.loginId = loginId;
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	public final void onMSDKRequestCallback(int code, String msg, JSONObject content) {
		// If any required field is missing, the listener is told of a login failure. Required fields
		// are "uinfo", "uid", "uname", "access_token" and "p_uid".
		if (code == 200){
			try {				
				// The uinfo string is decoded before JSON parsing; uid and uname live inside it,
				// while access_token and p_uid sit at the top level of content.
				String uinfo = WDCodeManager.decodeSpecial(content.getString("uinfo"));				
				JSONObject jsonObj = new JSONObject(uinfo);				
				String uid = jsonObj.getString("uid");
				String uname = jsonObj.getString("uname");
				String accesstoken = content.getString("access_token");
				String p_uid = content.getString("p_uid");
				// optInt yields 0 when the key is absent, and 0 makes HeartBeatTimer.init return
				// early, so this must be set before the init call below.
				GlobalSettings.heartbeatType = content.optInt("heartbeat_type");
				//5、登录成功后，获得渠道相关信息
				String partner_data = content.optString("partner_data");				
				if(!TextUtils.isEmpty(partner_data) && !partner_data.equals("{}")){					
					HashMap<String,String> map = WDUtil.getMap4RequestResponseJsonStr(partner_data);
					SaveLocalHelper.getInstance().setUsLoginExts(map);					
				}
				SaveLocalHelper.getInstance().setUid(uid); 
				SaveLocalHelper.getInstance().setAccountName(uname); 
				SaveLocalHelper.getInstance().setAccessToken(accesstoken);
				SaveLocalHelper.getInstance().setSdkAdapterUid(p_uid);
				HeartBeatTimer.getInstance().init(activity);
				WDThirdPluginsUtil.getInstance().onUsersLogin(activity);
				EventReporter.report(activity, uid);									
				EventReporter.report(adapter.context, "login", new HashMap<String, String>());
				// Called last, once every field is stored locally.
				BaseAdapter.onLoginRequestSuccess(adapter, activity, loginId, msg, content,listener, callback);
			} catch (Exception e) {				
				e.printStackTrace();
				listener.onLoginFailed(loginId, 3, 11002, e.getMessage());
			}
		}else{
			// The server message is reported under the key classfield in a login_failed event and
			// also shown to the user before the listener is notified.
			Map<String, String> map = new HashMap<String, String>();
			map.put("classfield", msg);
			EventReporter.report(adapter.context, "login_failed", map);
			WDUtil.showTip(adapter.context, msg);
			listener.onLoginFailed(loginId, 3, 11002, msg);
		}			
	}

}
