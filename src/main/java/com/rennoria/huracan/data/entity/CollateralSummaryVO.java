/*
 * Represents one entry of a collateral list: a status object, the apply, mature and create times,
 * several money amounts, borrower contact fields and a free-text operation message. Its accessors
 * store and return values unchanged, and toString prints all twelve fields. Fields are declared
 * between methods, which affects only reading, not behaviour.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/*
   ** 类功能描述：抵押车列表项VO
   **
   */
public class CollateralSummaryVO {

    private Long collateralId;
    /**
     * Status arrives as a CollateralStatusVO object rather than a code, and it is null until set.
     */
    private CollateralStatusVO  collateralStatus;//状态
    private  Date   matureTime;
    private  Date   applyTime;
    /**
     * The money fields are boxed Integers: each is null when absent and throws
     * NullPointerException if unboxed. This class enforces no relation among the amounts.
     */
    private Integer  applyMoney;//借款金额
    private Integer  lendMoney;//出借金额
    private Integer  estimateMoney;//判估金额
    private String	operationAdditionalMessage;
    private String   borrowerName;//借款人姓名
    private String   borrowerPhone;//借款人电话

    public Integer getEstimateRecheckMoney() {
        return estimateRecheckMoney;
    }

    public void setEstimateRecheckMoney(Integer estimateRecheckMoney) {
        this.estimateRecheckMoney = estimateRecheckMoney;
    }

    /**
     * Declared after its accessors. Like the other amounts, it is a nullable Integer with no
     * check.
     */
    private Integer estimateRecheckMoney;

    /**
     * Prints every field, quoting the three Strings. collateralStatus prints through
     * CollateralStatusVO's own toString.
     */
    @Override
    public String toString() {
        return "CollateralSummaryVO{" +
                "collateralId=" + collateralId +
                ", collateralStatus=" + collateralStatus +
                ", estimateRecheckMoney=" + estimateRecheckMoney +
                ", matureTime=" + matureTime +
                ", applyTime=" + applyTime +
                ", applyMoney=" + applyMoney +
                ", lendMoney=" + lendMoney +
                ", estimateMoney=" + estimateMoney +
                ", operationAdditionalMessage='" + operationAdditionalMessage + '\'' +
                ", borrowerName='" + borrowerName + '\'' +
                ", borrowerPhone='" + borrowerPhone + '\'' +
                ", createTime=" + createTime +
                '}';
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

    public Integer getLendMoney() {
        return lendMoney;
    }

    public void setLendMoney(Integer lendMoney) {
        this.lendMoney = lendMoney;
    }

    public Integer getEstimateMoney() {
        return estimateMoney;
    }

    public void setEstimateMoney(Integer estimateMoney) {
        this.estimateMoney = estimateMoney;
    }

    public String getOperationAdditionalMessage() {
        return operationAdditionalMessage;
    }

    public void setOperationAdditionalMessage(String operationAdditionalMessage) {
        this.operationAdditionalMessage = operationAdditionalMessage;
    }

    public Long getCollateralId() {
        return collateralId;
    }

    public void setCollateralId(Long collateralId) {
        this.collateralId = collateralId;
    }

    public CollateralStatusVO getCollateralStatus() {
        return collateralStatus;
    }

    public void setCollateralStatus(CollateralStatusVO collateralStatus) {
        this.collateralStatus = collateralStatus;
    }

    public Date getMatureTime() {
        return matureTime;
    }

    public void setMatureTime(Date matureTime) {
        this.matureTime = matureTime;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getBorrowerPhone() {
        return borrowerPhone;
    }

    public void setBorrowerPhone(String borrowerPhone) {
        this.borrowerPhone = borrowerPhone;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * A java.util.Date, null until set. The getter returns the stored Date itself, so calling
     * setTime on the returned object also changes this bean's value.
     */
    private  Date   	   createTime;
}
