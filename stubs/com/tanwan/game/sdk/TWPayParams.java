/* Stand-in for the host SDK's TWPayParams: the game's order. */
package com.tanwan.game.sdk;

public class TWPayParams {
    private String orderID;
    private int price;
    private String serverId;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
