/*
 * Outcomes of checking a VIN for a maintenance lookup. Code 10 means the brand can be queried, 20
 * asks for a correct VIN and 30 asks for the engine number. getType and getStr read the code and
 * message, and valueof turns a stored code back into a constant.
 */
package com.rennoria.huracan.data.enums;

public enum MaintenanceResultStatus {
	
	MaintenanceResultSuccess(10, "品牌可查询"),
	
	MaintenanceResultVinError(20, "请输入正确的VIN码"),
	
	MaintenanceResultNeedEngine(30, "请输入发动机号");
	
	private int type;
	
	private String str;
	
	private MaintenanceResultStatus(int type, String str){
		this.type = type;
		this.str = str;
	}
	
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
	 * Matches the declared codes 10, 20 and 30. Any other input gives MaintenanceResultSuccess.
	 */
	public static MaintenanceResultStatus valueof(int status){
		
		switch(status){
		
			case 10: return MaintenanceResultStatus.MaintenanceResultSuccess;
			
			case 20: return MaintenanceResultStatus.MaintenanceResultVinError;
			
			case 30: return MaintenanceResultStatus.MaintenanceResultNeedEngine;
			
			default: return MaintenanceResultStatus.MaintenanceResultSuccess;
		}
		
	}
	
}
