/* Stand-in for the host SDK's listener through which the game receives each result. */
package com.tanwan.game.sdk;

public interface TWSDKListener {
    void onResult(int code, String msg);
}
