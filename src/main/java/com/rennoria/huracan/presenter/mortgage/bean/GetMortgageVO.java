/*
 * Holds one mortgage record split into five parts: its contract, the mortgage details, the car
 * information, the material set and a picture string. They are plain public fields with getters
 * and setters. Nothing is computed or validated here, and each field stays null until it is set.
 * toString prints all five fields.
 */
package com.rennoria.huracan.presenter.mortgage.bean;

import com.rennoria.huracan.presenter.mortgage.vo.MortgageCarInfoVO;
import com.rennoria.huracan.presenter.mortgage.vo.MortgageContract;
import com.rennoria.huracan.presenter.mortgage.vo.MortgageMaterialVO;
import com.rennoria.huracan.presenter.mortgage.vo.MortgageVO;

public class GetMortgageVO {

    public MortgageContract mortgageContract;
    public MortgageVO mortgageVO;
    public MortgageCarInfoVO mortgageCarInfoVO;
    public MortgageMaterialVO mortgageMaterialVO;
    /**
     * This is a single string, not a list. toString wraps it in single quotes, unlike the four
     * object fields.
     */
    public String mortgageCarPicStr;

    public MortgageContract getMortgageContract() {
        return mortgageContract;
    }

    public void setMortgageContract(MortgageContract mortgageContract) {
        this.mortgageContract = mortgageContract;
    }

    public MortgageVO getMortgageVO() {
        return mortgageVO;
    }

    public void setMortgageVO(MortgageVO mortgageVO) {
        this.mortgageVO = mortgageVO;
    }

    public MortgageCarInfoVO getMortgageCarInfoVO() {
        return mortgageCarInfoVO;
    }

    public void setMortgageCarInfoVO(MortgageCarInfoVO mortgageCarInfoVO) {
        this.mortgageCarInfoVO = mortgageCarInfoVO;
    }

    public MortgageMaterialVO getMortgageMaterialVO() {
        return mortgageMaterialVO;
    }

    public void setMortgageMaterialVO(MortgageMaterialVO mortgageMaterialVO) {
        this.mortgageMaterialVO = mortgageMaterialVO;
    }

    public String getMortgageCarPicStr() {
        return mortgageCarPicStr;
    }

    public void setMortgageCarPicStr(String mortgageCarPicStr) {
        this.mortgageCarPicStr = mortgageCarPicStr;
    }

    @Override
    public String toString() {
        // Nested objects are printed through their own toString, so any field never set shows as
        // the word null.
        return "GetMortgageVO{" +
                "mortgageContract=" + mortgageContract +
                ", mortgageVO=" + mortgageVO +
                ", mortgageCarInfoVO=" + mortgageCarInfoVO +
                ", mortgageMaterialVO=" + mortgageMaterialVO +
                ", mortgageCarPicStr='" + mortgageCarPicStr + '\'' +
                '}';
    }
}
