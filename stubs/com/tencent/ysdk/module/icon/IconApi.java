/* Stand-in for YSDK's IconApi: the icon load is recorded. */
package com.tencent.ysdk.module.icon;

import com.tencent.ysdk.api.YSDKApi;

public class IconApi {
    private static final IconApi instance = new IconApi();

    public static IconApi getInstance() {
        return instance;
    }

    public void loadIcon() {
        YSDKApi.calls.add("loadIcon");
    }
}
