/* Stand-in for YSDK's AntiAddictRet: an anti-addiction instruction. */
package com.tencent.ysdk.module.AntiAddiction.model;

public class AntiAddictRet {
    public int ret;
    public String ruleFamily;
    public int type;
    public String title;
    public String content;
    public String url;
    public int modal;
}
