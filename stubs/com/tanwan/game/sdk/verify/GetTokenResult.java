/* Stand-in for the host SDK's GetTokenResult: the account server's answer to a verified login. */
package com.tanwan.game.sdk.verify;

import org.json.JSONObject;

public class GetTokenResult {
    private final JSONObject data;

    public GetTokenResult(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
