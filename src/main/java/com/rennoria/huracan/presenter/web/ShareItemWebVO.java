/*
 * Carries one string value, plantform, exposed both as a public field and through its getter and
 * setter.
 */
package com.rennoria.huracan.presenter.web;

public class ShareItemWebVO {
    public String plantform;

    public String getPlantform() {
        return plantform;
    }

    public void setPlantform(String plantform) {
        this.plantform = plantform;
    }
}
