/* Stand-in for the host SDK's TWUserExtraData: the game's role data. */
package com.tanwan.game.sdk;

public class TWUserExtraData {
    public String roleID;
    public String serverID;

    @Override
    public String toString() {
        return "role=" + roleID + " server=" + serverID;
    }
}
