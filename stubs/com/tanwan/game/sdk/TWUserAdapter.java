/* Stand-in for the host SDK's TWUserAdapter, the base of a channel's user adapter. */
package com.tanwan.game.sdk;

import android.util.Log;

public abstract class TWUserAdapter {
    public abstract void login();

    public abstract void logout();

    public abstract void exit();

    public abstract boolean isSupportMethod(String methodName);

    public abstract void startGameCenter(String methodName);

    /** The host keeps the role data; here it logs it. */
    public void submitExtraData(TWUserExtraData extraData) {
        Log.i("tanwan", "host role data: " + extraData);
    }
}
