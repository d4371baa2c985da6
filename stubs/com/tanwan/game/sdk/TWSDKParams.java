/* Stand-in for the host SDK's TWSDKParams: the channel's settings, by name. */
package com.tanwan.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TWSDKParams {
    private final Bundle values;

    public TWSDKParams(Bundle values) {
        this.values = values;
    }

    /** The settings that ship as the application's meta-data. */
    public static TWSDKParams fromMetaData(Context context) {
        try {
            return new TWSDKParams(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key));
    }
}
