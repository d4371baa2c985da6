/*
 * A non-cancelable dialog fragment that shows an anti-addiction notice with one button. show puts
 * the title, message and a modal flag into the fragment's arguments and adds the fragment with
 * commitAllowingStateLoss. initView fills the title and content views from those arguments and
 * wires the button. A click logs out through Tsdk when modal is 1, then calls
 * Tsdk.changeExecuteState(false) and dismisses for either modal value.
 */
package com.a.b.c.a;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tanwan.gamesdk.dialog.BaseDialogFragment;
import com.tanwan.gamesdk.utils.TwUtils;

public class YsdkAntiOauthNoticeDialog extends BaseDialogFragment {

    /**
     * These keys tie the values written in show to the reads in initView.
     */
    private static final String ARG_ANTI_OAUTH_TITLE = "ARG_ANTI_OAUTH_TITLE";
    private static final String ARG_ANTI_OAUTH_MSG = "ARG_ANTI_OAUTH_MSG";
    private static final String ARG_ANTI_OAUTH_MODAL = "ARG_ANTI_OAUTH_MODAL";


    @Override
    public String getLayoutId() {
        return "tw_ysdk_antioauthnotice";
    }

    @Override
    public void initView(View view) {
        // Back and outside touches cannot close it, so the button is the only way out, and
        // changeExecuteState(false) runs on every close.
        setCancelable(false);
        // View ids are resolved by name at run time through TwUtils.addRInfo, so the layout must
        // define these three ids.
        TextView tw_tv_top_title = view.findViewById(TwUtils.addRInfo("id", "tw_tv_top_title"));
        TextView tw_txt_authentication_content = view.findViewById(TwUtils.addRInfo("id", "tw_txt_authentication_content"));
        Button tw_btn_authenticate = view.findViewById(TwUtils.addRInfo("id", "tw_btn_authenticate"));
        final Bundle bundle = getArguments();
        tw_btn_authenticate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == bundle.getInt(ARG_ANTI_OAUTH_MODAL)) {
                    //防沉迷提示是否需要退出游戏
                    Tsdk.getInstance().logout();
                }
                Tsdk.changeExecuteState(false);
                dismissAllowingStateLoss();
            }
        });
        // Texts are replaced only when both title and msg are non-empty; a title with an empty msg
        // leaves both of the layout's own texts in place.
        if (bundle != null) {
            String title = bundle.getString(ARG_ANTI_OAUTH_TITLE);
            if (!TextUtils.isEmpty(title)) {
                String msg = bundle.getString(ARG_ANTI_OAUTH_MSG);
                if (!TextUtils.isEmpty(msg)) {
                    tw_tv_top_title.setText(title);
                    tw_txt_authentication_content.setText(msg);
                }
            }
        }
    }

    //1 直接退出游戏  0 不退出游戏
    public static void show(Activity activity, String title, String msg, int modal) {
        YsdkAntiOauthNoticeDialog dialog = new YsdkAntiOauthNoticeDialog();
        Bundle bundle = new Bundle();
        // The title is written with putSerializable but read with getString, which returns it
        // because the stored value is a String.
        bundle.putSerializable(ARG_ANTI_OAUTH_TITLE, title);
        bundle.putString(ARG_ANTI_OAUTH_MSG, msg);
        bundle.putInt(ARG_ANTI_OAUTH_MODAL, modal);
        dialog.setArguments(bundle);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, but the dialog may then be lost if the activity is restored.
        activity.getFragmentManager().beginTransaction().add(dialog, "YsdkAntiOauthNoticeDialog").commitAllowingStateLoss();
    }
}
