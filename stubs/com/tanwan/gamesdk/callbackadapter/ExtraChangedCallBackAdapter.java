/* Stand-in for the host SDK's ExtraChangedCallBackAdapter: the host's extra-changed callback. */
package com.tanwan.gamesdk.callbackadapter;

import android.os.Bundle;

public class ExtraChangedCallBackAdapter {
    public void onExtraChanged(int extraChannel, String extraVal, Bundle extraData) {
    }
}
