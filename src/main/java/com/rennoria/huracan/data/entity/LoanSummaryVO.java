/*
 * Short form of a loan for lists, with its id, status, item summary, applied amount and creation
 * time. createTime is java.sql.Date here, while LoanDetailsVO uses java.util.Date. Because
 * java.sql.Date extends java.util.Date, a value from this class can be assigned there, but not the
 * other way without conversion. The class is not Serializable, and every field may be null.
 */
package com.rennoria.huracan.data.entity;

import java.sql.Date;

public class LoanSummaryVO {

    private Long loanId;
    private LoanStatusVO loanStatus;
    private ItemSummaryVO itemSummary;
    private Integer applyMoney;
    //申请时间
    private Date createTime;

    /**
     * Returns java.sql.Date, which prints only the date part.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Leaves out createTime, so two summaries created on different days can print alike.
     */
    @Override
    public String toString() {
        return "LoanSummaryVO{" +
                "loanId=" + loanId +
                ", loanStatus=" + loanStatus +
                ", itemSummary=" + itemSummary +
                ", applyMoney=" + applyMoney +
                '}';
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
     * The nested summary is returned by reference, not copied.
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



}
