/*
 * Lists the states of a stocked item, with codes 10 to 50 and Chinese labels. statusValue maps a
 * stored code to a constant and descption gives the label; both fall back to SAVED for unknown
 * codes.
 */
package com.rennoria.huracan.data.enums;

public enum ItemStatus {
	SAVED(10, "已入库"),
	WAIT_MODIFY(11,"待修改"),
	SUSPENDED(12, "已暂停"),
	WAIT_ON_SHELVES(30, "待上架"),
	WAIT_AUDIT(39, "已上架"),
	ON_SHELVES(40, "已上架"),
	SOLD_OUT(50, "已下架");
	
	private int status;
	
	private String desc;
	
	private ItemStatus(int status, String desc){
		this.status = status;
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * The codes are sparse (10, 11, 12, 30, 39, 40, 50), so a value such as 0 or 20 falls through
	 * the switch to SAVED.
	 */
	public static ItemStatus statusValue(int status){
		switch(status){
			case 10: return ItemStatus.SAVED;
	
			case 11: return ItemStatus.WAIT_MODIFY;
	
			case 12: return ItemStatus.SUSPENDED;
	
			case 30: return ItemStatus.WAIT_ON_SHELVES;
	
			case 39: return ItemStatus.WAIT_AUDIT;
	
			case 40: return ItemStatus.ON_SHELVES;
	
			case 50: return ItemStatus.SOLD_OUT;
		}
		return ItemStatus.SAVED;
	}
	
	/**
	 * Looks up by the current status field, so after setStatus changes it this returns the label
	 * of whichever constant owns the new code.
	 */
	public String descption(){
		
		switch(status){
			case 10: return ItemStatus.SAVED.desc;
	
			case 11: return ItemStatus.WAIT_MODIFY.desc;
	
			case 12: return ItemStatus.SUSPENDED.desc;
	
			case 30: return ItemStatus.WAIT_ON_SHELVES.desc;
	
			case 39: return ItemStatus.WAIT_AUDIT.desc;
	
			case 40: return ItemStatus.ON_SHELVES.desc;
	
			case 50: return ItemStatus.SOLD_OUT.desc;
		}
		return ItemStatus.SAVED.desc;
	}
}
