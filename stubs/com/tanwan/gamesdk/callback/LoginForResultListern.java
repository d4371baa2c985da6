/* Stand-in for the host SDK's listener of the account server's login verification. */
package com.tanwan.gamesdk.callback;

import com.tanwan.game.sdk.verify.GetTokenResult;

public interface LoginForResultListern {
    void onError(int ret, String content);

    void onSucceed(GetTokenResult result);
}
