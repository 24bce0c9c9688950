/*
 * Lists the statuses of a mortgaged-car financing case with codes and Chinese labels for display;
 * the fields are final, so each constant's code and label stay fixed.
 */
package com.rennoria.huracan.data.enums;

/**
 * 对应抵押车状态
 */

public enum CollateralStatusViewEnum {
    CREATED(10, "待提交"),
    AUDIT_FAILED(11, "待修改"),
    WAIT_AUDIT(20, "待审核"),
    REFUSED(25, "申请被拒绝"),
    WAIT_ESTIMATE(30, "待专家评估"),
    WAIT_SELLER_CONFIRM(31, "待确认"),
    WAIT_SPECIALIST_CHECK(32, "待专家复核"),
    /**
     * Code 102 is declared between 32 and 33, so values() order differs from numeric order; sort
     * by getStatus when ordering by code matters.
     */
    LEGAL_AUDITING(102,"法务审核中"),
    WAIT_SELLER_ADVANCE(33, "待打款"),
    WAIT_CHECK_BEFORE_LOAN(34, "核账中"),
    WAIT_LEND(40, "待放款"),
    WAIT_REPAY(50, "待还款"),
    RENEW_RETURNED(53,"续贷退回"),
    RENEW_APPLYING(55,"续贷审核中"),
    RENEW_ADVANCE(56,"续贷打款"),
    RENEW_CHECKING(57,"续贷核账中"),
    WAIT_CHECK(60, "贷后核账中"),
    CANCELED(69, "客户放弃"),
    REPAID(70, "已还款"), ;

    private final int status;
    private final String desc;
    CollateralStatusViewEnum(int status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
