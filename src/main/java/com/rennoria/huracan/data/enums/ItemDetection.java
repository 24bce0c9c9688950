/*
 * Maps inspection codes 1 to 3 to constants with Chinese labels; valueof reads a stored code and
 * toString prints the label.
 */
package com.rennoria.huracan.data.enums;

public enum ItemDetection {
    NO_SERIOUS_ACCIDENT(1, "无重大事故"),
    DETECTION_MORE_THAN_100(2, "100余项专业检测"),
    DETECTION_MORE_THAN_200(3, "200余项专业检测");

    /**
     * Both fields are final, so each constant's code and description stay fixed.
     */
    private final int code;
    private final String description;

    private ItemDetection(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * 转换成相对应的枚举类型（根据type获取枚举）
     *
     * @param type 枚举类型对应的值
     */
    public static ItemDetection valueof(int type) {
        // Any other code, including 0, becomes DETECTION_MORE_THAN_200, the same result as code 3.
        switch (type) {
            case 1:
                return NO_SERIOUS_ACCIDENT;
            case 2:
                return DETECTION_MORE_THAN_100;
            case 3:
                return DETECTION_MORE_THAN_200;
            default:
                return DETECTION_MORE_THAN_200;
        }

    }

    /**
     * Prints the description chosen by the code instead of the constant name.
     */
    public String toString() {
        switch (code) {
            case 1:
                return NO_SERIOUS_ACCIDENT.description;
            case 2:
                return DETECTION_MORE_THAN_100.description;
            case 3:
                return DETECTION_MORE_THAN_200.description;
            default:
                return DETECTION_MORE_THAN_200.description;
        }

    }
}
