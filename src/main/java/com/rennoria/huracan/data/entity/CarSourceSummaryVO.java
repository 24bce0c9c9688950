/*
 * Holds the summary of one car listing: an item id, a picture, four BrandCategoryVO category
 * levels, a first registration date, a price, a province and city, and a car type code. Each
 * getter and setter stores or returns the value unchanged, so any field stays null until set.
 * toString renders every field, nesting each referenced object's own text.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.sql.Date;

/**
 * Java serialization writes every non-transient field, so ItemPictureVO, BrandCategoryVO and
 * RegionInfo must also be serializable, or writing an instance throws NotSerializableException.
 */
public class CarSourceSummaryVO implements Serializable {
    private Long    itemId;
    private ItemPictureVO    summaryPicture;
    private BrandCategoryVO     brand;//品牌
    private BrandCategoryVO     series;// 车系
    private BrandCategoryVO     year;// 年款
    private BrandCategoryVO     model;//车型
    /**
     * This is java.sql.Date, a subclass of java.util.Date. The collateral beans use java.util.Date
     * itself.
     */
    private Date    firstRegisterDate;//初次登记
    /**
     * Boxed Integer, so an unset price is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer    price;//售价
    private RegionInfo province;//省份
    private RegionInfo city;//城市
    /**
     * A boxed Integer code whose values are not defined in this class.
     */
    private Integer    carType;//车源类型
    /**
     * Prints city before province, the reverse of the declaration order.
     */
    @Override
    public String toString() {
        return "CarSourceSummaryVO{" +
                "itemId=" + itemId +
                ", summaryPicture=" + summaryPicture +
                ", brand=" + brand +
                ", series=" + series +
                ", year=" + year +
                ", model=" + model +
                ", firstRegisterDate=" + firstRegisterDate +
                ", price=" + price +
                ", city=" + city +
                ", province=" + province +
                ", carType=" + carType +
                '}';
    }
    public RegionInfo getProvince() {
        return province;
    }
    public void setProvince(RegionInfo province) {
        this.province = province;
    }
    public RegionInfo getCity() {
        return city;
    }
    public void setCity(RegionInfo city) {
        this.city = city;
    }

    public Long getItemId() {
        return itemId;
    }
    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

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

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }
}
