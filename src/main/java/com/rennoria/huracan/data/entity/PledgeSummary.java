/*
 * Holds the full summary of one pledge order. It covers the id and status; the requested,
 * estimated, rechecked and lent amounts; fees and interest; up to three renewal periods; key
 * dates; borrower contact details; the pledged car summary; and operator notes. Every field is a
 * plain value or nested object, set and read through matching accessors with no validation or
 * arithmetic. Totals such as expectMoney are stored, not computed. The class implements
 * Serializable so it can go through Java serialization, and toString prints every field.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 当铺相关信息
 */
public class PledgeSummary implements Serializable {

    //订单id
    private Long collateralId;

    //订单状态
    private CollateralStatusVO collateralStatus;

    //申请额度
    private Integer applyMoney;
    //估荐宝预估金额
    private Integer estimateMoney;

    //服务费
    private Integer legalFee;
    //息费
    private Integer interest;

    //续期息费1
    private Integer renewInterest1;
    //续期息费2
    private Integer renewInterest2;
    //续期息费3
    private Integer renewInterest3;

    //续期手续费1
    private Integer renewFee1;
    //续期手续费2
    private Integer renewFee2;
    //续期手续费3
    private Integer renewFee3;
    //提前到账金额
    private Integer guaranteeMoney;

    //业务经理是否接受
    private Integer isBizAccept;

    //估荐宝复审额度
    private Integer estimateRecheckMoney;

    //最终出借金额
    private Integer lendMoney;
    //出借时间
    private Date lendTime;
    //还款到期时间
    private Date matureTime;
    //续期1归还到期时间
    private Date matureTime1;
    //续期2归还到期时间
    private Date matureTime2;
    //续期3归还到期时间
    private Date matureTime3;

    //借款人姓名
    private String borrowerName;

    //借款人手机号
    private String borrowerPhone;

    //创建时间
    private Date createTime;

    //申请时间
    private Date applyTime;

    //还款时间
    private Date repayTime;

    //合计待还回款
    private Integer expectMoney;

    //续期待还款1
    private Integer renewExpectMoney1;

    //续期待还款2
    private Integer renewExpectMoney2;

    //续期待还款3
    private Integer renewExpectMoney3;

    //续期次数
    private Integer renewTimes;


    //订单具体的汽车信息
    private CollateralCarSummary collateralCarSummary;

    //操作人员姓名
    private String operatorName;
    //操作人员留言
    private String operationMessage;
    //操作人员补充留言
    private String operationAdditionalMessage;

    /**
     * Fields print in declaration order, including borrowerName and borrowerPhone. String fields
     * are quoted, Dates use Date.toString, and the nested status and car objects use their own
     * toString.
     */
    @Override
    public String toString() {
        return "PledgeSummary{" +
                "collateralId=" + collateralId +
                ", collateralStatus=" + collateralStatus +
                ", applyMoney=" + applyMoney +
                ", estimateMoney=" + estimateMoney +
                ", legalFee=" + legalFee +
                ", interest=" + interest +
                ", renewInterest1=" + renewInterest1 +
                ", renewInterest2=" + renewInterest2 +
                ", renewInterest3=" + renewInterest3 +
                ", renewFee1=" + renewFee1 +
                ", renewFee2=" + renewFee2 +
                ", renewFee3=" + renewFee3 +
                ", guaranteeMoney=" + guaranteeMoney +
                ", isBizAccept=" + isBizAccept +
                ", estimateRecheckMoney=" + estimateRecheckMoney +
                ", lendMoney=" + lendMoney +
                ", lendTime=" + lendTime +
                ", matureTime=" + matureTime +
                ", matureTime1=" + matureTime1 +
                ", matureTime2=" + matureTime2 +
                ", matureTime3=" + matureTime3 +
                ", borrowerName='" + borrowerName + '\'' +
                ", borrowerPhone='" + borrowerPhone + '\'' +
                ", createTime=" + createTime +
                ", applyTime=" + applyTime +
                ", repayTime=" + repayTime +
                ", expectMoney=" + expectMoney +
                ", renewExpectMoney1=" + renewExpectMoney1 +
                ", renewExpectMoney2=" + renewExpectMoney2 +
                ", renewExpectMoney3=" + renewExpectMoney3 +
                ", renewTimes=" + renewTimes +
                ", collateralCarSummary=" + collateralCarSummary +
                ", operatorName='" + operatorName + '\'' +
                ", operationMessage='" + operationMessage + '\'' +
                ", operationAdditionalMessage='" + operationAdditionalMessage + '\'' +
                '}';
    }

