/*
 * Holds one name/value line of a car's details, with both parts kept as text.
 */
package com.rennoria.huracan.data.entity;

/**
 * One name/value line of a car's details.
 */
public class CarDetailPropertiesBean {
    private String name;
    /**
     * Kept as a String whatever the detail is, so numbers arrive already formatted for display.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
