/*
 * Full record of one loan: its id and status, the car's ItemSummaryVO, money amounts for each
 * stage, renewal state, an operator message and a timestamp for each stage. Amounts are boxed
 * Integers and may be null. ifAcceptEstimate is a Boolean with three states, while ifRenewApplying
 * is a primitive that reads false until set. Dates here are java.util.Date, not the java.sql.Date
 * used by LoanSummaryVO. The class is not Serializable, even though the ItemSummaryVO it holds is.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

public class LoanDetailsVO {

    /**
     * Boxed Long, so an unsaved or missing id is null rather than 0.
     */
    private Long loanId;
    private LoanStatusVO loanStatus;
    /**
     * The same item summary type used in list views; it is stored by reference, not copied.
     */
    private ItemSummaryVO itemSummary;
    /**
     * The applied, estimated, lent, advanced and car amounts are separate fields set one by one;
     * none is derived from another in this class.
     */
    private Integer applyMoney;
    private Integer estimateMoney;
    private Integer lendMoney;
    private Integer advanceMoney;
    private Integer carMoney;
    /**
     * Kept apart from payableTotal, and neither is computed from the other here.
     */
    private Integer payableTotalBeforeLoan;
    private Integer legalFeeInAll;
    //针对逾期2期及以上的罚金
    private Integer lateFee;
    //[逾期罚金+利息+快递代发保证金]
    private Integer payableTotal;
    /**
     * Stored as given; the code does not relate it to renewTimes.
     */
    private Integer renewFeeInAll;
    private Integer payableInterest;
    /**
     * Boxed, so it can be true, false or null; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean ifAcceptEstimate;
    //展期次数
    private Integer renewTimes;
    //是否正在展期申请中
    private boolean ifRenewApplying;
    /**
     * Free text printed last and quoted in toString.
     */
    private String operationAdditionalMessage;

    /**
     * Each stage time is its own nullable field, and the code checks no order between them such as
     * create before apply before lend.
     */
    private Date createTime;
    private Date applyTime;
    private Date auditTime;
    private Date estimateTime;
    private Date lendTime;
    private Date repayTime;

    /**
     * The check time sits beside the maturity times but is set independently.
     */
    private Date checkTime;
    private Date matureTime;
    /**
     * Three maturity dates are kept side by side, each with its own accessors; none is derived
     * from another.
     */
    private Date matureTime1;
    private Date matureTime2;

    /**
     * Nested loanStatus and itemSummary print through their own toString, so printing one loan
     * also prints the full item summary.
     */
    @Override
    public String toString() {
        return "LoanDetailsVO{" +
                "loanId=" + loanId +
                ", loanStatus=" + loanStatus +
                ", itemSummary=" + itemSummary +
                ", applyMoney=" + applyMoney +
                ", estimateMoney=" + estimateMoney +
                ", lendMoney=" + lendMoney +
                ", advanceMoney=" + advanceMoney +
                ", carMoney=" + carMoney +
                ", payableTotalBeforeLoan=" + payableTotalBeforeLoan +
                ", legalFeeInAll=" + legalFeeInAll +
                ", lateFee=" + lateFee +
                ", payableTotal=" + payableTotal +
                ", renewFeeInAll=" + renewFeeInAll +
                ", payableInterest=" + payableInterest +
                ", ifAcceptEstimate=" + ifAcceptEstimate +
                ", renewTimes=" + renewTimes +
                ", ifRenewApplying=" + ifRenewApplying +

                ", createTime=" + createTime +
                ", applyTime=" + applyTime +
                ", auditTime=" + auditTime +
                ", estimateTime=" + estimateTime +
                ", lendTime=" + lendTime +
                ", repayTime=" + repayTime +
                ", checkTime=" + checkTime +
                ", matureTime=" + matureTime +
                ", matureTime1=" + matureTime1 +
                ", matureTime2=" + matureTime2 +
                ", operationAdditionalMessage='" + operationAdditionalMessage + '\'' +
                '}';
    }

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

    public Integer getRenewTimes() {
        return renewTimes;
    }

    public void setRenewTimes(Integer renewTimes) {
        this.renewTimes = renewTimes;
    }

    /**
     * The is-prefix on a primitive gives the property name ifRenewApplying; an unset value reads
     * false.
     */
    public boolean isIfRenewApplying() {
        return ifRenewApplying;
    }

    public void setIfRenewApplying(boolean ifRenewApplying) {
        this.ifRenewApplying = ifRenewApplying;
    }

    public Integer getLateFee() {
        return lateFee;
    }

    public void setLateFee(Integer lateFee) {
        this.lateFee = lateFee;
    }

    /**
     * Returned as stored; nothing here sums lateFee and payableInterest into it, so the parts may
     * not add up if they were set separately.
     */
    public Integer getPayableTotal() {
        return payableTotal;
    }

    public void setPayableTotal(Integer payableTotal) {
        this.payableTotal = payableTotal;
    }

    public Long getLoanId() {
        return loanId;
    }

    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    public LoanStatusVO getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(LoanStatusVO loanStatus) {
        this.loanStatus = loanStatus;
    }

    /**
     * Returns the held ItemSummaryVO itself, so edits through it change this loan's record too.
     */
    public ItemSummaryVO getItemSummary() {
        return itemSummary;
    }

    public void setItemSummary(ItemSummaryVO itemSummary) {
        this.itemSummary = itemSummary;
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

    public Integer getLendMoney() {
        return lendMoney;
    }

    public void setLendMoney(Integer lendMoney) {
        this.lendMoney = lendMoney;
    }

    public Integer getAdvanceMoney() {
        return advanceMoney;
    }

    public void setAdvanceMoney(Integer advanceMoney) {
        this.advanceMoney = advanceMoney;
    }

    public Integer getCarMoney() {
        return carMoney;
    }

    public void setCarMoney(Integer carMoney) {
        this.carMoney = carMoney;
    }

    public Integer getPayableTotalBeforeLoan() {
        return payableTotalBeforeLoan;
    }

    public void setPayableTotalBeforeLoan(Integer payableTotalBeforeLoan) {
        this.payableTotalBeforeLoan = payableTotalBeforeLoan;
    }

    public Integer getLegalFeeInAll() {
        return legalFeeInAll;
    }

    public void setLegalFeeInAll(Integer legalFeeInAll) {
        this.legalFeeInAll = legalFeeInAll;
    }

    public Integer getRenewFeeInAll() {
        return renewFeeInAll;
    }

    public void setRenewFeeInAll(Integer renewFeeInAll) {
        this.renewFeeInAll = renewFeeInAll;
    }

    public Integer getPayableInterest() {
        return payableInterest;
    }

    public void setPayableInterest(Integer payableInterest) {
        this.payableInterest = payableInterest;
    }

    /**
     * Uses a get-prefix because the type is the Boolean box; it returns null when no decision was
     * set.
     */
    public Boolean getIfAcceptEstimate() {
        return ifAcceptEstimate;
    }

    public void setIfAcceptEstimate(Boolean ifAcceptEstimate) {
        this.ifAcceptEstimate = ifAcceptEstimate;
    }

    /**
     * Returns the stored java.util.Date object, which is mutable, so a caller that changes it
     * changes this record's time.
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

    public Date getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public Date getEstimateTime() {
        return estimateTime;
    }

    public void setEstimateTime(Date estimateTime) {
        this.estimateTime = estimateTime;
    }

    public Date getLendTime() {
        return lendTime;
    }

    public void setLendTime(Date lendTime) {
        this.lendTime = lendTime;
    }

    public Date getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(Date repayTime) {
        this.repayTime = repayTime;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public Date getMatureTime() {
        return matureTime;
    }

    public void setMatureTime(Date matureTime) {
        this.matureTime = matureTime;
    }

    public String getOperationAdditionalMessage() {
        return operationAdditionalMessage;
    }

    public void setOperationAdditionalMessage(String operationAdditionalMessage) {
        this.operationAdditionalMessage = operationAdditionalMessage;
    }

}