    /**
     * Renewal data is spread over three numbered slots for each kind (interest, fee, due date,
     * expected repayment) rather than held in a list. Supporting a fourth renewal would need new
     * fields, accessors and toString entries for every kind.
     */
    public Integer getRenewInterest1() {
        return renewInterest1;
    }

    public void setRenewInterest1(Integer renewInterest1) {
        this.renewInterest1 = renewInterest1;
    }

    public Integer getRenewInterest2() {
        return renewInterest2;
    }

    public void setRenewInterest2(Integer renewInterest2) {
        this.renewInterest2 = renewInterest2;
    }

    public Integer getRenewInterest3() {
        return renewInterest3;
    }

    public void setRenewInterest3(Integer renewInterest3) {
        this.renewInterest3 = renewInterest3;
    }

    /**
     * Renewal fees 1 to 3 are stored independently, and setting one does not change the interest
     * or expected repayment in the same slot.
     */
    public Integer getRenewFee1() {
        return renewFee1;
    }

    public void setRenewFee1(Integer renewFee1) {
        this.renewFee1 = renewFee1;
    }

    public Integer getRenewFee2() {
        return renewFee2;
    }

    public void setRenewFee2(Integer renewFee2) {
        this.renewFee2 = renewFee2;
    }

    public Integer getRenewFee3() {
        return renewFee3;
    }

    public void setRenewFee3(Integer renewFee3) {
        this.renewFee3 = renewFee3;
    }

    /**
     * matureTime1 to matureTime3 are separate from matureTime. Nothing here orders them or checks
     * that a later renewal falls after an earlier one.
     */
    public Date getMatureTime1() {
        return matureTime1;
    }

    public void setMatureTime1(Date matureTime1) {
        this.matureTime1 = matureTime1;
    }

    public Date getMatureTime2() {
        return matureTime2;
    }

    public void setMatureTime2(Date matureTime2) {
        this.matureTime2 = matureTime2;
    }

    public Date getMatureTime3() {
        return matureTime3;
    }

    public void setMatureTime3(Date matureTime3) {
        this.matureTime3 = matureTime3;
    }

    /**
     * Expected repayments per renewal are stored values, and nothing here adds fee and interest to
     * produce them.
     */
    public Integer getRenewExpectMoney1() {
        return renewExpectMoney1;
    }

    public void setRenewExpectMoney1(Integer renewExpectMoney1) {
        this.renewExpectMoney1 = renewExpectMoney1;
    }

    public Integer getRenewExpectMoney2() {
        return renewExpectMoney2;
    }

    public void setRenewExpectMoney2(Integer renewExpectMoney2) {
        this.renewExpectMoney2 = renewExpectMoney2;
    }

    public Integer getRenewExpectMoney3() {
        return renewExpectMoney3;
    }

    public void setRenewExpectMoney3(Integer renewExpectMoney3) {
        this.renewExpectMoney3 = renewExpectMoney3;
    }

    /**
     * renewTimes is stored apart from the numbered slots, so nothing ties its value to how many
     * slots are filled. A caller that reads slots up to this count should check each slot for
     * null.
     */
    public Integer getRenewTimes() {
        return renewTimes;
    }

    public void setRenewTimes(Integer renewTimes) {
        this.renewTimes = renewTimes;
    }

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding or removing fields changes it, and data serialized before that change will no longer
     * deserialize. The nested status and car objects must also be serializable when non-null, or
     * serialization throws NotSerializableException.
     */
    public Long getCollateralId() {
        return collateralId;
    }

