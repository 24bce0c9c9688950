/*
 * Carries the basic facts of one car listing: brand, series, year and model categories, two region
 * levels, colour, registration and expiry dates, mileage, price information, owner changes,
 * emission standard and whether it may be edited. Values are set and read through plain accessor
 * pairs, with no checks, defaults or derived values beyond Java's own. Object fields start as
 * null, and canModfiy starts as false. ItemDetailsVO repeats every field here except canModfiy and
 * adds more.
 */
package com.rennoria.huracan.data.entity;

import java.sql.Date;

/**
 * Desc: 车源基本信息
 */
public class ItemBasicVO {
    /** 车源id **/
    private Long itemId;
    /** 品牌Brand **/
    private BrandCategoryVO brand;
    /** 车系Series **/
    private BrandCategoryVO series;
    /** 年款Year **/
    private BrandCategoryVO year;
    /** 车型Model **/
    private BrandCategoryVO model;
    /** 所在一级地区信息 **/
    private RegionVO region1;
    /** 所在二级地区信息 **/
    private RegionVO region2;
    /** 外观颜色：白、金、银、灰、黑、蓝、绿、红、紫、黄、橙、棕、其它 **/
    private Integer externalColor;
    /** 首次上牌日期 **/
    private Date firstRegisterDate;
    /** 万公里数 **/
    private Integer currentMileage;
    /** 价格信息显示 **/
    private PriceInfo priceInfo;

    /** 车主更换次数【0~10】 **/
    private Integer ownerChangeTimes;
    /** 年检到期日期 **/
    private Date annualInspectionExpiredDate;
    /** 排放标准【1-5】 **/
    private Integer emissionStandard;
    /** 交强险到期日期 **/
    private Date trafficInsuranceExpiredDate;
    /** 商业险到期日期 **/
    private Date commercialInsuranceExpiredDate;
    /** canModfiy 是否可以修改 true:可以修改  false：不可以修改 **/
    private boolean canModfiy;

    /**
     * canModfiy is a primitive boolean, so an instance whose flag was never set reports false,
     * which means not editable.
     */
    public boolean isCanModfiy() {
        return canModfiy;
    }

    public void setCanModfiy(boolean canModfiy) {
        this.canModfiy = canModfiy;
    }

    /**
     * Prints every field except canModfiy. Null fields appear as the word null, and the
     * java.sql.Date fields print in yyyy-mm-dd form with no time part.
     */
    @Override
	public String toString() {
		return "ItemBasicVO{" +
				"itemId=" + itemId +
				", brand=" + brand +
				", series=" + series +
				", year=" + year +
				", model=" + model +
				", region1=" + region1 +
				", region2=" + region2 +
				", externalColor=" + externalColor +
				", firstRegisterDate=" + firstRegisterDate +
				", currentMileage=" + currentMileage +
				", priceInfo=" + priceInfo +
				", ownerChangeTimes=" + ownerChangeTimes +
				", annualInspectionExpiredDate=" + annualInspectionExpiredDate +
				", emissionStandard=" + emissionStandard +
				", trafficInsuranceExpiredDate=" + trafficInsuranceExpiredDate +
				", commercialInsuranceExpiredDate=" + commercialInsuranceExpiredDate +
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

	public RegionVO getRegion1() {
		return region1;
	}

	public void setRegion1(RegionVO region1) {
		this.region1 = region1;
	}

	public RegionVO getRegion2() {
		return region2;
	}

	public void setRegion2(RegionVO region2) {
		this.region2 = region2;
	}

	/**
	 * externalColor is an integer code for one of the colours listed on the field; nothing here
	 * maps the number to a colour name or limits its range.
	 */
	public Integer getExternalColor() {
		return externalColor;
	}

	public void setExternalColor(Integer externalColor) {
		this.externalColor = externalColor;
	}

	public Date getFirstRegisterDate() {
		return firstRegisterDate;
	}

	public void setFirstRegisterDate(Date firstRegisterDate) {
		this.firstRegisterDate = firstRegisterDate;
	}

	/**
	 * currentMileage counts units of ten thousand kilometres, so 3 means 30,000 km. Because it is
	 * an Integer, a reading between whole units cannot be stored exactly.
	 */
	public Integer getCurrentMileage() {
		return currentMileage;
	}

	public void setCurrentMileage(Integer currentMileage) {
		this.currentMileage = currentMileage;
	}

	public PriceInfo getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}

	public Integer getOwnerChangeTimes() {
		return ownerChangeTimes;
	}

	/**
	 * The ranges of 0 to 10 for ownerChangeTimes and 1 to 5 for emissionStandard come from the
	 * field comments only; these setters store any Integer, null included.
	 */
	public void setOwnerChangeTimes(Integer ownerChangeTimes) {
		this.ownerChangeTimes = ownerChangeTimes;
	}

	public Date getAnnualInspectionExpiredDate() {
		return annualInspectionExpiredDate;
	}

	public void setAnnualInspectionExpiredDate(Date annualInspectionExpiredDate) {
		this.annualInspectionExpiredDate = annualInspectionExpiredDate;
	}

	public Integer getEmissionStandard() {
		return emissionStandard;
	}

	public void setEmissionStandard(Integer emissionStandard) {
		this.emissionStandard = emissionStandard;
	}

	public Date getTrafficInsuranceExpiredDate() {
		return trafficInsuranceExpiredDate;
	}

	public void setTrafficInsuranceExpiredDate(Date trafficInsuranceExpiredDate) {
		this.trafficInsuranceExpiredDate = trafficInsuranceExpiredDate;
	}

	public Date getCommercialInsuranceExpiredDate() {
		return commercialInsuranceExpiredDate;
	}

	public void setCommercialInsuranceExpiredDate(Date commercialInsuranceExpiredDate) {
		this.commercialInsuranceExpiredDate = commercialInsuranceExpiredDate;
	}
}
