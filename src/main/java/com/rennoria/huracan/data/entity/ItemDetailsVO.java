/*
 * Carries the full detail of one car listing. It has the same identity, category, region, colour,
 * date, mileage, price and insurance fields as ItemBasicVO, plus a third region level, a store
 * price and a service fee in yuan, and service and status objects. It also holds a picture list, a
 * tag, the dealer phone, a view count, a description and a list of ItemMaterialVO documents. Every
 * field is reached through a plain getter and setter pair with no checks or conversion. Because it
 * implements Serializable, Java serialization of an instance succeeds only if each non-null field
 * value is itself serializable.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

/**
 * Desc: 车源详情
 */
public class ItemDetailsVO implements Serializable {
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
    /** 所在三级地区信息 **/
    private RegionVO region3;
    /** 外观颜色：白、金、银、灰、黑、蓝、绿、红、紫、黄、橙、棕、其它 **/
    private Integer externalColor;
    /** 首次上牌日期 **/
    private Date firstRegisterDate;
    /** 万公里数 **/
    private Integer currentMileage;
    /** 车商储备资金申请金额，以元为单位 **/
    private Integer carStorePrice;
    /** 服务费，单位【元】 **/
    private Integer serviceFee;
    /** 价格信息显示 **/
    private PriceInfo priceInfo;
    /** 服务信息 **/
    private ServiceInfoVO serviceInfo;
    /** 状态信息 **/
    private ItemStatusVO itemStatus;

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
    /** 车源图片列表 **/

    private List<ItemPictureVO> pictures;

    /** 车源标签 **/
    private ItemTagVO tag;

    /** 车商手机号 **/
    private String phone;
    /** 浏览量 **/
    private Integer visitedCount;
    /** 车说 **/
    private String carDescription;
    /** 证件材料  **/
    private List<ItemMaterialVO> materials;

    /**
     * visitedCount is an Integer, so a listing with no count set returns null, not 0; callers that
     * show it as a number must handle that.
     */
    public Integer getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(Integer visitedCount) {
        this.visitedCount = visitedCount;
    }

    public String getCarDescription() {
        return carDescription;
    }

    public void setCarDescription(String carDescription) {
        this.carDescription = carDescription;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Prints every field in declaration order. phone and carDescription are wrapped in single
     * quotes, while the other values, the lists included, print bare, and a null list shows as
     * null rather than [].
     */
    @Override
	public String toString() {
		return "ItemDetailsVO{" +
				"itemId=" + itemId +
				", brand=" + brand +
				", series=" + series +
				", year=" + year +
				", model=" + model +
				", region1=" + region1 +
				", region2=" + region2 +
				", region3=" + region3 +
				", externalColor=" + externalColor +
				", firstRegisterDate=" + firstRegisterDate +
				", currentMileage=" + currentMileage +
				", carStorePrice=" + carStorePrice +
				", serviceFee=" + serviceFee +
				", priceInfo=" + priceInfo +
				", serviceInfo=" + serviceInfo +
				", itemStatus=" + itemStatus +
				", ownerChangeTimes=" + ownerChangeTimes +
				", annualInspectionExpiredDate=" + annualInspectionExpiredDate +
				", emissionStandard=" + emissionStandard +
				", trafficInsuranceExpiredDate=" + trafficInsuranceExpiredDate +
				", commercialInsuranceExpiredDate=" + commercialInsuranceExpiredDate +
                ", pictures=" + pictures +
                ", tag=" + tag +
                ", phone='" + phone + '\'' +
                ", visitedCount=" + visitedCount +
                ", carDescription='" + carDescription + '\'' +
                ", materials=" + materials +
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
	 * region3 sits below region1 and region2, but each level is an independent RegionVO reference
	 * and nothing here checks that they nest.
	 */
	public RegionVO getRegion3() {
		return region3;
	}

	public void setRegion3(RegionVO region3) {
		this.region3 = region3;
	}

	public Integer getExternalColor() {
		return externalColor;
	}

	public void setExternalColor(Integer externalColor) {
		this.externalColor = externalColor;
	}

	/**
	 * firstRegisterDate and the three expiry dates use java.sql.Date, which prints a day with no
	 * time part. The setters keep the passed object itself, so a later setTime on that Date shows
	 * up here.
	 */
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
	 * carStorePrice is a whole number of yuan; as an Integer it holds at most 2,147,483,647 yuan
	 * and no fractions of a yuan.
	 */
	public Integer getCarStorePrice() {
		return carStorePrice;
	}

	public void setCarStorePrice(Integer carStorePrice) {
		this.carStorePrice = carStorePrice;
	}

	/**
	 * serviceFee is also whole yuan and is kept apart from carStorePrice; nothing here adds the
	 * two or checks one against the other.
	 */
	public Integer getServiceFee() {
		return serviceFee;
	}

	public void setServiceFee(Integer serviceFee) {
		this.serviceFee = serviceFee;
	}

	public PriceInfo getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}

	public ServiceInfoVO getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(ServiceInfoVO serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public ItemStatusVO getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(ItemStatusVO itemStatus) {
		this.itemStatus = itemStatus;
	}

	public Integer getOwnerChangeTimes() {
		return ownerChangeTimes;
	}

	public void setOwnerChangeTimes(Integer ownerChangeTimes) {
		this.ownerChangeTimes = ownerChangeTimes;
	}

	public Date getAnnualInspectionExpiredDate() {
		return annualInspectionExpiredDate;
	}

	public void setAnnualInspectionExpiredDate(Date annualInspectionExpiredDate) {
		this.annualInspectionExpiredDate = annualInspectionExpiredDate;
	}

	/**
	 * emissionStandard is described as 1 to 5, but the setter stores any Integer or null.
	 */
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

    /**
     * The pictures list is stored and handed back by reference, not copied, so adding to the
     * returned list changes this object's pictures.
     */
    public List<ItemPictureVO> getPictures() {
        return pictures;
    }

    public void setPictures(List<ItemPictureVO> pictures) {
        this.pictures = pictures;
    }

    public ItemTagVO getTag() {
        return tag;
    }

    public void setTag(ItemTagVO tag) {
        this.tag = tag;
    }

    /**
     * materials is shared by reference like pictures. In toString each ItemMaterialVO prints
     * through Object.toString, because that class has no override, so it shows its class name and
     * hash code rather than its fields.
     */
    public List<ItemMaterialVO> getMaterials() {
        return materials;
    }

    public void setMaterials(List<ItemMaterialVO> materials) {
        this.materials = materials;
    }
}
