/*
 * Enumerates eleven living arrangement kinds with codes from 10 to 110 in steps of 10, each
 * carrying a label. Two lookups translate a code. fromCode scans values() and returns null when
 * nothing matches. valueof uses a switch with LIVE_TYPE11 as the fallback. getType returns the
 * label for the constant's own code, so it agrees with the stored description.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum LiveType {
    LIVE_TYPE1(10, "自建"),
    LIVE_TYPE2(20, "自购无按揭"),
    LIVE_TYPE3(30, "按揭"),
    LIVE_TYPE4(40, "亲属住房"),
    LIVE_TYPE5(50, "单位住房"),
    LIVE_TYPE6(60, "租用"),
    LIVE_TYPE7(70, "父母同住"),
    LIVE_TYPE8(80, "配偶及子女"),
    LIVE_TYPE9(90, "独居"),
    LIVE_TYPE10(100, "朋友"),
    LIVE_TYPE11(110, "其他");

    private final String description;
    private final int code;

    LiveType(int code, String description) {
        this.description = description;
        this.code = code;
    }

    /**
     * A linear scan over all eleven constants. For code 60 it returns LIVE_TYPE6, and for 65 it
     * returns null, so callers must check the result.
     */
    public static LiveType fromCode(int code) {
        for (LiveType type : LiveType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    /**
     * Never returns null. A code outside the listed cases, such as 65 or a negative value, yields
     * LIVE_TYPE11, the same constant that code 110 gives. Callers cannot tell an unknown code from
     * a real 110.
     */
    public static LiveType valueof(int type) {
        LiveType result = LIVE_TYPE11;
        switch (type) {
            case 10:
                result = LIVE_TYPE1;
                break;

            case 20:
                result = LIVE_TYPE2;
                break;

            case 30:
                result = LIVE_TYPE3;
                break;

            case 40:
                result = LIVE_TYPE4;
                break;

            case 50:
                result = LIVE_TYPE5;
                break;

            case 60:
                result = LIVE_TYPE6;
                break;

            case 70:
                result = LIVE_TYPE7;
                break;

            case 80:
                result = LIVE_TYPE8;
                break;

            case 90:
                result = LIVE_TYPE9;
                break;

            case 100:
                result = LIVE_TYPE10;
                break;

            case 110:
                result = LIVE_TYPE11;
                break;

        }

        return result;
    }

    /**
     * Every constant's code hits its own case, so this equals the constant's description. A new
     * constant needs a case here, or it reports LIVE_TYPE11's label.
     */
    public String getType() {
        String type = LIVE_TYPE11.description;
        switch (code) {
            case 10:
                type = LIVE_TYPE1.description;
                break;
            case 20:
                type = LIVE_TYPE2.description;
                break;
            case 30:
                type = LIVE_TYPE3.description;
                break;
            case 40:
                type = LIVE_TYPE4.description;
                break;
            case 50:
                type = LIVE_TYPE5.description;
                break;
            case 60:
                type = LIVE_TYPE6.description;
                break;
            case 70:
                type = LIVE_TYPE7.description;
                break;
            case 80:
                type = LIVE_TYPE8.description;
                break;
            case 90:
                type = LIVE_TYPE9.description;
                break;
            case 100:
                type = LIVE_TYPE10.description;
                break;
            case 110:
                type = LIVE_TYPE11.description;
                break;
        }
        return type;
    }

}
