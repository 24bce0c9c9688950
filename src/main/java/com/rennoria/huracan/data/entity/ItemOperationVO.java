/*
 * Records the operation side of one car listing: its summary, the amount the dealer applied for,
 * and the create, audit submission, audit approval, shelving and sale times. It also holds the
 * delete and loan-entry flags, the loan id, an extra message, and view and favourite counts.
 * Values move only through getter and setter pairs, and both flags start as true rather than
 * Java's false.
 */
package com.rennoria.huracan.data.entity;

import java.sql.Date;

/**
 * description: 车源操作信息
 */
public class ItemOperationVO {
    private ItemSummaryVO itemSummary;
    /** 车商申请金额 **/
    private Integer carStoreApplyMoney;
    /** 创建时间：车商暂存的车源,不同步分期系统就不会有数据。**/
    private Date createTime;
    /** 提交天审时间 **/
    private Date submitAuditTime;
    /** 天审通过时间 **/
    private Date auditPassTime;
    /** 上架时间 **/
    private Date onShelvesTime;
    /** 卖出时间 **/
    private Date soldOutTime;
    /** 是否可以删除车源   true:可以 false:不可以 **/
    private Boolean canDelete = true;

    /** 是否打开资质申请入口 true:打开，false:关闭 **/
    private boolean canCreateLoan = true;

    /** 金融系统的信自主键id **/
    private Long loanId;

    public String getOperationAdditionalMessage() {
        return operationAdditionalMessage;
    }

    @Override
	public String toString() {
		return "ItemOperationVO{" +
				"itemSummary=" + itemSummary +
				", carStoreApplyMoney=" + carStoreApplyMoney +
				", createTime=" + createTime +
				", submitAuditTime=" + submitAuditTime +
				", auditPassTime=" + auditPassTime +
				", onShelvesTime=" + onShelvesTime +
				", soldOutTime=" + soldOutTime +
				", canDelete=" + canDelete +
				", canCreateLoan=" + canCreateLoan +
				", loanId=" + loanId +
				", operationAdditionalMessage='" + operationAdditionalMessage + '\'' +
                ", visitedCount=" + visitedCount +
                ", favoredCount=" + favoredCount +
                '}';
	}

    public Integer getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(Integer visitedCount) {
        this.visitedCount = visitedCount;
    }

    public Integer getFavoredCount() {
        return favoredCount;
    }

    public void setFavoredCount(Integer favoredCount) {
        this.favoredCount = favoredCount;
    }

    /**
     * operationAdditionalMessage, visitedCount and favoredCount are declared below these methods;
     * Java allows this, and they start as null like the other object fields.
     */
    public void setOperationAdditionalMessage(String operationAdditionalMessage) {
		this.operationAdditionalMessage = operationAdditionalMessage;
	}

	/** 车源操作附加信息 **/
	private String operationAdditionalMessage;
    /** 浏览量 **/
    private Integer visitedCount;
    /** 收藏量 **/
    private Integer favoredCount;

	public ItemSummaryVO getItemSummary() {
		return itemSummary;
	}
	public void setItemSummary(ItemSummaryVO itemSummary) {
		this.itemSummary = itemSummary;
	}
	public Integer getCarStoreApplyMoney() {
		return carStoreApplyMoney;
	}
	public void setCarStoreApplyMoney(Integer carStoreApplyMoney) {
		this.carStoreApplyMoney = carStoreApplyMoney;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getSubmitAuditTime() {
		return submitAuditTime;
	}
	public void setSubmitAuditTime(Date submitAuditTime) {
		this.submitAuditTime = submitAuditTime;
	}
	public Date getAuditPassTime() {
		return auditPassTime;
	}
	public void setAuditPassTime(Date auditPassTime) {
		this.auditPassTime = auditPassTime;
	}
	public Date getOnShelvesTime() {
		return onShelvesTime;
	}
	public void setOnShelvesTime(Date onShelvesTime) {
		this.onShelvesTime = onShelvesTime;
	}
	public Date getSoldOutTime() {
		return soldOutTime;
	}
	public void setSoldOutTime(Date soldOutTime) {
		this.soldOutTime = soldOutTime;
	}
	/**
	 * This getter unboxes the Boolean field, so it throws NullPointerException if setCanDelete was
	 * last given a null Boolean; getCanDelete returns the object itself and may give null.
	 */
	public boolean isCanDelete() {
		return canDelete;
	}

	/**
	 * Two setCanDelete overloads exist. A primitive argument such as true selects this one and is
	 * boxed into the field, while a Boolean variable selects the other, which can store null.
	 */
	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

    public Boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * canCreateLoan is a primitive starting as true, so it is never null and the entry stays open
     * until setCanCreateLoan(false) is called.
     */
    public boolean isCanCreateLoan() {
		return canCreateLoan;
	}

	public void setCanCreateLoan(boolean canCreateLoan) {
		this.canCreateLoan = canCreateLoan;
	}

	public Long getLoanId() {
		return loanId;
	}

	public void setLoanId(Long loanId) {
		this.loanId = loanId;
	}
}
