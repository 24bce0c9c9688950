/*
 * Defines the car price filter options, each with a type code, a label, a price range and the ids
 * of the text and image views for that option; getEnumByStartEndPrice finds the option for a
 * stored range. Bounds are the label figures multiplied out from 万, so "3-5万" is 30000 to 50000.
 */
package com.rennoria.huracan.data.enums;

import com.rennoria.huracan.R;

/**
 * 价格列表
 * 价格筛选枚举
 */

public enum CarPriceEnum {
    /**
     * A startPrice of -1 means no lower limit; the type code is the upper figure in 万, here 3 for
     * below 30000.
     */
    THREE_BELOW(3, "3万以下", -1, 30000,
            R.id.tv_price_three_below,R.id.iv_price_three_below),
    THREE_FIVE(5, "3-5万", 30000, 50000,
            R.id.tv_price_three_five,R.id.iv_price_three_five),
    FIVE_TEN(10, "5-10万", 50000, 100000,
            R.id.tv_price_five_ten,R.id.iv_price_five_ten),
    TEN_FIFTEEN(15, "10-15万", 100000, 150000,
            R.id.tv_price_ten_fifteen,R.id.iv_price_ten_fifteen),
    FIFTEEN_TWENTY(20, "15-20万", 150000, 200000,
            R.id.tv_price_fifteen_twenty,R.id.iv_price_fifteen_twenty),
    TWENTY_THIRTY(30, "20-30万", 200000, 300000,
            R.id.tv_price_twenty_thirty,R.id.iv_price_twenty_thirty),
    THIRTY_FIFTY(50, "30-50万", 300000, 500000,
            R.id.tv_price_thirty_fifty,R.id.iv_price_thirty_fifty),
    /**
     * Type 51 marks the top band, with endPrice -1 for no upper limit.
     */
    FIFTY_ABOVE(51, "50万以上", 500000, -1,
            R.id.tv_price_fifty_above,R.id.iv_price_fifty_above),
    /**
     * The unlimited option uses -1 for both bounds and both view ids.
     */
    DEFAULT(-1,"不限",-1, -1,
            -1,-1);
    private int type;
    private String desc;
    private int startPrice;
    private int endPrice;
    private int textViewId;
    private int imageViewId;
    CarPriceEnum(int type, String desc, int startPrice, int endPrice, int textViewId, int imageViewId) {
        this.type = type;
        this.desc = desc;
        this.startPrice = startPrice;
        this.endPrice = endPrice;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * Matches both bounds exactly and returns the first hit in declaration order: (100000, 150000)
     * gives TEN_FIFTEEN and (-1, -1) gives DEFAULT, while a pair not listed, such as (0, 30000),
     * returns null, so callers need a null check.
     */
    public static CarPriceEnum getEnumByStartEndPrice(int startPrice,int endPrice){
        for(CarPriceEnum c:values()){
            if(c.getStartPrice()==startPrice&&c.getEndPrice()==endPrice){
                return c;
            }
        }
        return  null;

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
        this.startPrice = startPrice;
    }

    public int getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(int endPrice) {
        this.endPrice = endPrice;
    }

    public int getTextViewId() {
        return textViewId;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }
}
