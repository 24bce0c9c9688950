/*
 * Holds the branch authentication states with their numeric codes and Chinese labels; valueof
 * reads a stored code and toString renders the matching label.
 */
package com.rennoria.huracan.data.enums;

public enum BranchAuthEnum {
    /**
     * Codes do not follow declaration order: AUTHENTICATED is 1 and AUTHENTICATING is 2, so
     * compare by getStatus rather than by ordinal.
     */
    NEED_AUTHENTICATE(0, "未认证"), AUTHENTICATING(2, "审核中"), AUTHENTICATED(1, "已认证"), AUTHENTICATE_FAILED(-1, "认证失败，重新认证");

    private int status;

    private String desc;

    private BranchAuthEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 转换成相对应的枚举类型（根据type获取枚举）
     *
     * @param type 枚举类型对应的值
     */
    public static BranchAuthEnum valueof(int type) {
        // Any code outside -1..2 is treated as AUTHENTICATE_FAILED, so valueof(5) gives the same
        // constant as valueof(-1).
        switch (type) {
            case 0:
                return NEED_AUTHENTICATE;
            case -1:
                return AUTHENTICATE_FAILED;

            case 1:
                return AUTHENTICATED;

            case 2:
                return AUTHENTICATING;

            default:
                return AUTHENTICATE_FAILED;
        }
    }

    @Override
    public String toString() {
        // The label is picked by the current status code, so this prints the Chinese text rather
        // than the constant name.
        switch (status) {
            case 0:
                return NEED_AUTHENTICATE.desc;
            case -1:
                return AUTHENTICATE_FAILED.desc;
            case 1:
                return AUTHENTICATED.desc;
            case 2:
                return AUTHENTICATING.desc;
            default:
                return AUTHENTICATE_FAILED.desc;
        }

    }


}
