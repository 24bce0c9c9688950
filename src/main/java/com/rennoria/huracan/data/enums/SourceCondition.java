/*
 * Vehicle source filters, where -1 takes every source and 0 to 2 pick merchant, certified or
 * premium sources.
 */
package com.rennoria.huracan.data.enums;

/*
 * 车源筛选
 */

public enum SourceCondition {
	
	ALL_SOURCE(		-1, "全网车源"),
	NORMAL_SOURCE(	0, "商家车源"),
	AUTH_SOURCE(	1, "认证车源"),
	CORP_SOURCE(	2, "优质车源");


	private int type;
	
	private String desc;
	
	SourceCondition(int type, String desc){
		this.type = type;
		this.desc = desc;
	}
	
	public int getType(){
		return this.type;
	}
	
	public String getDesc(){
		return this.desc;
	}

}
