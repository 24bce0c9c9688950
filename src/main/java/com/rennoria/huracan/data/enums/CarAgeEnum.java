/*
 * Defines the car age filter options, each carrying a type code, a label, an age range in years
 * and the ids of the text and image views that show the option. valueOf maps a type code back to
 * an option, and getEnumByStartAgeEndAge finds the option whose range equals a given start and end
 * age, for example to restore a selected filter.
 */
package com.rennoria.huracan.data.enums;

import com.rennoria.huracan.R;

/**
 * 车龄列表
 * 车龄筛选枚举
 */

public enum CarAgeEnum {
    /**
     * A value of -1 in startAge or endAge marks an open bound, so AGE1 covers ages up to 1 year
     * with no lower limit.
     */
    AGE1(1,"1年内",-1, 1,
            R.id.tv_age_one_below,R.id.iv_age_one_below),
    AGE2(2,"2年内",-1, 2,
            R.id.tv_age_two_below,R.id.iv_age_two_below),
    AGE3(3,"3年内",-1, 3,
            R.id.tv_age_three_below,R.id.iv_age_three_below),
    AGE5(5,"5年内",-1, 5,
            R.id.tv_age_five_below,R.id.iv_age_five_below),
    AGE8(8,"8年内",-1, 8,
            R.id.tv_age_eight_below,R.id.iv_age_eight_below),
    AGE10(10,"10年内", -1, 10,
            R.id.tv_age_ten_below,R.id.iv_age_ten_below),
    /**
     * Type 11 is the over-10-years option, so its range starts at 10 and is open at the top.
     */
    AGE11(11,"10年以上",10, -1,
            R.id.tv_age_ten_above,R.id.iv_age_ten_above),
    /**
     * The unlimited option has no views, so both view ids are -1 rather than R.id values.
     */
    AGE100(100,"不限", -1, -1,
            -1,-1);


    private int type;
    private String desc;
    private int startAge;
    private int endAge;
    private int textViewId;
    private int imageViewId;
    CarAgeEnum(int type, String desc, int startAge, int endAge, int textViewId, int imageViewId) {
        this.type = type;
        this.desc = desc;
        this.startAge = startAge;
        this.endAge = endAge;
        this.textViewId = textViewId;
        this.imageViewId = imageViewId;
    }

    /**
     * Overloads the built-in valueOf(String); unknown types, and 100 itself, fall through to
     * AGE100.
     */
    public static CarAgeEnum valueOf(int type){
        switch (type) {
            case 1:return AGE1;
            case 2:return AGE2;
            case 3:return AGE3;
            case 5:return AGE5;
            case 8:return AGE8;
            case 10:return AGE10;
            case 11:return AGE11;
            default:return AGE100;
        }
    }

    /**
     * Needs an exact match on both bounds: (-1, 3) gives AGE3, (10, -1) gives AGE11 and (-1, -1)
     * gives AGE100, while other pairs such as (0, 3) return null.
     */
    public static CarAgeEnum getEnumByStartAgeEndAge(int startAge,int endAge){
        for(CarAgeEnum c:values()){
            if(c.getStartAge()==startAge&&c.getEndAge()==endAge){
                return c;
            }
        }
        return null;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStartAge() {
        return startAge;
    }

    public void setStartAge(int startAge) {
        this.startAge = startAge;
    }

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
