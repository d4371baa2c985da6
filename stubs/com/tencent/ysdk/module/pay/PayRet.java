/* Stand-in for YSDK's PayRet: a recharge's outcome. */
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int payState;
    public int flag;
    public String msg;
}