    public void setCollateralId(Long collateralId) {
        this.collateralId = collateralId;
    }

    /**
     * The status is a nested object held by reference, and the getter returns that same object.
     */
    public CollateralStatusVO getCollateralStatus() {
        return collateralStatus;
    }

    public void setCollateralStatus(CollateralStatusVO collateralStatus) {
        this.collateralStatus = collateralStatus;
    }

    /**
     * applyMoney, estimateMoney, estimateRecheckMoney and lendMoney are independent amounts, and
     * none is derived from another here.
     */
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
     * legalFee and interest are boxed Integers, so unboxing an unset one throws
     * NullPointerException.
     */
    public Integer getLegalFee() {
        return legalFee;
    }

    public void setLegalFee(Integer legalFee) {
        this.legalFee = legalFee;
    }

    public Integer getInterest() {
        return interest;
    }

    public void setInterest(Integer interest) {
        this.interest = interest;
    }

    /**
     * guaranteeMoney is stored as given and is not computed from the lent amount or the fees.
     */
    public Integer getGuaranteeMoney() {
        return guaranteeMoney;
    }

    public void setGuaranteeMoney(Integer guaranteeMoney) {
        this.guaranteeMoney = guaranteeMoney;
    }

    /**
     * isBizAccept is an Integer flag rather than a boolean, and its codes are whatever the filling
     * code stores.
     */
    public Integer getIsBizAccept() {
        return isBizAccept;
    }

    public void setIsBizAccept(Integer isBizAccept) {
        this.isBizAccept = isBizAccept;
    }

    public Integer getEstimateRecheckMoney() {
        return estimateRecheckMoney;
    }

    public void setEstimateRecheckMoney(Integer estimateRecheckMoney) {
        this.estimateRecheckMoney = estimateRecheckMoney;
    }

    /**
     * lendMoney and lendTime are set separately, and nothing here requires one to be present when
     * the other is.
     */
    public Integer getLendMoney() {
        return lendMoney;
    }

    public void setLendMoney(Integer lendMoney) {
        this.lendMoney = lendMoney;
    }

    /**
     * Date setters keep the caller's object, so changing that Date afterwards changes this summary
     * too.
     */
    public Date getLendTime() {
        return lendTime;
    }

    public void setLendTime(Date lendTime) {
        this.lendTime = lendTime;
    }

    /**
     * matureTime is kept apart from the three numbered due dates, and setting it leaves them
     * unchanged.
     */
    public Date getMatureTime() {
        return matureTime;
    }

    public void setMatureTime(Date matureTime) {
        this.matureTime = matureTime;
    }

    /**
     * borrowerName and borrowerPhone are plain Strings with no format check, and both also appear
     * in the toString output.
     */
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

    /**
     * createTime, applyTime and repayTime are independent Date fields, and no ordering between
     * them is checked.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public Date getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(Date repayTime) {
        this.repayTime = repayTime;
    }

    /**
     * expectMoney is a stored total and is not updated when fees, interest or renewals change.
     */
    public Integer getExpectMoney() {
        return expectMoney;
    }

    public void setExpectMoney(Integer expectMoney) {
        this.expectMoney = expectMoney;
    }

    /**
     * The car summary is a nested object held by reference, so edits made to the object this
     * getter returns change the summary itself.
     */
    public CollateralCarSummary getCollateralCarSummary() {
        return collateralCarSummary;
    }

    public void setCollateralCarSummary(CollateralCarSummary collateralCarSummary) {
        this.collateralCarSummary = collateralCarSummary;
    }

    /**
     * The three operator fields are free text stored unchanged, and the additional message is
     * independent of the main message.
     */
    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public String getOperationAdditionalMessage() {
        return operationAdditionalMessage;
    }

    public void setOperationAdditionalMessage(String operationAdditionalMessage) {
        this.operationAdditionalMessage = operationAdditionalMessage;
    }
}
