/*
 * User-visible states of a car mortgage loan, coded in steps of ten from 0 (waiting to be
 * submitted) to 90 (application refused), with getters and setters for the code and label. No
 * lookup from code to constant is defined here.
 */
package com.rennoria.huracan.data.enums;

/**
 * 车抵贷交易状态 - 用户可见页面
 */
public enum MortgageStatusViewEnum {
	
	WAIT_SUBMIT(	0, "待提交"),
	WAIT_RE_SUBMIT(	10, "待重新申请"),
	WAIT_ESTIMATE(	20, "待估价"),
	PROCESSING(		30, "办理中"),
	WAIT_ADVANCE(	40, "待确认打款"),
	WAIT_LEND(		50, "待放款"),
	WAIT_REPAY(		60, "待还款"),
	REPAID(			70, "已还款"),
	CANCELED(		80, "客户放弃"),
	REFUSED(		90, "申请被拒绝");
	
	private int type;
	
	private String str;
	
	MortgageStatusViewEnum(int type, String str){
		this.type = type;
		this.str = str;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
	
}
