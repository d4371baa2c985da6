/* Stand-in for YSDK's ImmersiveIconApi: each feature started is recorded. */
package com.tencent.ysdk.module.immersiveicon;

import com.tencent.ysdk.api.YSDKApi;

public class ImmersiveIconApi {
    private static final ImmersiveIconApi instance = new ImmersiveIconApi();

    public static ImmersiveIconApi getInstance() {
        return instance;
    }

    public void performFeature(String feature) {
        YSDKApi.calls.add("performFeature " + feature);
    }
}
