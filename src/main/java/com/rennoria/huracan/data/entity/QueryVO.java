/*
 * Carries one query result that mixes text and numbers, such as a vin code, an engine code,
 * several prices and counts of points and coupons, all as nullable fields. Every getter returns
 * the stored value unchanged and every setter overwrites it. toString quotes the three String
 * fields and prints the numbers bare.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

public class QueryVO implements Serializable {


    /**
     * "vinCode":"车架号",
     */
    private String vinCode;
    /**
     * "usablePoint":"可用积分",
     */
    private Integer usablePoint;
    /**
     * "engineCode":"发动机号",
     */
    private String engineCode;
    /**
     * "price":"价格",
     */
    private Integer price;
    /**
     * "couponCount":"可用优惠券张数",
     */
    private Integer couponCount;
    /**
     * "initialPrice":"起拍价",
     */
    private Integer initialPrice;
    /**
     * "name":"关联品牌",
     */
    private String name;
    /**
     * "finalPrice":"保留价",
     */
    private Integer finalPrice;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so an empty name shows as name='' while a null one
        // shows as name='null'; numbers carry no quotes.
        return "QueryVO{" +
               "vinCode='" + vinCode + '\'' +
               ", usablePoint=" + usablePoint +
               ", engineCode='" + engineCode + '\'' +
               ", price=" + price +
               ", couponCount=" + couponCount +
               ", initialPrice=" + initialPrice +
               ", name='" + name + '\'' +
               ", finalPrice=" + finalPrice +
               '}';
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    /**
     * usablePoint and couponCount are Integer, so an absent count reads as null, which differs
     * from zero.
     */
    public Integer getUsablePoint() {
        return usablePoint;
    }

    public void setUsablePoint(Integer usablePoint) {
        this.usablePoint = usablePoint;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    /**
     * price, initialPrice and finalPrice are separate Integer values; no method here relates or
     * compares them, so callers must keep any ordering between them.
     */
    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(Integer couponCount) {
        this.couponCount = couponCount;
    }

    public Integer getInitialPrice() {
        return initialPrice;
    }

    public void setInitialPrice(Integer initialPrice) {
        this.initialPrice = initialPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(Integer finalPrice) {
        this.finalPrice = finalPrice;
    }
}
