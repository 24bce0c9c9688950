/*
 * Holds one document image of a car listing: the listing id, a placeholder description, the image
 * URL and a code naming the document type.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/** 车源素材实体类 */
@SuppressWarnings("unused")
public class ItemMaterialVO implements Serializable {

	private long itemId;
    /** 占位描述 **/
    private String pictureDescription;
	private String pictureUrl;
	/** 
	 * 1-汽车登记证
	 * 2-身份证
	 * 3-行驶证
	 * 4-交强险
	 * 5-商业险
	 * 6-检测报告
	 * 13-评估委托书
	 * 14-评估报告
	 */
	private int materialCode;
	
	public long getItemId() {
		return itemId;
	}
	public void setItemId(long itemId) {
		this.itemId = itemId;
	}
    public String getPictureDescription() {return pictureDescription;}
    public void setPictureDescription(String pictureDescription) {this.pictureDescription = pictureDescription;}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	/**
	 * materialCode and itemId are primitives, so an unset instance reports 0 for both; 0 is not
	 * among the listed codes, so it marks a code that was never set.
	 */
	public int getMaterialCode() {
		return materialCode;
	}
	public void setMaterialCode(int materialCode) {
		this.materialCode = materialCode;
	}

}
