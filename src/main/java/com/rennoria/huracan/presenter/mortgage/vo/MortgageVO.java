/*
 * Carries the loan terms of a mortgage, namely its id, applied amount, period, repayment type and
 * a purpose text, all stored and returned unchanged by getters and setters.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

public class MortgageVO {
    /**
     * The id is a boxed Long and stays null until set, so toString prints mortgageId=null for an
     * object that has not yet been given an id.
     */
    private Long mortgageId;
    /**
     * 申请金额
     */
    private Integer applyMoney;
    /**
     * 贷款期限
     */
    private Integer mortgagePeriod;
    /**
     * 还款方式
     */
    private Integer repayType;

    private String purpose;

    public Long getMortgageId() {
        return mortgageId;
    }

    public void setMortgageId(Long mortgageId) {
        this.mortgageId = mortgageId;
    }

    public Integer getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(Integer applyMoney) {
        this.applyMoney = applyMoney;
    }

    public Integer getMortgagePeriod() {
        return mortgagePeriod;
    }

    public void setMortgagePeriod(Integer mortgagePeriod) {
        this.mortgagePeriod = mortgagePeriod;
    }

    public Integer getRepayType() {
        return repayType;
    }

    public void setRepayType(Integer repayType) {
        this.repayType = repayType;
    }

    /**
     * Lists only the four fields declared above purpose, in that order, so purpose never appears
     * in this output.
     */
    @Override
    public String toString() {
        return "MortgageVO{" +
                "mortgageId=" + mortgageId +
                ", applyMoney=" + applyMoney +
                ", mortgagePeriod=" + mortgagePeriod +
                ", repayType=" + repayType +
                '}';
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
