/*
 * Holds an order awaiting payment, carried as the data of a BaseGsonBean answer. The nested
 * DataBean is a plain bean: a JSON parser fills it through its setters, and callers read the order
 * back through its getters.
 */
package com.rennoria.huracan.data.bean;

/**
 * Answer carrying an order to be paid.
 */
public class OrderInfoBean extends BaseGsonBean<OrderInfoBean.DataBean> {
    /**
     * An order: prices in fen, timeSlot = seconds left to pay.
     */
    public static class DataBean {
        /**
         * The order id is kept as text and passed back unchanged, so no number parsing or range
         * limits apply to it.
         */
        private String orderId;
        private String itemName;
        private String itemContent;
        /**
         * Both prices are primitive ints, so a price missing from the answer reads as 0, not null;
         * in fen, a price of 199.00 is stored as 19900.
         */
        private int originalPrice;
        private int currentPrice;
        /**
         * A long, so a missing value reads as 0 seconds left.
         */
        private long timeSlot;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public long getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(long timeSlot) {
            this.timeSlot = timeSlot;
        }
    }
}
