/*
 * Enumerates the stages of a financing application from submission through audit, expert estimate,
 * contract, lending and repayment, each with a numeric status code and a Chinese label.
 * statusValue converts a stored code into a constant and descption returns the label for a
 * constant's code. Codes ascend in declaration order from 10 to 70, with gaps such as 35 and 37
 * unused.
 */
package com.rennoria.huracan.data.enums;

public enum CapitalStatus {
    CREATED(10, "待提交"),
    AUDIT_FAILED(11, "待修改"),
    WAIT_AUDIT(20, "待审核"),
    REFUSED(25, "申请被拒绝"),
    WAIT_ESTIMATE(30, "待专家评估"),
    WAIT_SELLER_CONFIRM(31, "待确认"),
    WAIT_RISK_CONTROL_CHECK(32, "待专家复核"),
    WAIT_SELLER_ADVANCE(33, "待打款"),
    WAIT_CHECK_BEFORE_LOAN(34, "贷前核账中"),
    CONTRACTING(36, "合同制作中"),
    WAIT_LEND(40, "待放款"),
    WAIT_REPAY(50, "待还款"),
    RENEW_RETURNED(53,"续贷退回"),
    RENEW_APPLYING(55,"续贷审核中"),
    WAIT_CHECK(60, "贷后核帐中"),
    CANCELED(69, "已放弃"),
    /**
     * The trailing comma before the semicolon ends the constant list; a new stage goes before the
     * semicolon and needs a case in both switches below.
     */
    REPAID(70, "已还款"), ;

    /**
     * The status code is what gets stored and matched; neither lookup uses ordinals.
     */
    private int status;
    private String desc;

    private CapitalStatus(int status, String desc) {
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
     * Unmatched codes, including 0 and the unused gaps, resolve to CREATED, so a missing or
     * unexpected status shows as the first stage instead of null.
     */
    public static CapitalStatus statusValue(int status) {
        switch (status) {
            case 10:
                return CREATED;
            case 11:
                return AUDIT_FAILED;
            case 20:
                return WAIT_AUDIT;
            case 25:
                return REFUSED;
            case 30:
                return WAIT_ESTIMATE;
            case 31:
                return WAIT_SELLER_CONFIRM;
            case 32:
                return WAIT_RISK_CONTROL_CHECK;
            case 33:
                return WAIT_SELLER_ADVANCE;
            case 34:
                return WAIT_CHECK_BEFORE_LOAN;
            case 36:
                return CONTRACTING;
            case 40:
                return WAIT_LEND;
            case 50:
                return WAIT_REPAY;
            case 53:
                return RENEW_RETURNED;
            case 55:
                return RENEW_APPLYING;
            case 60:
                return WAIT_CHECK;
            case 69:
                return CANCELED;
            case 70:
                return REPAID;
            default:
                return CREATED;
        }
    }

    /**
     * The switch selects the label by the constant's current code, so a constant whose status is
     * 70 returns REPAID's label; with unchanged codes this gives the same text as getDesc.
     */
    public String descption() {
        switch (status) {
            case 10:
                return CREATED.desc;
            case 11:
                return AUDIT_FAILED.desc;
            case 20:
                return WAIT_AUDIT.desc;
            case 25:
                return REFUSED.desc;
            case 30:
                return WAIT_ESTIMATE.desc;
            case 31:
                return WAIT_SELLER_CONFIRM.desc;
            case 32:
                return WAIT_RISK_CONTROL_CHECK.desc;
            case 33:
                return WAIT_SELLER_ADVANCE.desc;
            case 34:
                return WAIT_CHECK_BEFORE_LOAN.desc;
            case 36:
                return CONTRACTING.desc;
            case 40:
                return WAIT_LEND.desc;
            case 50:
                return WAIT_REPAY.desc;
            case 53:
                return RENEW_RETURNED.desc;
            case 55:
                return RENEW_APPLYING.desc;
            case 60:
                return WAIT_CHECK.desc;
            case 69:
                return CANCELED.desc;
            case 70:
                return REPAID.desc;
            default:
                return CREATED.desc;
        }
    }


}
