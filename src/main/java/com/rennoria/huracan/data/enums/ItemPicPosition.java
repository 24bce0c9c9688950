/*
 * Lists the photo positions of a listed vehicle, each pairing a numeric code 1 to 21 with a
 * Chinese label. valueOf(int) turns a stored code back into a constant, and toString gives its
 * label. So valueOf(code).toString() goes from a code to its label, and both switches fall back to
 * ENGINE_CHASSIS for codes outside 1 to 21.
 */
package com.rennoria.huracan.data.enums;

public enum ItemPicPosition {
	
	
	LEFT_FRONT(1, "主图-左前"),
	
	RIGHT_FRONT(2, "外观-右前"),
	
	SIDE(3, "外观-正侧"),
	
	FRONT(4, "外观-正前"),
	
	BACK(5, "外观-正后"),
	
	HEADLIGHT(6, "部件-车灯"),
	
	TIRE(7, "部件-轮胎"),
	
	CEILING(8, "部件-车内顶棚"),
	
	DOOR(9, "部件-车门"),
	
	STRIPS(10, "部件-密封胶条"),
	
	SEAT_BELT_ROOT(11, "部件-安全带根部"),
	
	INTERIOR_FRONT(12, "内饰-前排"),
	
	INTERIOR_BACK(13, "内饰-后排"),
	
	INTERIOR_CONTROL(14, "内饰-中控"),
	
	DASHBOARD(15, "内饰-仪表盘"),
	
	GEAR_SHIFT(16, "细节-变速杆"),
	
	ACCELERATOR(17, "细节-油门踏板"),
	
	ENGINE_COMPARTMENT(18, "细节-发动机舱"),
	
	TRUNK(19, "细节-后备箱"),
	//车身外观
    OUTWARD(20, "车身外观"),    
    ENGINE_CHASSIS(21, "发动机底盘");
    
	/**
	 * Numeric code for this position; valueOf(int) maps it back, so each constant needs a distinct
	 * code.
	 */
	private int type;
	
	private String desc;
	
	private ItemPicPosition(int type, String desc){
		this.type = type;
		this.desc = desc;
	}
	
	/**
	 * Overloads the implicit valueOf(String) by parameter type, so looking up by name and by code
	 * are separate calls. An unlisted code such as 0 or 22 returns ENGINE_CHASSIS rather than
	 * failing, so it can't be told apart from 21.
	 */
	public static ItemPicPosition valueOf(int type){
		switch(type){
			case 1: return LEFT_FRONT;
			
			case 2: return RIGHT_FRONT;
			
			case 3: return SIDE;
			
			case 4: return FRONT;
			
			case 5: return BACK;
			
			case 6: return HEADLIGHT;
			
			case 7: return TIRE;
			
			case 8: return CEILING;
			
			case 9: return DOOR;
			
			case 10: return STRIPS;
			
			case 11: return SEAT_BELT_ROOT;
			
			case 12: return INTERIOR_FRONT;
			
			case 13: return INTERIOR_BACK;
			
			case 14: return INTERIOR_CONTROL;
			
			case 15: return DASHBOARD;
			
			case 16: return GEAR_SHIFT;
			
			case 17: return ACCELERATOR;
			
			case 18: return ENGINE_COMPARTMENT;
			
			case 19: return TRUNK;
			case 20: return OUTWARD;
			case 21: return ENGINE_CHASSIS;
			
			default: return ENGINE_CHASSIS;
		}
	}

	/**
	 * Picks the label by this constant's own code, which gives the same result as returning desc
	 * directly; HEADLIGHT has code 6 and returns HEADLIGHT.desc.
	 */
	public String toString(){
		switch(type){
			case 1: return ItemPicPosition.LEFT_FRONT.desc;
			
			case 2: return ItemPicPosition.RIGHT_FRONT.desc;
			
			case 3: return ItemPicPosition.SIDE.desc;
			
			case 4: return ItemPicPosition.FRONT.desc;
			
			case 5: return ItemPicPosition.BACK.desc;
			
			case 6: return ItemPicPosition.HEADLIGHT.desc;
			
			case 7: return ItemPicPosition.TIRE.desc;
			
			case 8: return ItemPicPosition.CEILING.desc;
			
			case 9: return ItemPicPosition.DOOR.desc;
			
			case 10: return ItemPicPosition.STRIPS.desc;
			
			case 11: return ItemPicPosition.SEAT_BELT_ROOT.desc;
			
			case 12: return ItemPicPosition.INTERIOR_FRONT.desc;
			
			case 13: return ItemPicPosition.INTERIOR_BACK.desc;
			
			case 14: return ItemPicPosition.INTERIOR_CONTROL.desc;
			
			case 15: return ItemPicPosition.DASHBOARD.desc;
			
			case 16: return ItemPicPosition.GEAR_SHIFT.desc;
			
			case 17: return ItemPicPosition.ACCELERATOR.desc;
			
			case 18: return ItemPicPosition.ENGINE_COMPARTMENT.desc;
			
			case 19: return ItemPicPosition.TRUNK.desc;
			
			case 20: return ItemPicPosition.OUTWARD.desc;
			
			case 21: return ItemPicPosition.ENGINE_CHASSIS.desc;
			
			default: return ItemPicPosition.ENGINE_CHASSIS.desc;
		}
		
	}
	
}
