/*
 * Describes one coupon in a list: ids, a status code with its text, a title, type, deduction,
 * condition and scope numbers, a validity window of start and end dates, descriptive strings and a
 * selection flag. It has only plain accessors and a toString, so nothing checks that gmtStart
 * precedes gmtEnd or that the fields agree with each other.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

public class CouponListVO {
    private Integer userCouponId;
    private Integer assetsId;
    /**
     * status, type, condition and applyScope are boxed Integer codes whose values this class does
     * not define. statusName carries the status text separately, and nothing keeps the two in
     * step.
     */
    private Integer status;
    private String title;
    private Integer type;
    private Integer deduction;
    private Integer condition;
    private Integer applyScope;
    private Date gmtStart;
    private Date gmtEnd;
    private String statusName;//状态说明
    private String conditionStr;
    private String describe;

    /**
     * Under JavaBeans naming, isSelect() and setSelect(boolean) form a property named select,
     * while the field itself is named isSelect. A mapper that reads fields and one that reads
     * accessors therefore see different names.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Primitive boolean, so a new coupon starts unselected (false).
     */
    private boolean isSelect;

    /**
     * Prints all fourteen fields, but the describe field appears under the label description, so
     * searching logs for describe= finds nothing.
     */
    @Override
    public String toString() {
        return "CouponListVO{" +
                "userCouponId=" + userCouponId +
                ", assetsId=" + assetsId +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", deduction=" + deduction +
                ", condition=" + condition +
                ", applyScope=" + applyScope +
                ", gmtStart=" + gmtStart +
                ", gmtEnd=" + gmtEnd +
                ", statusName='" + statusName + '\'' +
                ", conditionStr='" + conditionStr + '\'' +
                ", isSelect=" + isSelect +
                ", description='" + describe + '\'' +
                '}';
    }

    public Integer getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(Integer userCouponId) {
        this.userCouponId = userCouponId;
    }

    public Integer getAssetsId() {
        return assetsId;
    }

    public void setAssetsId(Integer assetsId) {
        this.assetsId = assetsId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getDeduction() {
        return deduction;
    }

    public void setDeduction(Integer deduction) {
        this.deduction = deduction;
    }

    public Integer getCondition() {
        return condition;
    }

    public void setCondition(Integer condition) {
        this.condition = condition;
    }

    public Integer getApplyScope() {
        return applyScope;
    }

    public void setApplyScope(Integer applyScope) {
        this.applyScope = applyScope;
    }

    public Date getGmtStart() {
        return gmtStart;
    }

    public void setGmtStart(Date gmtStart) {
        this.gmtStart = gmtStart;
    }

    public Date getGmtEnd() {
        return gmtEnd;
    }

    public void setGmtEnd(Date gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getConditionStr() {
        return conditionStr;
    }

    public void setConditionStr(String conditionStr) {
        this.conditionStr = conditionStr;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
