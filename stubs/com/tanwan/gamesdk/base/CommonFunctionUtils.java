/* Stand-in for the host SDK's CommonFunctionUtils: the host's values from the settings. */
package com.tanwan.gamesdk.base;

import android.content.Context;

import com.tanwan.game.sdk.TWSDK;

public class CommonFunctionUtils {
    public static String getAgentId(Context context) {
        return TWSDK.getInstance().getSDKParams().getString("TW_AGENT_ID");
    }

    public static String getSiteId(Context context) {
        return TWSDK.getInstance().getSDKParams().getString("TW_SITE_ID");
    }

    /** The comma list of the methods that the channel supports. */
    public static String getControlType(Context context) {
        return TWSDK.getInstance().getSDKParams().getString("TW_CONTROL_TYPE");
    }
}
