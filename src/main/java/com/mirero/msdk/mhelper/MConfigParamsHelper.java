/*
 * Loads the SDK configuration from the asset wd_msdk_config, decodes it with ConfigDecoder, parses
 * it as a JSON object, and keeps each entry in a map keyed by lowercase name. setMConfig must
 * succeed before the typed getters return real values; until then getSDKParam answers "0". The
 * getters turn lookups into ints or strings and catch errors, falling back to 0 or an empty
 * string.
 */
package com.mirero.msdk.mhelper;

import android.content.Context;

import com.mirero.msdk.util.ConfigDecoder;
import com.mirero.msdk.util.WDLogUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class MConfigParamsHelper {
	private static MConfigParamsHelper instance;
	/**
	 * Stays null until setMConfig parses the asset; keys are lowercased with Locale.US.
	 */
	private HashMap<String, String> configMap = null;

	public static MConfigParamsHelper getInstance() {
		if (instance == null) {
			instance = new MConfigParamsHelper();
		}
		return instance;
	}

	/**
	 * Returns true when a map is ready, and once a map is built later calls return true without
	 * rebuilding it. A missing asset returns false. A decode or parse failure is logged and
	 * returns false with configMap left null, so a later call tries again.
	 */
	public boolean setMConfig(Context context) {
		byte[] data = getBytesFromAssets(context, "wd_msdk_config");
		if (configMap != null)
			return true;
		if (data == null)
			return false;
		try {
			String enConfigJson = new String(data, "utf-8");
			enConfigJson = ConfigDecoder.decode(enConfigJson);
			JSONObject config = new JSONObject(enConfigJson);
			configMap = new HashMap<String, String>();
			Iterator<String> cfgItr = config.keys();
			while (cfgItr.hasNext()) {
				String key = cfgItr.next();
				// Lowercasing with a fixed locale makes lookups case-insensitive: a key stored as
				// WD_MSDK_GameID is found by getSDKParam("wd_msdk_gameid").
				configMap.put(key.toLowerCase(Locale.US),
						config.optString(key));
			}
			return true;
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
		}
		return false;
	}

	/**
	 * Reads the whole asset in 1024-byte chunks, and returns null for a null context or any read
	 * error, such as the file not existing, after logging the file name.
	 */
	private static byte[] getBytesFromAssets(Context context, String fileName) {
		if (context == null)
			return null;
		try {
			BufferedInputStream bis = new BufferedInputStream(context
					.getResources().getAssets().open(fileName));

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int readLenth;

			while ((readLenth = bis.read(buffer)) != -1) {
				baos.write(buffer, 0, readLenth);
			}

			byte[] b = baos.toByteArray();
			bis.close();
			baos.close();
			return b;
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
			WDLogUtils.e("getBytesFromAssets error!!!!!! fileName = " + fileName);
		}
		return null;
	}

	public String getSDKParam(String key) {
		// Before loading, every key answers "0"; after loading, an absent key answers null.
		if (instance == null || configMap == null) {
			return "0";
		}
		return configMap.get(key.toLowerCase(Locale.US));
	}

    public String getSDKName() {
        try {
            return getSDKParam("wd_msdk_sdkname");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

	public int getGameID() {
		try {
			// Integer.parseInt of the "0" placeholder gives 0, and of null or non-numeric text it
			// throws, which the catch turns into 0, so callers cannot tell unloaded, absent and
			// zero apart.
			return Integer.parseInt(getSDKParam("wd_msdk_gameid"));
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
			return 0;
		}
	}

    public int getMID() {
        try {
            return Integer.parseInt(getSDKParam("wd_msdk_mid"));
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return 0;
        }
    }

    public int getPMID() {
        try {
            return Integer.parseInt(getSDKParam("wd_msdk_pmid"));
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return 0;
        }
    }

	public int getChannelID() {
		try {
			return Integer.parseInt(getSDKParam("wd_msdk_channelid"));
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
			return 0;
		}
	}

	/**
	 * String getters pass getSDKParam's answer through unchanged, so an absent key returns null,
	 * not the empty string from the catch.
	 */
	public String getApiKey() {
		try {
			return getSDKParam("wd_msdk_apikey");
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
			return "";
		}
	}

	public int getSubGameID() {
		try {
			return Integer.parseInt(getSDKParam("wd_msdk_subgameid"));
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
			return 0;
		}
	}

	public String getBiGameID() {
		try {
			return getSDKParam("wd_bi_gameid");
		} catch (Exception e) {
			WDLogUtils.e(e.getMessage(),e);
			return "";
		}
	}

    public String getBiSNID() {
        try {
            return getSDKParam("wd_bi_snid");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

    public String getFsIsDebug() {
        try {
            return getSDKParam("wd_msdk_isdebug");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

    public String getFsPermission() {
        try {
            return getSDKParam("wd_permission");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

    public String getTrackChannelName() {
        try {
            return getSDKParam("wd_fztracking_channel");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

    public String getAgreementData() {
        try {
            return getSDKParam("wd_agreement_data");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

    public String getCopyRightData() {
        try {
            return getSDKParam("wd_copyright_data");
        } catch (Exception e) {
            WDLogUtils.e(e.getMessage(),e);
            return "";
        }
    }

}
