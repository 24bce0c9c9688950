package com.rennoria.huracan.data.entity;

/**
 * A province or city offered for choosing, with the first letter of its name.
 */
public class RegionInfo extends RegionVO {
    private String firstLetter;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
