/*
 * Holds one Integer value per insurance type for a car, each read and written through its own
 * getter and setter with no other logic.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

/**
 * Every field starts at 0 rather than null, so reading an insurance type that was never set gives
 * 0; a setter can still store null, and the getter then returns null unchanged.
 */
public class CarInsurance {
    // 车损险
    private Integer damageInsurance = 0;
    // 交强险
    private Integer trafficInsurance = 0;
    // 盗抢险
    private Integer stealInsurance = 0;
    // 第三者责任险
    private Integer dutyInsurance = 0;
    // 不计免赔
    private Integer deductionInsurance = 0;

    public Integer getDamageInsurance() {
        return damageInsurance;
    }

    public void setDamageInsurance(Integer damageInsurance) {
        this.damageInsurance = damageInsurance;
    }

    public Integer getTrafficInsurance() {
        return trafficInsurance;
    }

    public void setTrafficInsurance(Integer trafficInsurance) {
        this.trafficInsurance = trafficInsurance;
    }

    public Integer getStealInsurance() {
        return stealInsurance;
    }

    public void setStealInsurance(Integer stealInsurance) {
        this.stealInsurance = stealInsurance;
    }

    public Integer getDutyInsurance() {
        return dutyInsurance;
    }

    public void setDutyInsurance(Integer dutyInsurance) {
        this.dutyInsurance = dutyInsurance;
    }

    public Integer getDeductionInsurance() {
        return deductionInsurance;
    }

    public void setDeductionInsurance(Integer deductionInsurance) {
        this.deductionInsurance = deductionInsurance;
    }
}
