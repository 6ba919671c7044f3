/*
 * Handles the init response. Code 200 hands the content to InitHandler.onInitRequestSuccess; any
 * other code logs, shows a tip, and calls onInitFailed with codes 3 and 11001.
 */
package com.mirero.msdk.mhelper;

import android.app.Activity;

import com.mirero.msdk.interfaces.IMRequestCallback;
import com.mirero.msdk.listener.MSDKListener;
import com.mirero.msdk.request.MSDKRequester;
import com.mirero.msdk.resource.ResourceHelper;
import com.mirero.msdk.util.WDLogUtils;
import com.mirero.msdk.util.WDUtil;

import org.json.JSONObject;

final class InitRequestCallback implements IMRequestCallback {
	
	final Activity activity;
	final MSDKListener listener;
	
	InitRequestCallback(Activity activity, MSDKListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void onMSDKRequestCallback(int code, String msg, JSONObject content) {
		if(code == 200){
			InitHandler.onInitRequestSuccess(activity,content,listener);
		}else{
			WDLogUtils.i("Minit failed, code="+code+", msg="+msg);
			WDUtil.showTip(activity, ResourceHelper.StringResourceHelper.getString("m_init_filed")+" "+msg);
			listener.onInitFailed(3, 11001, msg);
		}
		// Runs after either branch, so the post-init request is sent whether init succeeded or
		// failed.
		MSDKRequester.getInstance().sendPostInit(activity,new PostInitCallback());
	}

}
