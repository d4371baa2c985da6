/* Stand-in for the host SDK's TWUserExtraData: the game's role data. */
package com.tanwan.game.sdk;

public class TWUserExtraData {
    public int dataType;
    public String roleID;
    public String roleName;
    public String serverID;

    @Override
    public String toString() {
        return "type=" + dataType + " role=" + roleID + " " + roleName + " server=" + serverID;
    }
}
