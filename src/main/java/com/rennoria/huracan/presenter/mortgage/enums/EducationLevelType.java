/*
 * Enumerates four education levels with codes 10 to 40 and a label each. valueof maps a code to a
 * constant and defaults to SENIOR_TYPE for any other value. getType reads the label for the
 * current code.
 */
package com.rennoria.huracan.presenter.mortgage.enums;

public enum  EducationLevelType {
    MASTER_TYPE(10, "硕士及以上"),
    COLLEGE_TYPE(20, "本科"),
    JUNIOR_TYPE(30, "专科"),
    SENIOR_TYPE(40, "高中及以下");


    private String description;//说明
    private int code;//编号

    EducationLevelType(int code, String description) {
        this.description = description;
        this.code = code;
    }
    /**
     * code and description are mutable on the shared enum constants. A change here is seen by
     * every user of that constant and alters what getType returns.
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
     * For 20 this returns COLLEGE_TYPE. For an unlisted value such as 0 it returns SENIOR_TYPE, so
     * it never returns null.
     */
    public static EducationLevelType valueof(int type) {
        EducationLevelType result = SENIOR_TYPE;
        switch (type) {
            case 10:
                result = MASTER_TYPE;
                break;

            case 20:
                result = COLLEGE_TYPE;
                break;

            case 30:
                result = JUNIOR_TYPE;
                break;

            case 40:
                result = SENIOR_TYPE;
                break;

        }

        return result;
    }

    /**
     * Switches on the current code, so after setCode to an unlisted value such as 5, it returns
     * SENIOR_TYPE's description.
     */
    public String getType() {
        String type = SENIOR_TYPE.description;
        switch (code) {
            case 10:
                type = MASTER_TYPE.description;
                break;

            case 20:
                type = COLLEGE_TYPE.description;
                break;

            case 30:
                type = JUNIOR_TYPE.description;
                break;

            case 40:
                type = SENIOR_TYPE.description;
                break;
        }

        return type;
    }
}
