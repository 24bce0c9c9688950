/*
 * Bundles the parts of one mortgage record: the loan terms in MortgageVO, the car in
 * MortgageCarInfoVO, a MortgageContract, the strings of MortgageMaterialVO and a separate string
 * for car pictures.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

/**
 * All five fields start null and each setter stores the given reference as is, so a reader must
 * check for null before using a part that was never set.
 */
public class MortgageDetailVO {
    private MortgageVO mortgageVO;
    private MortgageCarInfoVO mortgageCarInfoVO;
    private MortgageContract mortgageContract;
    private String mortgageCarPicStr;
    private MortgageMaterialVO mortgageMaterialVO;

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

    public MortgageContract getMortgageContract() {
        return mortgageContract;
    }

    public void setMortgageContract(MortgageContract mortgageContract) {
        this.mortgageContract = mortgageContract;
    }

    public String getMortgageCarPicStr() {
        return mortgageCarPicStr;
    }

    public void setMortgageCarPicStr(String mortgageCarPicStr) {
        this.mortgageCarPicStr = mortgageCarPicStr;
    }

    public MortgageMaterialVO getMortgageMaterialVO() {
        return mortgageMaterialVO;
    }

    public void setMortgageMaterialVO(MortgageMaterialVO mortgageMaterialVO) {
        this.mortgageMaterialVO = mortgageMaterialVO;
    }
}
