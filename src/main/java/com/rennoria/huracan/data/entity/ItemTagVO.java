package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * Every tag is a primitive boolean that defaults to false, so a tag absent from the source reads
 * as not applying.
 */
public class ItemTagVO implements Serializable {

    // 是否代维保
    private boolean underMaintenance;

    // 是否有原厂保修单
    private boolean withReceipt;

    //  是否可分期付款
    private boolean hirePurchase;

    //  是否接近新车
    private boolean almostNew;

    //  是否可议价
    private boolean bargainable;

    /**
     * Lists all five flags in declaration order.
     */
    @Override
    public String toString() {
        return "ItemTagVO{" +
                "underMaintenance=" + underMaintenance +
                ", withReceipt=" + withReceipt +
                ", hirePurchase=" + hirePurchase +
                ", almostNew=" + almostNew +
                ", bargainable=" + bargainable +
                '}';
    }

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public void setUnderMaintenance(boolean underMaintenance) {
        this.underMaintenance = underMaintenance;
    }

    public boolean isWithReceipt() {
        return withReceipt;
    }

    public void setWithReceipt(boolean withReceipt) {
        this.withReceipt = withReceipt;
    }

    public boolean isHirePurchase() {
        return hirePurchase;
    }

    public void setHirePurchase(boolean hirePurchase) {
        this.hirePurchase = hirePurchase;
    }

    public boolean isAlmostNew() {
        return almostNew;
    }

    public void setAlmostNew(boolean almostNew) {
        this.almostNew = almostNew;
    }

    public boolean isBargainable() {
        return bargainable;
    }

    public void setBargainable(boolean bargainable) {
        this.bargainable = bargainable;
    }

}
