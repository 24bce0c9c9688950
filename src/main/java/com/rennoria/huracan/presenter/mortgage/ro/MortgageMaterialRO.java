/*
 * Plain data holder for six strings, five named as URLs and one free-form others value. Each
 * getter returns exactly what its setter last stored, with no checks, and every field starts null.
 */
package com.rennoria.huracan.presenter.mortgage.ro;

public class MortgageMaterialRO {

    private String frontCardUrl;
    private String backCardUrl;
    private String carRegisterUrl;
    private String carInsuranceUrl;
    private String carDriveUrl;
    /**
     * Free-form string with no structure enforced here; like the URL fields, it stays null until
     * setOthers is called.
     */
    private String others;

    public String getFrontCardUrl() {
        return frontCardUrl;
    }

    public void setFrontCardUrl(String frontCardUrl) {
        this.frontCardUrl = frontCardUrl;
    }

    public String getBackCardUrl() {
        return backCardUrl;
    }

    public void setBackCardUrl(String backCardUrl) {
        this.backCardUrl = backCardUrl;
    }

    public String getCarRegisterUrl() {
        return carRegisterUrl;
    }

    public void setCarRegisterUrl(String carRegisterUrl) {
        this.carRegisterUrl = carRegisterUrl;
    }

    public String getCarInsuranceUrl() {
        return carInsuranceUrl;
    }

    public void setCarInsuranceUrl(String carInsuranceUrl) {
        this.carInsuranceUrl = carInsuranceUrl;
    }

    public String getCarDriveUrl() {
        return carDriveUrl;
    }

    public void setCarDriveUrl(String carDriveUrl) {
        this.carDriveUrl = carDriveUrl;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }
}
