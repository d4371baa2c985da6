/* Stand-in for the host SDK's TwBaseInfo: the app's ids from the settings, and the game's Activity. */
package com.tanwan.gamesdk.net.status;

import android.content.Context;

public class TwBaseInfo {
    public static int gAppId;
    public static String gAppKey;
    public static String gChannelId;
    public static Context gContext;
}
