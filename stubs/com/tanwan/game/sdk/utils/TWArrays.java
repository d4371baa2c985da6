/* Stand-in for the host SDK's TWArrays. */
package com.tanwan.game.sdk.utils;

public class TWArrays {
    public static boolean contain(String[] values, String value) {
        for (String each : values) {
            if (each.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
