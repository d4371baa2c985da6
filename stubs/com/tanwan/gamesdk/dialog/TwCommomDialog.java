/* Stand-in for the host SDK's TwCommomDialog: a dialog with a text and a left button. */
package com.tanwan.gamesdk.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

public class TwCommomDialog extends DialogFragment {
    private static TwCommomDialog instance;
    private String content;
    private View.OnClickListener liftClickListener;

    /** The dialog on show, or a new one when none is. */
    public static TwCommomDialog getDefault() {
        if (instance == null || !instance.isAdded()) {
            instance = new TwCommomDialog();
        }
        return instance;
    }

    public TwCommomDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public TwCommomDialog setDiaCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public TwCommomDialog setLiftClickListener(View.OnClickListener listener) {
        liftClickListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(content)
                .setNegativeButton("确定", (dialog, which) -> liftClickListener.onClick(null)).create();
    }
}
