/* Stand-in for the host SDK's statistics Util: the device's id, made once and kept in the app's preferences. */
package com.tanwan.gamesdk.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Util {
    public static String getDeviceParams(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("tw_device", Context.MODE_PRIVATE);
        String id = preferences.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
