/*
 * Sort options for a vehicle listing. The tens digit picks the field (price, mileage, age,
 * shelving time or stock-in time) and the last digit the direction, 0 ascending and 1 descending;
 * 9 is the default order.
 */
package com.rennoria.huracan.data.enums;

public enum SortCondition {
	DefaultSortString(	9, "默认排序"),
	PRICE_ASCEND(		10, "按价格升序"),
	PRICE_DESCEND(		11, "按价格降序"),
	MILES_ASCEND(		20, "按里程升序"),
	MILES_DESCEND(		21, "按里程降序"),
	AGE_ASCEND(			30, "按车龄升序"),
	AGE_DESCEND(		31, "按车龄降序"),
	ON_SHELVES_TIME_ASCEND(	40, "按上架时间升序"),
	ON_SHELVES_TIME_DESCEND(41, "按上架时间降序"),
	CREATE_TIME_ASCEND(	50, "按入库时间升序"),
	CREATE_TIME_DESCEND(51, "按入库时间降序");
	
	private int type;
	
	private String desc;
	
	SortCondition(int type, String desc){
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
