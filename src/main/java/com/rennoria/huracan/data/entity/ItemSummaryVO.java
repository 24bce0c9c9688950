/*
 * Serializable summary of one listed car item. It is used in item lists and nested in both
 * LoanDetailsVO and LoanSummaryVO. It bundles the id, status, creation date, thumbnail, four
 * brand-category levels, registration date, mileage, prices, car type, colour and permission
 * flags. Every non-primitive field is serialized with the object, so ItemStatusVO, ItemPictureVO
 * and BrandCategoryVO must also be Serializable for an instance to be written. The dates are
 * java.sql.Date, and the contrast-selection flag carries local selection state that toString
 * leaves out.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.sql.Date;

public class ItemSummaryVO implements Serializable {
    // 宝贝ID
    private Long itemId;

    // 宝贝状态，ItemStatusVO
    private ItemStatusVO itemStatus;

    // 创建时间
    private java.sql.Date createTime;

    // 宝贝缩略图
    private ItemPictureVO summaryPicture;

    /**
     * Brand, series, year and model share the BrandCategoryVO type and are set independently;
     * nothing here checks that a series belongs to its brand or a model to its year.
     */
    private BrandCategoryVO brand;

    private BrandCategoryVO series;

    private BrandCategoryVO year;

    private BrandCategoryVO model;

    // 上牌日期
    private java.sql.Date firstRegisterDate;

    // 行驶里程
    private Integer currentMileage;

    // 价格，单位分
    private Integer price;

    // 车商申请贷款金额，单位分
    private Integer carStoreApplyMoney;

    //车辆类型
    private Integer carType;

    //宝贝是否可以删除
    private boolean canDelete;

    //宝贝颜色
    private Integer externalColor;

    //宝贝是否可以修改
    private boolean canModfiy;
    /**
     * 车款对比: 车款是否被选择
     */
    private boolean isContrastSelected = false;

    /**
     * Omits isContrastSelected, so two summaries that differ only in selection print the same.
     */
    @Override
    public String toString() {
        return "ItemSummaryVO{" +
                "itemId=" + itemId +
                ", itemStatus=" + itemStatus +
                ", summaryPicture=" + summaryPicture +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", externalColor=" + externalColor +
                ", canModfiy=" + canModfiy +
                ", firstRegisterDate=" + firstRegisterDate +
                ", currentMileage=" + currentMileage +
                ", price=" + price +
                ", createTime=" + createTime +
                ", carStoreApplyMoney=" + carStoreApplyMoney +
                ", carType=" + carType +
                ", canDelete=" + canDelete +
                '}';
    }

    /**
     * The field is named isContrastSelected, but this getter and setter make the bean property
     * contrastSelected. It starts false on every new instance.
     */
    public boolean isContrastSelected() {
        return isContrastSelected;
    }

    public void setContrastSelected(boolean contrastSelected) {
        isContrastSelected = contrastSelected;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    /**
     * A primitive that defaults to false, so a summary whose flag was never filled reads as not
     * deletable.
     */
    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public Integer getExternalColor() {
        return externalColor;
    }

    public void setExternalColor(Integer externalColor) {
        this.externalColor = externalColor;
    }

    /**
     * The misspelt name is kept in both accessors; any code or mapping that relies on the property
     * name must use canModfiy.
     */
    public boolean isCanModfiy() {
        return canModfiy;
    }

    public void setCanModfiy(boolean canModfiy) {
        this.canModfiy = canModfiy;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public ItemStatusVO getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(ItemStatusVO itemStatus) {
        this.itemStatus = itemStatus;
    }

    /**
     * Returns java.sql.Date from the import, whose toString prints only the date part, as in
     * yyyy-mm-dd.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * The stored ItemPictureVO is returned as is, so changing it through this reference changes
     * the summary's thumbnail.
     */
    public ItemPictureVO getSummaryPicture() {
        return summaryPicture;
    }

    public void setSummaryPicture(ItemPictureVO summaryPicture) {
        this.summaryPicture = summaryPicture;
    }

    public BrandCategoryVO getBrand() {
        return brand;
    }

    public void setBrand(BrandCategoryVO brand) {
        this.brand = brand;
    }

    public BrandCategoryVO getSeries() {
        return series;
    }

    public void setSeries(BrandCategoryVO series) {
        this.series = series;
    }

    public BrandCategoryVO getYear() {
        return year;
    }

    public void setYear(BrandCategoryVO year) {
        this.year = year;
    }

    public BrandCategoryVO getModel() {
        return model;
    }

    public void setModel(BrandCategoryVO model) {
        this.model = model;
    }

    public Date getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(Date firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    public Integer getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Integer currentMileage) {
        this.currentMileage = currentMileage;
    }

    /**
     * Held in fen as whole units; for example 12345600 is 123,456.00 yuan.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Also in fen, like price, and stored without comparison to it.
     */
    public Integer getCarStoreApplyMoney() {
        return carStoreApplyMoney;
    }

    public void setCarStoreApplyMoney(Integer carStoreApplyMoney) {
        this.carStoreApplyMoney = carStoreApplyMoney;
    }

}
