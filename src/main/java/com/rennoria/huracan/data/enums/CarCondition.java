/*
 * Maps the string codes "0" and "1" to a normal or abnormal car condition with a Chinese label.
 */
package com.rennoria.huracan.data.enums;

public enum CarCondition {
    NORMAL("0","正常"), NOT_NORMAL("1","异常");
    private String type;
    private String desc;

    private CarCondition(String type, String desc){
        this.type = type;
        this.desc = desc;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStr() {
        return desc;
    }

    public void setStr(String desc) {
        this.desc = desc;
    }

    /**
     * Any other string falls back to NORMAL; a null argument throws NullPointerException from the
     * string switch.
     */
    public static CarCondition valueof(String str){
        switch (str) {
            case "0":
                return NORMAL;
            case "1":
                return NOT_NORMAL;
            default:
                return NORMAL;
        }

    }

    /**
     * Returns the label chosen by the code, not the code itself.
     */
    public String getType(){
        switch (type) {
            case "0":
                return NORMAL.desc;
            case "1":
                return NOT_NORMAL.desc;
            default:
                return NORMAL.desc;
        }

    }
}
