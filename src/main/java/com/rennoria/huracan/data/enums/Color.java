/*
 * Maps numeric vehicle colour codes to constants with Chinese labels; valueof turns a stored code
 * into a constant and getType returns the label for a constant's code.
 */
package com.rennoria.huracan.data.enums;

public enum Color {
    BLACK(1, "黑色"),
    WHITE(2, "白色"),
    SILVER_GRAY(3, "银灰色"),
    DARK_GRAY(4, "深灰色"),
    RED(5, "红色"),
    BLUE(6, "蓝色"),
    GREEN(7, "绿色"),
    YELLOW(8, "黄色"),
    CHAMPAGNE(9, "香槟色"),
    PURPLE(10, "紫色"),
    ORANGE(11, "橙色"),
    BROWN(12, "棕色"),
    OTHER(13, "其他"),
    /**
     * The not-selected option has code 0 but is declared last, so its ordinal is 13 and ordinals
     * cannot stand in for codes.
     */
    NO_SELECT(0, "未选择");
    private int type;

    private String desc;

    private Color(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStr() {
        return desc;
    }

    public void setStr(String desc) {
        this.desc = desc;
    }

    /**
     * 转换成相对应的枚举类型（根据type获取枚举）
     *
     * @param type 枚举类型对应的值
     */
    public static Color valueof(int type) {
        // Every code outside 1..13, such as 0, -1 or 14, returns NO_SELECT, so the method never
        // returns null.
        switch (type) {
            case 1:
                return BLACK;
            case 2:
                return WHITE;
            case 3:
                return SILVER_GRAY;
            case 4:
                return DARK_GRAY;
            case 5:
                return RED;
            case 6:
                return BLUE;
            case 7:
                return GREEN;
            case 8:
                return YELLOW;
            case 9:
                return CHAMPAGNE;
            case 10:
                return PURPLE;
            case 11:
                return ORANGE;
            case 12:
                return BROWN;
            case 13:
                return OTHER;
            default:
                return NO_SELECT;
        }

    }

    /**
     * Returns the colour label, not the numeric code: a constant with code 6 yields BLUE's label.
     * There is no getter for the numeric code itself, and code 0 or any unlisted code prints the
     * NO_SELECT label.
     */
    public String getType() {
        switch (type) {
            case 1:
                return BLACK.desc;
            case 2:
                return WHITE.desc;
            case 3:
                return SILVER_GRAY.desc;
            case 4:
                return DARK_GRAY.desc;
            case 5:
                return RED.desc;
            case 6:
                return BLUE.desc;
            case 7:
                return GREEN.desc;
            case 8:
                return YELLOW.desc;
            case 9:
                return CHAMPAGNE.desc;

            case 10:
                return PURPLE.desc;

            case 11:
                return ORANGE.desc;

            case 12:
                return BROWN.desc;

            case 13:
                return OTHER.desc;
            default:
                return NO_SELECT.desc;
        }

    }

}
