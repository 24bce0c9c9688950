/*
 * Lists seven kinds of mortgage material with codes 10 to 70 and a label each. fromCode scans
 * values() for an equal code. For example, it returns MORTGAGE_MATERIAL_TYPE3 for 30, and null for
 * a code that no constant has.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum MortgageMaterialType {
    MORTGAGE_MATERIAL_TYPE1(10, "车辆"),
    MORTGAGE_MATERIAL_TYPE2(20, "身份证正面"),
    MORTGAGE_MATERIAL_TYPE3(30, "身份证反面"),
    MORTGAGE_MATERIAL_TYPE4(40, "机动车登记证书"),
    MORTGAGE_MATERIAL_TYPE5(50, "保险单"),
    MORTGAGE_MATERIAL_TYPE6(60, "行驶证"),
    MORTGAGE_MATERIAL_TYPE7(70, "其他");

    private final int code;
    private final String description;

    MortgageMaterialType(int code, String description) {
        this.code = code;
        this.description = description;
    }

     public static MortgageMaterialType fromCode(int code) {
         for (MortgageMaterialType type : MortgageMaterialType.values()) {
             if (type.code == code) {
                 return type;
             }
         }
         return null;
     }

}
