/*
 * Mutable data holder for one mortgage request: an id, an amount, a period, a repayment type and a
 * purpose, exchanged through plain getters and setters that store values unchecked.
 */
package com.rennoria.huracan.presenter.mortgage.ro;

public class MortgageRO {

    private Long mortgageId;
    private Integer applyMoney;
    /**
     * Defaults to 0 rather than null, as does repayType, so its getter returns 0 when never set;
     * mortgageId, applyMoney and purpose start null.
     */
    private Integer mortgagePeriod = 0;
    private Integer repayType = 0;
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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}
