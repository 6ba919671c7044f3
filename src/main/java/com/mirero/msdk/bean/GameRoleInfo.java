/*
 * Game role built from the JSON text given to submitGameData. Each getter reads its key on demand
 * with opt*, so a missing key gives "" for strings and 0 for numbers instead of throwing. dataType
 * is set separately by MSDK.
 */
package com.mirero.msdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏上报的角色信息，取自 submitGameData 的 JSON，键名与 getter 同名
 */
public class GameRoleInfo {
    private final JSONObject data;
    private String dataType;

    /**
     * Throws JSONException unless the text is a JSON object.
     */
    public GameRoleInfo(String json) throws JSONException {
        data = new JSONObject(json);
    }

    public String getDataType() { return dataType; }

    public void setDataType(String dataType) { this.dataType = dataType; }

    public String getServer_id() { return data.optString("server_id"); }

    public String getServer_name() { return data.optString("server_name"); }

    public String getRole_id() { return data.optString("role_id"); }

    public String getRole_name() { return data.optString("role_name"); }

    /**
     * Numeric text is coerced, so "12" gives 12; a non-numeric value gives 0.
     */
    public int getRole_level() { return data.optInt("role_level"); }

    public long getRole_createtime() { return data.optLong("role_createtime"); }

    public String getRole_profession() { return data.optString("role_profession"); }

    public String getRoleCategoryId() { return data.optString("roleCategoryId"); }

    public String getRole_gender() { return data.optString("role_gender"); }

    public long getRole_fightvalue() { return data.optLong("role_fightvalue"); }

    public int getRole_vip() { return data.optInt("role_vip"); }

    public long getRole_balance() { return data.optLong("role_balance"); }

    public String getFamilyRoleName() { return data.optString("familyRoleName"); }

    public String getFamilyRoleId() { return data.optString("familyRoleId"); }

    public String getRole_partyname() { return data.optString("role_partyname"); }

    public long getLevelupTime() { return data.optLong("levelupTime"); }

    /** 上报服务器的 JSON 文本 */
    @Override
    public String toString() {
        // dataType is not part of this text; it is sent as its own field.
        return data.toString();
    }
}
