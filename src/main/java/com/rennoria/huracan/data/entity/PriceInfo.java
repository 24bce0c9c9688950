/*
 * Holds seven price figures as boxed Integer fields. Each is read and written through a plain
 * getter and setter pair with no checks, so any field may be null until it is set. Implementing
 * Serializable lets an instance travel whole through Java serialization, and toString lists every
 * field by name.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

public class PriceInfo implements Serializable {

      	private Integer brandNewPrice;

    		private Integer purchaseTax;

    		private Integer carStorePrice;

    		/**
    		 * Lower end of an individual price range whose upper end is individualPriceEnd;
    		 * nothing here checks that start does not exceed end.
    		 */
    		private Integer individualPriceStart;

    		private Integer carStoreApplyMoney;

    		private Integer carStorePurchasePrice;

    		private Integer individualPriceEnd;

      @Override
  public String toString() {
    // Unset fields print as null, for example PriceInfo{brandNewPrice=null, ...}, because
    // concatenating a null Integer yields the text null.
    return "PriceInfo{" +
           "brandNewPrice=" + brandNewPrice +
           ", purchaseTax=" + purchaseTax +
           ", carStorePrice=" + carStorePrice +
           ", individualPriceStart=" + individualPriceStart +
           ", carStoreApplyMoney=" + carStoreApplyMoney +
           ", carStorePurchasePrice=" + carStorePurchasePrice +
           ", individualPriceEnd=" + individualPriceEnd +
           '}';
  }

  /**
   * Getters return the stored value as is, so a field never set comes back null, and unboxing it
   * to int throws NullPointerException.
   */
  public Integer getBrandNewPrice() {
        return brandNewPrice;
    }

    public void setBrandNewPrice(Integer brandNewPrice) {
        this.brandNewPrice = brandNewPrice;
    }

    public Integer getPurchaseTax() {
        return purchaseTax;
    }

    public void setPurchaseTax(Integer purchaseTax) {
        this.purchaseTax = purchaseTax;
    }

    public Integer getCarStorePrice() {
        return carStorePrice;
    }

    public void setCarStorePrice(Integer carStorePrice) {
        this.carStorePrice = carStorePrice;
    }

    public Integer getIndividualPriceStart() {
        return individualPriceStart;
    }

    public void setIndividualPriceStart(Integer individualPriceStart) {
        this.individualPriceStart = individualPriceStart;
    }

    public Integer getIndividualPriceEnd() {
        return individualPriceEnd;
    }

    public void setIndividualPriceEnd(Integer individualPriceEnd) {
        this.individualPriceEnd = individualPriceEnd;
    }

    public Integer getCarStoreApplyMoney() {
        return carStoreApplyMoney;
    }

    public void setCarStoreApplyMoney(Integer carStoreApplyMoney) {
        this.carStoreApplyMoney = carStoreApplyMoney;
    }

    public Integer getCarStorePurchasePrice() {
        return carStorePurchasePrice;
    }

    public void setCarStorePurchasePrice(Integer carStorePurchasePrice) {
        this.carStorePurchasePrice = carStorePurchasePrice;
    }

}
