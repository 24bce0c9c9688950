/*
 * Wraps the data filed with a loan application in the common answer shape. DataBean is a plain
 * holder with getters and setters and no logic. The amount stays text, the delivery and maturity
 * times are Date values, and materials is a list of strings.
 */
package com.rennoria.huracan.data.bean;

import java.util.ArrayList;
import java.util.Date;

/**
 * Answer carrying the application data of a loan.
 */
public class GetLoanDataBean extends BaseGsonBean<GetLoanDataBean.DataBean> {
    /**
     * What was filed with a loan application.
     */
    public static class DataBean {
        /**
         * Kept as a String, so the amount is held exactly as it was sent, with no numeric parsing
         * or rounding.
         */
        private String applyMoney;
        /**
         * The Date fields stay null when the answer omits them.
         */
        private Date deliveryTime;
        private Date matureTime;
        private String carNum;
        private String vin;
        private String engineNum;
        private String storage;
        /**
         * The getter and setter hand over the same list object, so a caller that changes the
         * returned list changes this bean's list.
         */
        private ArrayList<String> materials;

        public String getApplyMoney() {
            return applyMoney;
        }

        public void setApplyMoney(String applyMoney) {
            this.applyMoney = applyMoney;
        }

        public Date getDeliveryTime() {
            return deliveryTime;
        }

        public void setDeliveryTime(Date deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public Date getMatureTime() {
            return matureTime;
        }

        public void setMatureTime(Date matureTime) {
            this.matureTime = matureTime;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getEngineNum() {
            return engineNum;
        }

        public void setEngineNum(String engineNum) {
            this.engineNum = engineNum;
        }

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public ArrayList<String> getMaterials() {
            return materials;
        }

        public void setMaterials(ArrayList<String> materials) {
            this.materials = materials;
        }
    }
}
