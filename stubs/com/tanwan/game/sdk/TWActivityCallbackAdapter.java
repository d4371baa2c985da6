/* Stand-in for the host SDK's TWActivityCallbackAdapter: the game activity's events, each empty. */
package com.tanwan.game.sdk;

import android.content.Intent;

public class TWActivityCallbackAdapter {
    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent newIntent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
