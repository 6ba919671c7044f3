/*
 * Order id from the server; afterPaySDK returns it to the game.
 */
package com.mirero.msdk.bean;

/**
 * 服务器下单返回的订单
 */
public class MOrderInfo {
    private final String orderId;

    public MOrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
