/*
 * Holds the detail view of one collateral car and its borrower's request, with brand, series,
 * year, model and region in its own static nested classes, each carrying an Integer id and a name.
 * Unlike CollateralAllInfoVO, the money amount is a Long, and the mature time and first
 * registration date are Long numbers rather than Date objects, so moving data between the two
 * beans needs explicit conversion. All values pass through plain getters and setters with no
 * checks, so any field may be null. Field declarations are spread between methods, which only
 * affects reading, and toString prints every field.
 */
package com.rennoria.huracan.data.entity;

/*
   ** 类功能描述：质押车详情VO
   **
   */
public class CollateralInfoVO {

    private Long collateralId;
    private String carNo;// 车牌号
    private String vin;
    private String engineNo;//发动机号
    private String borrowerName;// 申请人姓名(借款人)
    private String borrowerCertificateNum;// 申请人证件号码(借款人)
    private String borrowerPhone;// 申请人电话(借款人)
    /**
     * Boxed Long, so it is null when absent, and unboxing it into a long throws
     * NullPointerException. Assigning it to CollateralAllInfoVO's int amount also needs a
     * narrowing cast.
     */
    private Long applyMoney;//申请金额(借款金额)
    /**
     * A Long number with no unit fixed by this class, unlike the Date in CollateralAllInfoVO.
     */
    private Long matureTime;// 最晚匹配出借人时间
    private Integer externalColor;//外观颜色

    /**
     * Prints all twenty-one fields in an order unlike the declarations, quoting the strings. The
     * nested bean classes declare no toString, so year, series, model, region and brand print as a
     * class name and hash, such as CollateralInfoVO$YearBean@1b6d3586, not their contents.
     */
    @Override
    public String toString() {
        return "CollateralInfoVO{" +
                "externalColor=" + externalColor +
                ", currentMileage=" + currentMileage +
                ", matureTime=" + matureTime +
                ", borrowerPhone='" + borrowerPhone + '\'' +
                ", year=" + year +
                ", applyMoney=" + applyMoney +
                ", borrowerName='" + borrowerName + '\'' +
                ", materialUrls='" + materialUrls + '\'' +
                ", carPicUrls='" + carPicUrls + '\'' +
                ", firstRegisterDate=" + firstRegisterDate +
                ", videoUrl='" + videoUrl + '\'' +
                ", borrowerCertificateNum='" + borrowerCertificateNum + '\'' +
                ", engineNo='" + engineNo + '\'' +
                ", carNo='" + carNo + '\'' +
                ", garage='" + garage + '\'' +
                ", series=" + series +
                ", model=" + model +
                ", vin='" + vin + '\'' +
                ", collateralId=" + collateralId +
                ", region=" + region +
                ", brand=" + brand +
                '}';
    }

    public Integer getExternalColor() {
        return externalColor;
    }

    public void setExternalColor(Integer externalColor) {
        this.externalColor = externalColor;
    }

    public Integer getCurrentMileage() {
        return currentMileage;
    }

    public void setCurrentMileage(Integer currentMileage) {
        this.currentMileage = currentMileage;
    }

    /**
     * Boxed Integer, null when unknown. CollateralCarSummary keeps mileage as a primitive int, so
     * copying the value there needs a null check.
     */
    private Integer currentMileage;//当前里程
    private String garage;//库位(物理存放位置)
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

    public Long getMatureTime() {
        return matureTime;
    }

    public void setMatureTime(Long matureTime) {
        this.matureTime = matureTime;
    }

    public String getBorrowerPhone() {
        return borrowerPhone;
    }

    public void setBorrowerPhone(String borrowerPhone) {
        this.borrowerPhone = borrowerPhone;
    }

    /**
     * A YearBean, not the BrandCategoryVO that the summary beans use for the year, so it cannot be
     * assigned directly to their year fields.
     */
    private YearBean year;//年款


    public YearBean getYear() {
        return year;
    }

    public void setYear(YearBean year) {
        this.year = year;
    }

    public Long getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(Long applyMoney) {
        this.applyMoney = applyMoney;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getMaterialUrls() {
        return materialUrls;
    }

    public void setMaterialUrls(String materialUrls) {
        this.materialUrls = materialUrls;
    }

    public String getCarPicUrls() {
        return carPicUrls;
    }

    public void setCarPicUrls(String carPicUrls) {
        this.carPicUrls = carPicUrls;
    }

    public Long getFirstRegisterDate() {
        return firstRegisterDate;
    }

    public void setFirstRegisterDate(Long firstRegisterDate) {
        this.firstRegisterDate = firstRegisterDate;
    }

    private String materialUrls;// 车辆判估和购车资料urls
    private String carPicUrls;// 车辆照片urls
    /**
     * Long rather than Date, so the caller must write any conversion to CollateralAllInfoVO's Date
     * field.
     */
    private Long  firstRegisterDate;//初次登记
    private String videoUrl;// 视频url

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBorrowerCertificateNum() {
        return borrowerCertificateNum;
    }

    public void setBorrowerCertificateNum(String borrowerCertificateNum) {
        this.borrowerCertificateNum = borrowerCertificateNum;
    }

    private SeriesBean series;//车系
    private ModelBean model;//车型

    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Long getCollateralId() {
        return collateralId;
    }

    public void setCollateralId(Long collateralId) {
        this.collateralId = collateralId;
    }

    /**
     * A single region bean, whereas CarSourceSummaryVO splits location into province and city
     * RegionInfo objects.
     */
    private RegionBean region;


    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }


    private BrandBean brand;

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    /**
     * Each category class below has the same Integer id and String name pair, but they share no
     * base type, so a helper that reads id and name must handle each class separately. The boxed
     * id stays null until set, unlike the int ids in CollateralCarSummary's nested classes.
     */
    public static class YearBean {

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

    public static class ModelBean {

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
     * Same shape as YearBean. It is static, so it can be built without an outer CollateralInfoVO.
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
     * firstLetter is typed as Object, so any value is accepted, and callers must check or cast its
     * type before use.
     */
    public static class RegionBean {

        private Integer regionId;
        private String regionName;
        private Object firstLetter;

        public Integer getRegionId() {
            return regionId;
        }

        public void setRegionId(Integer regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public Object getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(Object firstLetter) {
            this.firstLetter = firstLetter;
        }
    }
}
