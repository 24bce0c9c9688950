/*
 * Pairs a boxed Integer star rating with a free-text evaluation string. Both may be null, no range
 * is enforced on the star level, and toString prints a null value as the text null.
 */
package com.rennoria.huracan.data.entity;

public class AppointmentEvaluateVO {
    /**
     * 评价星级
     */
    private Integer starLevel;
    /**
     * 评价
     */
    private String evaluate;

    public Integer getStarLevel() {
        return starLevel;
    }

    @Override
    public String toString() {
        return "AppointmentEvaluateVO{" +
                "starLevel=" + starLevel +
                ", evaluate='" + evaluate + '\'' +
                '}';
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
