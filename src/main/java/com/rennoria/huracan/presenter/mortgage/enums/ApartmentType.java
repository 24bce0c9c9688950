/*
 * Lists three address kinds, each with a numeric code and a label. fromCode scans values() for an
 * equal code and returns null when none matches, for example for 40.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum ApartmentType {
    APARTMENT_TYPE(10, "居住地"),
    DOMICILE_TYPE(20, "户籍地"),
    COMPANY_TYPE(30, "单位地址"),;

    private final int code;
    private final String description;

    ApartmentType(int code, String description) {
        this.code = code;
        this.description = description;
    }

     public static ApartmentType fromCode(int code) {
         for (ApartmentType type : ApartmentType.values()) {
             if (type.code == code) {
                 return type;
             }
         }
         return null;
     }

}
