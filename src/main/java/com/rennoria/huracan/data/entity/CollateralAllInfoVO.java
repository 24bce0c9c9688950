/*
 * Carries the full record of one collateral car and its borrower's request as a flat bean: car
 * identity numbers, borrower contact data, the requested amount, dates, storage place, mileage,
 * media URL strings and category values held as plain ints. Values pass through plain getters and
 * setters with no validation and no derived fields. The class declares no toString, so printing an
 * instance shows Object's default class name and hash.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/*
   ** 类功能描述：质押车详细信息VO
   **
   */
public class CollateralAllInfoVO {
    private Long collateralId;
    private String carNo;// 车牌号
    private String vin;
    private String engineNo;//发动机号
    private String borrowerName;// 申请人姓名(借款人)
    private String borrowerCertificateNum;// 申请人证件号码(借款人)
    private String borrowerPhone;// 申请人电话(借款人)
    /**
     * Primitive int, so an unset amount reads as 0 and cannot be told apart from a real zero.
     * CollateralInfoVO holds the same amount as a nullable Long, so copying it here needs a null
     * check and a narrowing cast that overflows above Integer.MAX_VALUE.
     */
    private int applyMoney;//申请金额(借款金额)
    /**
     * A java.util.Date. CollateralInfoVO carries matureTime and firstRegisterDate as Long numbers,
     * so moving data between the two beans needs an explicit conversion.
     */
    private Date matureTime;// 最晚匹配出借人时间
    private Integer externalColor;//外观颜色
    private Date firstRegisterDate;//初次登记
    private String garage;//库位(物理存放位置)
    private Integer currentMileage;//当前里程
    /**
     * Held as one String rather than a list. This class does not fix how several URLs share it.
     */
    private String materialUrls;// 车辆判估和购车资料urls
    private String carPicUrls;// 车辆照片urls
    private String videoUrl;// 视频url
    /**
     * These four category values are primitive ints that default to 0. CollateralInfoVO instead
     * holds brand, series, year and model as nested beans, each with an id and a name.
     */
    private int brandId;//品牌
    private int series;//车系
    private int year;//年款
    private int model;//车型
    /**
     * Boxed Integer, so it is null until set, unlike the int category fields above.
     */
    private Integer cityId;

    public Long getCollateralId() {
        return collateralId;
    }
    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getGarage() {
        return garage;
    }

    public void setGarage(String garage) {
        this.garage = garage;
    }

    public void setCollateralId(Long collateralId) {
        this.collateralId = collateralId;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getBorrowerCertificateNum() {
        return borrowerCertificateNum;
    }

    public void setBorrowerCertificateNum(String borrowerCertificateNum) {
        this.borrowerCertificateNum = borrowerCertificateNum;
    }

    public String getBorrowerPhone() {
        return borrowerPhone;
    }

    public void setBorrowerPhone(String borrowerPhone) {
        this.borrowerPhone = borrowerPhone;
    }

    public int getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(int applyMoney) {
        this.applyMoney = applyMoney;
    }

    public Date getMatureTime() {
        return matureTime;
    }

    public void setMatureTime(Date matureTime) {
        this.matureTime = matureTime;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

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

    public Integer getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Integer currentMileage) {
        this.currentMileage = currentMileage;
    }

    public String getCarPicUrls() {
        return carPicUrls;
    }

    public void setCarPicUrls(String carPicUrls) {
        this.carPicUrls = carPicUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMaterialUrls() {
        return materialUrls;
    }

    public void setMaterialUrls(String materialUrls) {
        this.materialUrls = materialUrls;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
