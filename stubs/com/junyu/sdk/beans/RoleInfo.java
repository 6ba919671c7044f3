// Stand-in for the channel SDK's role report (not the channel's code): the setters SDK8uAdapter calls.
package com.junyu.sdk.beans;

public class RoleInfo {
    public String serverId, serverName, roleName, roleId, roleLevel, roleCreateTime, profession, professionId, gender,
            fightValue, vip, moneyNum, partyName, partyId, partyRoleName, partyRoleId, friendList, roleLevelTime;

    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setProfession(String profession) { this.profession = profession; }
    public void setProfessionId(String professionId) { this.professionId = professionId; }
    public void setGender(String gender) { this.gender = gender; }
    public void setFightValue(String fightValue) { this.fightValue = fightValue; }
    public void setVip(String vip) { this.vip = vip; }
    public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setPartyRoleName(String partyRoleName) { this.partyRoleName = partyRoleName; }
    public void setPartyRoleId(String partyRoleId) { this.partyRoleId = partyRoleId; }
    public void setFriendList(String friendList) { this.friendList = friendList; }
    public void setRoleLevelTime(String roleLevelTime) { this.roleLevelTime = roleLevelTime; }
}
