/*
 * Holds the filter set of a subscription. It has start and end pairs for mileage, age, price, seat
 * number and emission; int codes for brand, emission standard and gearbox; nested city and series
 * objects; and a label string beside most filters. The numeric fields are primitive ints, so an
 * untouched filter reads as 0, while labels and nested objects read as null. No method links a
 * number to its label or checks that a start does not exceed its end, so callers set both sides of
 * each pair.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

public class SubscribeConditionBean implements Serializable {

    /**
     * Range bounds are ints, so a range of 0 to 0 cannot be told apart from a filter that was
     * never set.
     */
    private int mileageStart;
    private int mileageEnd;
    private int ageStart;
    private int ageEnd;
    private int priceStart;
    private int priceEnd;
    private int brandId;
    /**
     * city is a nested object rather than an id, so it is serialized with this bean, and that
     * succeeds only if its runtime type is serializable.
     */
    private RegionInfo city;
    private int seatNumberStart;
    private int seatNumberEnd;
    private int emissionStart;
    private int emissionEnd;
    private String mileageLabel;
    private String ageLabel;
    private String priceLabel;
    private String emissionLabel;
    private String brandLabel;
    /**
     * series reuses SeriesBean, so it carries the category id, name, icon URL and parent id of the
     * chosen series.
     */
    private SeriesBean series;
    /**
     * emissionStandard and gearbox hold int codes, each paired with a label string that is set
     * separately; changing a code does not update its label.
     */
    private int emissionStandard;
    private int gearbox;
    private String gearboxLabel;
    private String cityLabel;
    private String seriesLabel;
    /**
     * brand is a String kept apart from brandId and brandLabel, so the three can be filled
     * independently.
     */
    private String brand;
    private String seatNumberLabel;
    private String emissionStandardLabel;

    public int getMileageStart() {
        return mileageStart;
    }

    public void setMileageStart(int mileageStart) {
        this.mileageStart = mileageStart;
    }

    public int getMileageEnd() {
        return mileageEnd;
    }

    public void setMileageEnd(int mileageEnd) {
        this.mileageEnd = mileageEnd;
    }

    public int getAgeStart() {
        return ageStart;
    }

    public void setAgeStart(int ageStart) {
        this.ageStart = ageStart;
    }

    public int getAgeEnd() {
        return ageEnd;
    }

    public void setAgeEnd(int ageEnd) {
        this.ageEnd = ageEnd;
    }

    /**
     * Price bounds go in and out unchanged: for example, setPriceStart(5) then setPriceEnd(3)
     * keeps start 5 and end 3 without complaint.
     */
    public int getPriceStart() {
        return priceStart;
    }

    public void setPriceStart(int priceStart) {
        this.priceStart = priceStart;
    }

    public int getPriceEnd() {
        return priceEnd;
    }

    public void setPriceEnd(int priceEnd) {
        this.priceEnd = priceEnd;
    }

    public int getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(int emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public int getGearbox() {
        return gearbox;
    }

    public void setGearbox(int gearbox) {
        this.gearbox = gearbox;
    }

    public int getEmissionStart() {
        return emissionStart;
    }

    public void setEmissionStart(int emissionStart) {
        this.emissionStart = emissionStart;
    }

    public int getEmissionEnd() {
        return emissionEnd;
    }

    public void setEmissionEnd(int emissionEnd) {
        this.emissionEnd = emissionEnd;
    }

    public int getSeatNumberStart() {
        return seatNumberStart;
    }

    public void setSeatNumberStart(int seatNumberStart) {
        this.seatNumberStart = seatNumberStart;
    }

    public int getSeatNumberEnd() {
        return seatNumberEnd;
    }

    public void setSeatNumberEnd(int seatNumberEnd) {
        this.seatNumberEnd = seatNumberEnd;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * Returns the stored city reference itself, so changes made through the returned object show
     * up in this bean.
     */
    public RegionInfo getCity() {
        return city;
    }

    public void setCity(RegionInfo city) {
        this.city = city;
    }

    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public String getSeriesLabel() {
        return seriesLabel;
    }

    public void setSeriesLabel(String seriesLabel) {
        this.seriesLabel = seriesLabel;
    }

    public String getGearboxLabel() {
        return gearboxLabel;
    }

    public void setGearboxLabel(String gearboxLabel) {
        this.gearboxLabel = gearboxLabel;
    }

    public String getMileageLabel() {
        return mileageLabel;
    }

    public void setMileageLabel(String mileageLabel) {
        this.mileageLabel = mileageLabel;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public String getSeatNumberLabel() {
        return seatNumberLabel;
    }

    public void setSeatNumberLabel(String seatNumberLabel) {
        this.seatNumberLabel = seatNumberLabel;
    }

    public String getEmissionStandardLabel() {
        return emissionStandardLabel;
    }

    public void setEmissionStandardLabel(String emissionStandardLabel) {
        this.emissionStandardLabel = emissionStandardLabel;
    }

    public String getEmissionLabel() {
        return emissionLabel;
    }

    public void setEmissionLabel(String emissionLabel) {
        this.emissionLabel = emissionLabel;
    }

    public String getCityLabel() {
        return cityLabel;
    }

    public void setCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
    }

    public String getBrandLabel() {
        return brandLabel;
    }

    public void setBrandLabel(String brandLabel) {
        this.brandLabel = brandLabel;
    }


}
