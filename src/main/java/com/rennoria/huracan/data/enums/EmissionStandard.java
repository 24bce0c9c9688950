/*
 * Maps emission standard codes 11 to 15 to constants labelled 国1 to 国5; valueof reads a stored
 * code and toString prints the label.
 */
package com.rennoria.huracan.data.enums;

public enum EmissionStandard {
    G1(11, "国1"),
    G2(12, "国2"),
    G3(13, "国3"),
    G4(14, "国4"),
    G5(15, "国5");

    private int type;

    private String desc;

    private EmissionStandard(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * 转换成相对应的枚举类型（根据type获取枚举）
     *
     * @param type 枚举类型对应的值
     */
    public static EmissionStandard valueof(int type) {
        // Codes outside 11..15 fall back to G5, so a missing code displays as the last standard
        // listed.
        switch (type) {
            case 11:
                return G1;
            case 12:
                return G2;
            case 13:
                return G3;
            case 14:
                return G4;
            case 15:
                return G5;
            default:
                return G5;
        }

    }

    /**
     * Replaces the default name-based text with the label, so name() is needed to get the
     * identifier.
     */
    public String toString() {
        switch (type) {
            case 11:
                return G1.desc;
            case 12:
                return G2.desc;
            case 13:
                return G3.desc;
            case 14:
                return G4.desc;
            case 15:
                return G5.desc;
            default:
                return G5.desc;
        }

    }
}
