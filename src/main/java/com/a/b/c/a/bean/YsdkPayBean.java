/*
 * Holds one payment's data as plain fields with getters and setters, and nothing here checks what
 * is set. QueryTask.request reads the identity fields, zone and order into the server form.
 * PayTask reads the zone, the icon name and the fixed-pay flag for YSDK's recharge.
 */
package com.a.b.c.a.bean;

import com.tanwan.game.sdk.TWPayParams;

/**
 * One payment: the player's YSDK identity, the pay server's addresses and the order, as
 * Tsdk.initPay sets them for QueryTask and PayTask.
 */
public class YsdkPayBean {
    private String accesstoken;
    private String paytoken;
    private String pf;
    private String pfkey;
    private String openID;
    private String openKey;
    /**
     * Coins per unit of price: QueryTask.getCoins multiplies the order's price by it, so a price
     * of 3 with a ratio of 10 makes 30 coins.
     */
    private int ratio;
    private String accountType;
    /**
     * Sent to the pay server as zoneid and to YSDK's recharge as its first argument.
     */
    private String zoneid;
    /**
     * queryUrl receives the balance query and payUrl receives the charge; both get the same form,
     * told apart by reqtype.
     */
    private String queryUrl;
    private String payUrl;
    /**
     * A Boolean object; PayTask passes its negation to YSDK's recharge.
     */
    private Boolean fixedPay;
    /**
     * Name of a drawable resource whose image PayTask sends to YSDK as PNG bytes.
     */
    private String coinIconName;
    /**
     * The game's order: its price sets the coin amount and its order ID is sent as billno.
     */
    private TWPayParams twPayParams;

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getPaytoken() {
        return paytoken;
    }

    public void setPaytoken(String paytoken) {
        this.paytoken = paytoken;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getPfkey() {
        return pfkey;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getOpenKey() {
        return openKey;
    }

    public void setOpenKey(String openKey) {
        this.openKey = openKey;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getZoneid() {
        return zoneid;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public Boolean getFixedPay() {
        return fixedPay;
    }

    public void setFixedPay(Boolean fixedPay) {
        this.fixedPay = fixedPay;
    }

    public String getCoinIconName() {
        return coinIconName;
    }

    public void setCoinIconName(String coinIconName) {
        this.coinIconName = coinIconName;
    }

    public TWPayParams getTwPayParams() {
        return twPayParams;
    }

    public void setTwPayParams(TWPayParams twPayParams) {
        this.twPayParams = twPayParams;
    }
}
