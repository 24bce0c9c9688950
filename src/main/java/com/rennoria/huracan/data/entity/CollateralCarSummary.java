/*
 * Bundles a collateral car's summary: brand, year, series and model as BrandCategoryVO references,
 * plus a mileage, a first registration date and a main picture URL, all read and written through
 * plain accessors. Fields are declared between methods, which has no effect on behaviour. Four
 * static nested classes each pair an int category id with a name, and they can be built without an
 * outer instance.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 品牌
 * 车系
 * 车年款
 * 当前里程 => current mileage
 * 初次登记 => first register date
 */
public class CollateralCarSummary implements Serializable{

    /**
     * Because the class is Serializable, BrandCategoryVO must be serializable too for Java
     * serialization of an instance to succeed.
     */
    private BrandCategoryVO brand;
    private BrandCategoryVO year;
    private BrandCategoryVO series;
    /**
     * Primitive int, so an unset mileage reads as 0. CollateralInfoVO's mileage is a nullable
     * Integer and must be null-checked before it is stored here, since unboxing null throws
     * NullPointerException.
     */
    private int currentMileage;//当前里程

    public Date getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(Date firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    /**
     * java.util.Date, unlike the java.sql.Date used in CarSourceSummaryVO.
     */
    private Date  firstRegisterDate;//初次登记
    private BrandCategoryVO model;

    /**
     * Lists all seven fields, putting mainPicUrl in quotes and printing the category objects
     * through their own toString.
     */
    @Override
    public String toString() {
        return "CollateralCarSummary{" +
                "currentMileage=" + currentMileage +
                ", firstRegisterDate=" + firstRegisterDate +
                ", year=" + year +
                ", series=" + series +
                ", model=" + model +
                ", mainPicUrl='" + mainPicUrl + '\'' +
                ", brand=" + brand +
                '}';
    }

    private String mainPicUrl;

    public BrandCategoryVO getBrand() {
        return brand;
    }

    public void setBrand(BrandCategoryVO brand) {
        this.brand = brand;
    }

    public BrandCategoryVO getYear() {
        return year;
    }

    public void setYear(BrandCategoryVO year) {
        this.year = year;
    }

    public BrandCategoryVO getSeries() {
        return series;
    }

    public void setSeries(BrandCategoryVO series) {
        this.series = series;
    }

    public BrandCategoryVO getModel() {
        return model;
    }

    public void setModel(BrandCategoryVO model) {
        this.model = model;
    }

    public int getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(int currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    /**
     * Static nested, so new CollateralCarSummary.YearBean() needs no outer object. The int id
     * defaults to 0 and the name to null until set.
     */
    public static class YearBean {

        private int brandCategoryId;
        private String brandCategoryName;

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }

        public int getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(int brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }
    }

    /**
     * Same id-and-name shape as YearBean. The four nested classes share no base type, so code that
     * reads them must handle each class separately.
     */
    public static class SeriesBean {

        private int brandCategoryId;
        private String brandCategoryName;

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }

        public int getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(int brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }
    }

    public static class BrandBean {

        private int brandCategoryId;
        private String brandCategoryName;

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }

        public int getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(int brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }
    }

    public static class ModelBean {

        private int brandCategoryId;
        private String brandCategoryName;

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }

        public int getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(int brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }
    }
}
