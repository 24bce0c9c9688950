/*
 * States of a maintenance-record order, from awaiting payment through report generation to
 * success, failure or cancellation, each with a code 1 to 5 and a label.
 */
package com.rennoria.huracan.data.enums;

public enum MaintenanceOrderStatus {
	
	WAIT_PAY(1, "待支付"),
	
	WAIT_REPORT(2, "报告生成中"),
	
	REPORT_SUCCESS(3, "生成成功"),
	
	REPORT_FAILED(4, "生成失败"),
	
	REPORT_CANCELED(5, "已取消");
	
	private int type;
	
	private String str;
	
	private MaintenanceOrderStatus(int type, String str){
		this.type = type;
		this.str = str;
	}
	
	/**
	 * Changes the shared enum constant itself, so every holder of that constant sees the new
	 * value.
	 */
	public void setType(int type){
		this.type = type;
	}
	
	public void setStr(String str){
		this.str = str;
	}
	
	public String getStr(){
		return this.str;
	}
	
	public int getType(){
		return this.type;
	}
	
	/**
	 * Written valueof in lower case, so it sits beside the implicit valueOf(String); codes outside
	 * 1 to 5 map to WAIT_PAY.
	 */
	public static MaintenanceOrderStatus valueof(int status){
		
		switch(status){
		
			case 1: return MaintenanceOrderStatus.WAIT_PAY;
			
			case 2: return MaintenanceOrderStatus.WAIT_REPORT;
			
			case 3: return MaintenanceOrderStatus.REPORT_SUCCESS;
			
			case 4: return MaintenanceOrderStatus.REPORT_FAILED;
			
			case 5: return MaintenanceOrderStatus.REPORT_CANCELED;
			
			default: return MaintenanceOrderStatus.WAIT_PAY;
		}
		
	}
}
