/*
 * Enumerates seven employer kinds with codes 10 through 70 and a label each. It offers two lookups
 * by code that differ only on unknown input: fromCode returns null, while valueof falls back to
 * COMPANY_TYPE7. getType returns a label chosen by the constant's own code.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum CompanyType {
    COMPANY_TYPE1(10, "事业/机关"),
    COMPANY_TYPE2(20, "国有"),
    COMPANY_TYPE3(30, "民营"),
    COMPANY_TYPE4(40, "股份"),
    COMPANY_TYPE5(50, "个体"),
    COMPANY_TYPE6(60, "军警"),
    COMPANY_TYPE7(70, "其他");

    private final int code;
    private final String description;

    CompanyType(int code, String description) {
        this.code = code;
        this.description = description;
    }

     public static CompanyType fromCode(int code) {
         for (CompanyType type : CompanyType.values()) {
             if (type.code == code) {
                 return type;
             }
         }
         return null;
     }

    /**
     * Maps each code from 10 to 70 to its constant. Any other value, such as 0 or 15, keeps the
     * initial COMPANY_TYPE7, so the result is never null.
     */
    public static CompanyType valueof(int type) {
        CompanyType result = COMPANY_TYPE7;
        switch (type) {
            case 10:
                result = COMPANY_TYPE1;
                break;

            case 20:
                result = COMPANY_TYPE2;
                break;
            case 30:
                result = COMPANY_TYPE3;
                break;
            case 40:
                result = COMPANY_TYPE4;
                break;
            case 50:
                result = COMPANY_TYPE5;
                break;
            case 60:
                result = COMPANY_TYPE6;
                break;
            case 70:
                result = COMPANY_TYPE7;
                break;
        }
        return result;
    }

    /**
     * Every constant's code matches one case, so this returns the constant's own description. The
     * COMPANY_TYPE7 default is reached only for a code outside 10 to 70, and the constructor calls
     * above never supply one. A new constant needs its own case here, or it reports
     * COMPANY_TYPE7's label.
     */
    public String getType() {
        String type = COMPANY_TYPE7.description;
        switch (code) {
            case 10:
                type = COMPANY_TYPE1.description;
                break;
            case 20:
                type = COMPANY_TYPE2.description;
                break;
            case 30:
                type = COMPANY_TYPE3.description;
                break;
            case 40:
                type = COMPANY_TYPE4.description;
                break;
            case 50:
                type = COMPANY_TYPE5.description;
                break;
            case 60:
                type = COMPANY_TYPE6.description;
                break;
            case 70:
                type = COMPANY_TYPE7.description;
                break;
        }
        return type;
    }

}
