/*
 * Describes one row of a mortgage list. It holds an id, a name, a car number, brand, series and
 * status objects, a summary picture, two timestamps and an applied amount. Every value is a boxed
 * type or an object, so any of them can be null when absent. The three nested beans each pair a
 * numeric id or code with a display name.
 */
package com.rennoria.huracan.presenter.mortgage.bean;

public class MortgageListVO {
    /**
     * This is a boxed Long, so unboxing it into a long throws NullPointerException when the id was
     * never set.
     */
    private Long mortgageId;
    private String name;
    private String carNum;
    private BrandBean brand;
    private SeriesBean series;
    private StatusBean status;
    private String summaryPic;
    /**
     * createTime and applyTime are boxed Longs, so code that unboxes them must first handle a null
     * timestamp.
     */
    private Long createTime;
    /**
     * An Integer holds values only up to Integer.MAX_VALUE. A null here means no amount was set,
     * and unboxing it throws.
     */
    private Integer applyMoney;//预定金额
    private Long applyTime;

    public Long getMortgageId() {
        return mortgageId;
    }

    public void setMortgageId(Long mortgageId) {
        this.mortgageId = mortgageId;
    }

    public String getSummaryPic() {
        return summaryPic;
    }

    public void setSummaryPic(String summaryPic) {
        this.summaryPic = summaryPic;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * The series and brand getters return the nested bean objects themselves, so a caller that
     * changes one of them changes this row.
     */
    public SeriesBean getSeries() {
        return series;
    }
    public void setSeries(SeriesBean series) {
        this.series = series;
    }
    public Integer getApplyMoney() {
        return applyMoney;
    }
    public void setApplyMoney(Integer applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public Long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Long applyTime) {
        this.applyTime = applyTime;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }
    /**
     * Holds a brand as a numeric id and a name. Both fields start null.
     */
    public static class BrandBean {

        private Integer brandCategoryId;
        private String brandCategoryName;

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }

        public Integer getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(Integer brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }
    }

    /**
     * Uses the same two field names as BrandBean, so code reading a series calls
     * getBrandCategoryId and getBrandCategoryName just as it does for a brand.
     */
    public static class SeriesBean {

        private Integer brandCategoryId;
        private String brandCategoryName;

        public String getBrandCategoryName() {
            return brandCategoryName;
        }

        public void setBrandCategoryName(String brandCategoryName) {
            this.brandCategoryName = brandCategoryName;
        }

        public Integer getBrandCategoryId() {
            return brandCategoryId;
        }

        public void setBrandCategoryId(Integer brandCategoryId) {
            this.brandCategoryId = brandCategoryId;
        }
    }

    /**
     * Holds a status as a numeric code with its display name. No enum is tied to statusCode in
     * this class, so any Integer, or null, can be stored.
     */
    public static class StatusBean {

        private Integer statusCode;
        private String statusName;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public Integer getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(Integer statusCode) {
            this.statusCode = statusCode;
        }
    }
}
