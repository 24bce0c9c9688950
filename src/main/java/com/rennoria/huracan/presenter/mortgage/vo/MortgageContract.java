/*
 * Plain bean for the borrower's personal, job and income data, with one list of addresses and one
 * list of contacts; MortgageContractRO extends it with a mortgage id. Every accessor only reads or
 * writes its field, so nothing checks codes or ranges, and unset fields keep Java defaults.
 */
package com.rennoria.huracan.presenter.mortgage.vo;

import java.util.Date;
import java.util.List;

/**
 * The borrower of a mortgage. Codes are those of the mortgage enums; sex and the yes/no fields are 1 or 2; monthIncome is in fen.
 */
public class MortgageContract {
    private String name;
    /**
     * As an int, sex reads 0 until it is set, which is neither 1 nor 2; the same holds for
     * ifHasHouse and ifPermanent.
     */
    private int sex;
    /**
     * getBirthday and setBirthday pass the same Date object through, so changing that object from
     * outside changes this contract.
     */
    private Date birthday;
    private String telephone;
    private String phone;
    private String email;
    private String identityCardNum;
    /**
     * Unlike the int codes around it, marriage is an Integer and can stay null when it is unknown.
     */
    private Integer marriage;
    private int educationLevel;
    private int liveType;
    private int ifHasHouse;
    private int ifPermanent;
    private int employeeType;
    private String companyName;
    private int companyType;
    /**
     * At 100 fen to the yuan, 8,500.50 yuan is 850050; the largest Integer, 2147483647, covers
     * about 21.47 million yuan a month.
     */
    private Integer monthIncome;
    /**
     * Both lists are null until set and are kept by reference, so adding to a returned list
     * changes this contract.
     */
    private List<ApartmentInfo> apartmentInfoList;
    private List<RelativeInfo> relativeInfoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityCardNum() {
        return identityCardNum;
    }

    public void setIdentityCardNum(String identityCardNum) {
        this.identityCardNum = identityCardNum;
    }

    public Integer getMarriage() {
        return marriage;
    }

    public void setMarriage(Integer marriage) {
        this.marriage = marriage;
    }

    public int getEducationLevel() {
        return educationLevel;
    }

    public void setEducationLevel(int educationLevel) {
        this.educationLevel = educationLevel;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public int getIfHasHouse() {
        return ifHasHouse;
    }

    public void setIfHasHouse(int ifHasHouse) {
        this.ifHasHouse = ifHasHouse;
    }

    public int getIfPermanent() {
        return ifPermanent;
    }

    public void setIfPermanent(int ifPermanent) {
        this.ifPermanent = ifPermanent;
    }

    public int getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public Integer getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(Integer monthIncome) {
        this.monthIncome = monthIncome;
    }

    public List<ApartmentInfo> getApartmentInfoList() {
        return apartmentInfoList;
    }

    public void setApartmentInfoList(List<ApartmentInfo> apartmentInfoList) {
        this.apartmentInfoList = apartmentInfoList;
    }

    public List<RelativeInfo> getRelativeInfoList() {
        return relativeInfoList;
    }

    public void setRelativeInfoList(List<RelativeInfo> relativeInfoList) {
        this.relativeInfoList = relativeInfoList;
    }
}
