/*
 * Holds the summary of one mortgage application for display. It contains the id, brand and series,
 * plate number, application and creation times, requested and estimated amounts, an advance
 * deduction, a nested fee breakdown, a rejection reason, a nested status object and two Integer
 * permission flags. It is a pure data holder: nothing is validated or derived. Nested objects are
 * held by reference, so edits made through a getter change what this object holds. toString
 * renders the whole tree by calling toString on each nested object.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * 抵押申请摘要信息
 */
public class MortgageSummaryDetailVO {

    //抵押id
    private Long mortgageId;

    //品牌相关信息
    private BrandCategoryVO brand;

    //车系相关信息
    private BrandCategoryVO series;

    //车牌号
    private String carNum;

    //申请时间
    private Date applyTime;

    //订单创建时间
    private Date createTime;

    //申请额度
    private Integer applyMoney;

    //估荐宝预估金额
    private Integer estimateMoney;

    //息费预扣款
    private Integer totalAdvanceMoney;

    //息费相关信息
    private MortgageMoneyDetailVO mortgageMoneyDetailVO;

    //拒绝原因
    private String reason;

    //申请状态信息
    private MortgageStatusVO mortgageStatusVO;


    //是否可以删除
    private Integer isCanDelete;

    //是否可以修改
    private Integer isCanModify;

    /**
     * Nested objects (brand, series, fee detail and status) print through their own toString. Only
     * carNum and reason are quoted, since they are the only String fields.
     */
    @Override
    public String toString() {
        return "MortgageSummaryDetailVO{" +
                "mortgageId=" + mortgageId +
                ", brand=" + brand +
                ", series=" + series +
                ", carNum='" + carNum + '\'' +
                ", applyTime=" + applyTime +
                ", createTime=" + createTime +
                ", applyMoney=" + applyMoney +
                ", estimateMoney=" + estimateMoney +
                ", totalAdvanceMoney=" + totalAdvanceMoney +
                ", mortgageMoneyDetailVO=" + mortgageMoneyDetailVO +
                ", reason='" + reason + '\'' +
                ", mortgageStatusVO=" + mortgageStatusVO +
                ", isCanDelete=" + isCanDelete +
                ", isCanModify=" + isCanModify +
                '}';
    }

    /**
     * Creation time and application time are separate Date fields. The setters keep the caller's
     * Date object, so changing that object afterwards changes this summary.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMortgageId() {
        return mortgageId;
    }

    public void setMortgageId(Long mortgageId) {
        this.mortgageId = mortgageId;
    }

    /**
     * Brand and series share the BrandCategoryVO type but are independent references, so setting
     * one leaves the other untouched.
     */
    public BrandCategoryVO getBrand() {
        return brand;
    }

    public void setBrand(BrandCategoryVO brand) {
        this.brand = brand;
    }

    public BrandCategoryVO getSeries() {
        return series;
    }

    public void setSeries(BrandCategoryVO series) {
        this.series = series;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public Integer getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(Integer applyMoney) {
        this.applyMoney = applyMoney;
    }

    public Integer getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(Integer estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    /**
     * totalAdvanceMoney is stored apart from the total inside mortgageMoneyDetailVO, and neither
     * is computed from the other here.
     */
    public Integer getTotalAdvanceMoney() {
        return totalAdvanceMoney;
    }

    public void setTotalAdvanceMoney(Integer totalAdvanceMoney) {
        this.totalAdvanceMoney = totalAdvanceMoney;
    }

    public MortgageMoneyDetailVO getMortgageMoneyDetailVO() {
        return mortgageMoneyDetailVO;
    }

    public void setMortgageMoneyDetailVO(MortgageMoneyDetailVO mortgageMoneyDetailVO) {
        this.mortgageMoneyDetailVO = mortgageMoneyDetailVO;
    }

    /**
     * reason is a plain String and is null when no value was set.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MortgageStatusVO getMortgageStatusVO() {
        return mortgageStatusVO;
    }

    public void setMortgageStatusVO(MortgageStatusVO mortgageStatusVO) {
        this.mortgageStatusVO = mortgageStatusVO;
    }

    public Integer getIsCanDelete() {
        return isCanDelete;
    }

    public void setIsCanDelete(Integer isCanDelete) {
        this.isCanDelete = isCanDelete;
    }

    /**
     * Both permission flags are boxed Integers, so unboxing an unset flag throws
     * NullPointerException.
     */
    public Integer getIsCanModify() {
        return isCanModify;
    }

    public void setIsCanModify(Integer isCanModify) {
        this.isCanModify = isCanModify;
    }
}
