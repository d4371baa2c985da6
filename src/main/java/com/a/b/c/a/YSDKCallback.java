/*
 * One listener object handles YSDK's user, pay, crash-report and anti-addiction callbacks, turning
 * each notice into a TWSDK.onResult code or a call on the Tsdk singleton. Login notices are stored
 * on Tsdk first. Success then goes to Tsdk.letUserLogin, while the listed failure flags report
 * code 5. Wake-up notices can log out or ask the player which account to keep. For pay, cancel
 * maps to 33 and failure to 11, while success goes on to Tsdk.payByBalance rather than being
 * reported here. Anti-addiction notices with ret 0 go to Tsdk.executeInstruction, and closing the
 * register window forces a logout.
 */
package com.a.b.c.a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.tanwan.game.sdk.TWSDK;
import com.tanwan.gamesdk.statistics.util.ToastUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class YSDKCallback implements UserListener, PayListener, BuglyListener, AntiAddictListener, AntiRegisterWindowCloseListener {

    public YSDKCallback() {
        Log.i("tanwan", "YSDKCallback");
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        // A null result returns before setUserLoginRet, so the login result stored earlier is
        // kept.
        if (ret == null) {
            Log.e("tanwan", "ret: is null");
            return;
        }
        Log.e("tanwan", "login notify:" + ret.flag);
        Log.e("tanwan", "OnLoginNotify ret is :" + ret.toString());
        // Stored before the flag is checked, so a failed result also replaces the one stored
        // earlier.
        Tsdk.getInstance().setUserLoginRet(ret);
        // Flag 3105 leads to a Tsdk logout with no onResult sent from here.
        if (ret.flag == 3105) {
            Tsdk.getInstance().logout();

        } else {
            switch (ret.flag) {
                // 登陆成功
                case 0:
                    Log.e("tanwan", "ret.pf_key : " + ret.pf_key);
                    YSDKApi.getLoginRecord(ret);
                    Tsdk.getInstance().letUserLogin(ret);
                    break;
                // 其它登陆错误
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1005:
                case 2001:
                case 2002:
                case 2003:
                case 2004:
                case 3100:
                case 3101:
                    Log.e("tanwan", "登录失败ret;;;;;flag==" + ret.flag);
                    // All listed flags report code 5 as "flag;msg", e.g. flag 2002 with msg "x"
                    // gives "2002;x"; only 1004 also shows a toast.
                    if (1004 == ret.flag) {
                        Toast.makeText(TWSDK.getInstance().getContext(), "尚未安装QQ", Toast.LENGTH_LONG).show();
                    }
                    TWSDK.getInstance().onResult(5, ret.flag + ";" + ret.msg); // 登录失败的返回通知
                    break;
                // 用户未实名认证
                case 3103:
                    // Unlike the failures above, 3103 sends no code 5; it shows a toast and logs
                    // out through Tsdk.
                    ToastUtils.toastShow(TWSDK.getInstance().getContext(), "您的账号没有进行实名认证，请完成实名认证后重试");
                    Tsdk.getInstance().logout();
                    break;
                case 3105:
                    Tsdk.getInstance().logout();
                    break;
            }
        }
    }


    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.i("tanwan", "OnWakeupNotify ret = ");
        Log.i("tanwan", "ret = " + ret.flag);
        // Flags 0 and 3302 keep the current account. 3301 and any unlisted flag log out through
        // YSDKApi directly rather than through Tsdk. 3303 asks the player.
        switch (ret.flag) {
            // 拉起成功
            case 0:
            case 3302: {
                break;
            }
            case 3301: {
                YSDKApi.logout();
                break;
            }
            // 拉起的账号与本地账号不一致
            case 3303: {
                showDiffLogin();
                break;
            }
            default: {
                YSDKApi.logout();
                break;
            }
        }
        return;
    }

    public void showDiffLogin() {
        // "本地账号" calls switchUser(false) and "拉起账号" calls switchUser(true). When switchUser
        // returns false, code 8 is sent, the same code BaseSdkChannel.logoutSucc uses. The dialog
        // is left cancelable, so dismissing it picks neither account.
        AlertDialog.Builder builder = new AlertDialog.Builder(TWSDK.getInstance().getContext());
        builder.setTitle("异账号提示");
        builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
        builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(TWSDK.getInstance().getContext(), "选择使用本地账号", Toast.LENGTH_LONG).show();
                if (!YSDKApi.switchUser(false)) {
                    TWSDK.getInstance().onResult(8, "logout success");
                }
            }
        });
        builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Toast.makeText(TWSDK.getInstance().getContext(), "选择使用拉起账号", Toast.LENGTH_LONG).show();
                if (!YSDKApi.switchUser(true)) {
                    TWSDK.getInstance().onResult(8, "logout success");
                }
            }
        });
        builder.show();
    }

    @Override
    public void OnPayNotify(PayRet ret) {
        Log.e("tanwan", "PayRet is " + ret);
        // A null result is only logged; the caller gets no result code.
        if (ret == null) {
            Log.e("tanwan", "PayRet is null");
        } else {
            Log.i("tanwan", "ret.payState = " + ret.payState);
            if (ret.ret == 0) {
                // With ret 0, payState decides the outcome; a payState other than 0, 1 or 2
                // reports nothing.
                switch (ret.payState) {
                    case 0:
                        Log.e("TWSDK", "pay success. now to req charge to u8server");
                        // 支付成功
                        Tsdk.getInstance().payByBalance();
                        break;
                    case 1:
                        // 支付用户取消
                        Log.e("TWSDK", "pay cancel. 支付用户取消");
                        TWSDK.getInstance().onResult(33, "支付用户取消");
                        break;
                    case 2:
                        // 支付失败
                        TWSDK.getInstance().onResult(11, "pay failed:" + ret.msg);
                        break;
                }
            } else {
                // A nonzero ret is handled by flag. 3100 reports 8, a logout, rather than a pay
                // code, and any unlisted flag reports 11 together with the whole result text.
                switch (ret.flag) {
                    case 3100:
                        TWSDK.getInstance().onResult(8, "logout success");
                        break;
                    case 4001:
                        Log.e("TWSDK", "pay cancel. 支付用户取消");
                        TWSDK.getInstance().onResult(33, "支付用户取消");
                        break;
                    case 4002:
                        // 参数错误
                        TWSDK.getInstance().onResult(11, "支付失败，参数错误" + ret.toString());
                        break;
                    default:
                        TWSDK.getInstance().onResult(11, "支付异常" + ret.toString());
                        break;
                }
            }

        }
    }


    @Override
    public void OnRelationNotify(UserRelationRet ret) {

    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        // Whatever ruleFamily is, known or not, the same executeInstruction call follows. A
        // nonzero ret is dropped with no call at all.
        if (ret.ret == 0) {//0代表成功
            switch (ret.ruleFamily) {
                case "xg_work_noplay":
                    //工作日不允许登陆

                    break;
                case "xg_holiday_noplay":
                    //假期不允许登陆

                    break;
                case "xg_work_tip":
                    //工作日登陆需要弹框提示

                    break;
                case "xg_holiday_tip":
                    //假期登陆需要弹框提示

                    break;
                case "xg_guset":
                    //游客账号暂不支持认证
                    break;
                case "xg_alltime_noplaytime":
                    //账号因防沉迷限制，暂时不能进入游戏

                    break;
                default:
                    break;
            }
            Tsdk.executeInstruction(ret);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        // Same handling as the login-limit notice: each ruleFamily reaches executeInstruction, and
        // a nonzero ret does nothing.
        if (ret.ret == 0) {//0代表成功
            switch (ret.ruleFamily) {
                case "xg_work_noplay":
                    //工作日不允许登陆

                    break;
                case "xg_holiday_noplay":
                    //假期不允许登陆

                    break;
                case "xg_work_tip":
                    //工作日登陆需要弹框提示

                    break;
                case "xg_holiday_tip":
                    //假期登陆需要弹框提示

                    break;
                case "xg_guset":
                    //游客账号暂不支持认证
                    break;
                case "xg_alltime_noplaytime":
                    //账号因防沉迷限制，暂时不能进入游戏

                    break;
                default:
                    break;
            }
            Tsdk.executeInstruction(ret);
        }

    }

    @Override
    public byte[] OnCrashExtDataNotify() {
        // Both crash hooks return null, so no extra data or message is attached.
        return null;
    }

    @Override
    public String OnCrashExtMessageNotify() {
        return null;
    }

    @Override
    public void onWindowClose() {
        //注册流程已退出，提示玩家重新登录
        ToastUtils.toastShow(TWSDK.getInstance().getContext(), "请重新登录游戏");
        // The logout goes through Tsdk, not YSDKApi directly.
        Tsdk.getInstance().logout();
    }
}
