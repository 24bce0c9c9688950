/*
 * Holds the fee breakdown of a mortgage application as seven boxed Integers: service fee, lending
 * service fee, registration fee, interest, a total, a rebate value and a GPS fee. Values are set
 * and read exactly as given. The class does no arithmetic, so totalMoney is whatever the caller
 * stores, not a sum of the other fields.
 */
package com.rennoria.huracan.data.entity;

public class MortgageMoneyDetailVO {
    //服务费
    private Integer serviceFee;
    //出借服务费
    private Integer lendServiceFee;
    //上牌费用
    private Integer registrationFee;
    //利息
    private Integer interest;
    //息费合计
    private Integer totalMoney;
    //返利
    private Integer lendRebateRate;
    //GPS费用
    private Integer gpsFee;

    /**
     * Every field is printed, and an unset field shows as null.
     */
    @Override
    public String toString() {
        return "MortgageMoneyDetailVO{" +
                "serviceFee=" + serviceFee +
                ", lendServiceFee=" + lendServiceFee +
                ", registrationFee=" + registrationFee +
                ", interest=" + interest +
                ", totalMoney=" + totalMoney +
                ", lendRebateRate=" + lendRebateRate +
                ", gpsFee=" + gpsFee +
                '}';
    }

    public Integer getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(Integer serviceFee) {
        this.serviceFee = serviceFee;
    }

    public Integer getLendServiceFee() {
        return lendServiceFee;
    }

    public void setLendServiceFee(Integer lendServiceFee) {
        this.lendServiceFee = lendServiceFee;
    }

    public Integer getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(Integer registrationFee) {
        this.registrationFee = registrationFee;
    }

    public Integer getInterest() {
        return interest;
    }

    public void setInterest(Integer interest) {
        this.interest = interest;
    }

    /**
     * Setting a fee does not update totalMoney, so a caller that changes fees must also set the
     * total.
     */
    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Despite its name, lendRebateRate is an Integer and is returned exactly as stored, with no
     * scaling.
     */
    public Integer getLendRebateRate() {
        return lendRebateRate;
    }

    public void setLendRebateRate(Integer lendRebateRate) {
        this.lendRebateRate = lendRebateRate;
    }

    public Integer getGpsFee() {
        return gpsFee;
    }

    public void setGpsFee(Integer gpsFee) {
        this.gpsFee = gpsFee;
    }
}
