/*
 * Lists three contact relationships with codes 10, 20 and 30 and a label each. fromCode returns
 * the constant with an equal code, or null for any other value.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum RelativeType {
    RELATIVE_TYPE(10, "亲戚"),
    FRIEND_TYPE(20, "朋友"),
    COLLEAGUE_TYPE(30, "同事");

    private final int code;
    private final String description;

    RelativeType(int code, String description) {
        this.code = code;
        this.description = description;
    }

     public static RelativeType fromCode(int code) {
         for (RelativeType type : RelativeType.values()) {
             if (type.code == code) {
                 return type;
             }
         }
         return null;
     }

}
