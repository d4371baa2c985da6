/* Stand-in for the host SDK's TwUtils: a resource's id by its name, in the app's package. */
package com.tanwan.gamesdk.utils;

import android.content.Context;

import com.tanwan.game.sdk.TWSDK;

public class TwUtils {
    public static int addRInfo(String type, String name) {
        Context context = TWSDK.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
