/*
 * Carries one text sample to screen for sensitive words, with the sender's role and server, the
 * channel type, and the recipient's details. checkParam validates it before use. Every field
 * defaults to 0 or an empty string, and the type is Serializable.
 */
package com.mirero.msdk.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Plain bean: setters store values as given, including null, and no check runs until checkParam is
 * called.
 */
public class WDSensitiveWordInfo implements Serializable {

    /**
     * checkParam treats 0, the default, as unset; 2 adds the sender and channel checks, and any
     * other nonzero value needs only content.
     */
    private int filterType = 0;                 /* int               -- 检测类型*/
    private String content = "";                /* String            -- 检测内容*/
    /**
     * 0 counts as unset, but only when filterType is 2.
     */
    private int chatType = 0;                   /* int               -- 频道类型*/
    private String roleId = "";                 /* String            -- 当前角色ID*/
    private String roleName = "";               /* String            -- 当前角色昵称*/
    private String roleLevel = "";              /* String            -- 当前角色等级*/
    private String vipLevel = "";               /* String            -- 当前角色vip登记*/
    private String serverId = "";               /* String            -- 当前角色服务器ID*/
    private String serverName = "";             /* String            -- 当前角色服务器名*/
    /**
     * The recipient fields and ext are never checked by checkParam, so they may stay empty.
     */
    private String toOpenId = "";               /* String            -- 消息接受方渠道账号*/
    private String toRoleId = "";               /* String            -- 消息接受方角色id*/
    private String toRoleName = "";             /* String            -- 消息接受方角色名*/
    private String toRoleLevel = "";            /* String            -- 消息接受方等级*/
    private String toVipLevel = "";             /* String            -- 消息接受方vip*/
    private String toServerId = "";             /* String            -- 消息接受方服务器id*/
    private String toServerName = "";           /* String            -- 消息接受方服务器名*/
    private String ext = "";                    /* String            -- 扩展*/

    // getter&setter
    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getToOpenId() {
        return toOpenId;
    }

    public void setToOpenId(String toOpenId) {
        this.toOpenId = toOpenId;
    }

    public String getToRoleId() {
        return toRoleId;
    }

    public void setToRoleId(String toRoleId) {
        this.toRoleId = toRoleId;
    }

    public String getToRoleName() {
        return toRoleName;
    }

    public void setToRoleName(String toRoleName) {
        this.toRoleName = toRoleName;
    }

    public String getToRoleLevel() {
        return toRoleLevel;
    }

    public void setToRoleLevel(String toRoleLevel) {
        this.toRoleLevel = toRoleLevel;
    }

    public String getToVipLevel() {
        return toVipLevel;
    }

    public void setToVipLevel(String toVipLevel) {
        this.toVipLevel = toVipLevel;
    }

    public String getToServerId() {
        return toServerId;
    }

    public void setToServerId(String toServerId) {
        this.toServerId = toServerId;
    }

    public String getToServerName() {
        return toServerName;
    }

    public void setToServerName(String toServerName) {
        this.toServerName = toServerName;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    //参数校验
    public String checkParam() {
        // Returns the name of the first failing field in a fixed order, or an empty string when
        // all required fields pass, so a caller learns of one problem at a time.
        if (this.filterType == 0) {
            return "filterType";
        }

        // A value is missing when it is null, empty, or the four-letter string "null".
        if (TextUtils.isEmpty(this.content) || "null".equals(this.content)) {
            return "content";
        }

        // Example: filterType 2, content "hi", chatType 1 and roleId "" returns "roleId"; with
        // filterType 1 the same object returns "" because this block is skipped.
        if (this.filterType == 2) {
            if (this.chatType == 0) {
                return "chatType";
            }


            if (TextUtils.isEmpty(this.roleId) || "null".equals(this.roleId)) {
                return "roleId";
            }

            if (TextUtils.isEmpty(this.roleName) || "null".equals(this.roleName)) {
                return "roleName";
            }

            if (TextUtils.isEmpty(this.roleLevel) || "null".equals(this.roleLevel)) {
                return "roleLevel";
            }

            // Levels are strings here, so "0" passes; only empty or "null" fails.
            if (TextUtils.isEmpty(this.vipLevel) || "null".equals(this.vipLevel)) {
                return "vipLevel";
            }

            if (TextUtils.isEmpty(this.serverId) || "null".equals(this.serverId)) {
                return "serverId";
            }

            if (TextUtils.isEmpty(this.serverName) || "null".equals(this.serverName)) {
                return "serverName";
            }
        }


        // Empty string means valid; callers must test with isEmpty, since null is never returned.
        return "";
    }
}
