/*
 * Reports the outcome of submitting an order: whether payment is still needed, which is false when
 * never set, and the order id.
 */
package com.rennoria.huracan.data.entity;

public class SubmitOrderResultVO {


    /**
     * 是否需要支付
     */
    private boolean needPay;

    /**
     * 订单id
     */
    private Long orderId;

    public boolean isNeedPay() {
        return needPay;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
