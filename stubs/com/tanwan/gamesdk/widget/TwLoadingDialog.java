/* Stand-in for the host SDK's TwLoadingDialog: the loading dialog shown while a request runs. */
package com.tanwan.gamesdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class TwLoadingDialog {
    private static Dialog loadingDialog;

    public static void showDialogForLoading(Activity activity, String msg) {
        loadingDialog = ProgressDialog.show(activity, null, msg);
    }

    public static void cancelDialogForLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
