/* Stand-in for the host SDK's TwAPI: the host's own account session. */
package com.tanwan.gamesdk;

import android.content.Context;
import android.util.Log;

public class TwAPI {
    private static TwAPI instance;

    public static TwAPI getInstance() {
        if (instance == null) {
            instance = new TwAPI();
        }
        return instance;
    }

    public void logout(Context context) {
        Log.i("tanwan", "host account logout");
    }
}
