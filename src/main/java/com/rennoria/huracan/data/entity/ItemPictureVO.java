/*
 * Serializable record of one picture in an item's listing picture list, tying a picture URL and
 * description to an item id and a position code. Fields are private, reached only through the
 * getters and setters, and nothing is validated, so any field may be null.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * Comment: 上架宝贝图片列表项
 */
public class ItemPictureVO implements Serializable {
    /**
     * A boxed Long, so an item id that was never set stays null rather than reading as 0.
     */
    private Long itemId;
    /**
     * A boxed Integer, so a missing position is null; the code does not check that positions are
     * unique or ordered.
     */
    private Integer picturePositionCode;
    private String pictureUrl;
    private String pictureDescription;

    @Override
    public String toString() {
        return "ItemPictureVO{" +
                "itemId=" + itemId +
                ", picturePositionCode=" + picturePositionCode +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", pictureDescription='" + pictureDescription + '\'' +
                '}';
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getPicturePositionCode() {
        return picturePositionCode;
    }

    public void setPicturePositionCode(Integer picturePositionCode) {
        this.picturePositionCode = picturePositionCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureDescription() {
        return pictureDescription;
    }

    public void setPictureDescription(String pictureDescription) {
        this.pictureDescription = pictureDescription;
    }
}
