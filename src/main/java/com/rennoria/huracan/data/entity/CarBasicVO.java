/*
 * Holds a car's basic record: a Long item id, four BrandCategoryVO levels for brand, series, year
 * and model, a RegionInfo city, a first registration Date, boxed Integer mileage, sale price and
 * emission standard, a picture list and a primitive canModfiy flag. Accessors store and return
 * references unchanged, including the mutable Date and the List. toString prints all twelve fields
 * in declaration order.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;
import java.util.List;

public class CarBasicVO {
    private Long itemId;
    /**
     * brand, series, year and model share the BrandCategoryVO type, so nothing in the types stops
     * a value meant for one level from being set on another.
     */
    private BrandCategoryVO brand;
    private BrandCategoryVO series;
    private BrandCategoryVO year;
    private BrandCategoryVO model;
    private RegionInfo city;
    private Date firstRegisterDate;
    /**
     * Mileage, price and emission standard are boxed Integers that stay null until set; unboxing
     * one of them before then throws NullPointerException.
     */
    private Integer currentMileage;
    private Integer salePrice;
    /**
     * A primitive boolean, so it reads false when never set; its getter follows the isX naming
     * rule for booleans, as isCanModfiy.
     */
    private boolean canModfiy;
    private List<ItemPictureVO> pictures;
    private Integer emissionStandard;

    @Override
    public String toString() {
        return "CarBasicVO{" +
                "itemId=" + itemId +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", city=" + city +
                ", firstRegisterDate=" + firstRegisterDate +
                ", currentMileage=" + currentMileage +
                ", salePrice=" + salePrice +
                ", canModfiy=" + canModfiy +
                ", pictures=" + pictures +
                ", emissionStandard=" + emissionStandard +
                '}';
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public RegionInfo getCity() {
        return city;
    }

    public void setCity(RegionInfo city) {
        this.city = city;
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

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isCanModfiy() {
        return canModfiy;
    }

    public void setCanModfiy(boolean canModfiy) {
        this.canModfiy = canModfiy;
    }

    /**
     * Returns the stored list itself, so callers that add or remove pictures change this object.
     */
    public List<ItemPictureVO> getPictures() {
        return pictures;
    }

    public void setPictures(List<ItemPictureVO> pictures) {
        this.pictures = pictures;
    }

    public Integer getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(Integer emissionStandard) {
        this.emissionStandard = emissionStandard;
    }
}
