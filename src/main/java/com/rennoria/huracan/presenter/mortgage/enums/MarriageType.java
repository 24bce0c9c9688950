/*
 * Enumerates four marital states with codes 10 to 40 and a label each. It offers a fromCode lookup
 * that returns null, a valueof that falls back to WIDOWED_TYPE, and a getType label lookup.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum MarriageType {
    UN_MARRIAGE_TYPE(10, "未婚"),
    MARRIAGE_TYPE(20, "已婚"),
    MARRIAGE_LEAVE_TYPE(30, "离异"),
    WIDOWED_TYPE(40, "丧偶");


    private int code;
    private String description;

    MarriageType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public static MarriageType fromCode(int code) {
        for (MarriageType type : MarriageType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * The setters change fields of the shared constant. That also changes what fromCode matches
     * and what getType returns, for every caller.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * For 20 this returns MARRIAGE_TYPE. For an unlisted code such as 0 it returns WIDOWED_TYPE
     * rather than null, unlike fromCode.
     */
    public static MarriageType valueof(int type) {

        MarriageType result = WIDOWED_TYPE;
        switch (type) {
            case 10:
                result = UN_MARRIAGE_TYPE;
                break;

            case 20:
                result  = MARRIAGE_TYPE;
                break;

            case 30:
                result  = MARRIAGE_LEAVE_TYPE;
                break;

            case 40:
                result  = WIDOWED_TYPE;
                break;

        }

        return result;
    }

    /**
     * Chooses the label by the current code and defaults to WIDOWED_TYPE's description when the
     * code was set outside 10 to 40.
     */
    public String getType() {
        String type = WIDOWED_TYPE.description;
        switch (code) {
            case 10:
                type = UN_MARRIAGE_TYPE.description;
                break;

            case 20:
                type = MARRIAGE_TYPE.description;
                break;

            case 30:
                type = MARRIAGE_LEAVE_TYPE.description;
                break;

            case 40:
                type = WIDOWED_TYPE.description;
                break;

        }

        return type;
    }
}
