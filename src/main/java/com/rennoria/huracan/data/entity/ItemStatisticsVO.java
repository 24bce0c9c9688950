/*
 * Aggregate counts and money totals for items: stock size, online count, sales in the current week
 * and month, average price, average days on sale, and loans awaiting repayment. Every field is
 * primitive, so an unset value reads as 0 or 0.0 and cannot be told apart from a real zero. Counts
 * are ints, money totals are longs, and the average sale period is a double. The setters store
 * whatever they are given, so nothing here keeps onlineItemNum within allItemNum, or the weekly
 * sold count within the monthly one.
 */
package com.rennoria.huracan.data.entity;

/**
 * Comment:宝贝统计信息Vo
 */


public class ItemStatisticsVO {

    // 宝贝总数目
    private int allItemNum;
    // 在线宝贝总数目
    private int onlineItemNum;
    // 当月已售出宝贝数量
    private int soldOutItemNumInCurrentMonth;
    // 当周已售出宝贝数量
    private int soldOutItemNumInCurrentWeek;
    // 库存车总价值
    private long totalStockCash;
    // 当月已售出宝贝价值
    private long soldOutCashInCurrentMonth;
    // 车辆均价
    private long averagePrice;
    // 平均在售天数
    private double averageSalePeriod;
    // 待还款贷款笔数
    private int loanNumUnderWaitRepay;
    // 待还款贷款车款总额
    private long loanCashUnderWaitRepay;

    /**
     * Lists all ten fields in declaration order; because they are primitives, no entry ever prints
     * as null.
     */
    @Override
    public String toString() {
        return "ItemStatisticsVO{" +
                "allItemNum=" + allItemNum +
                ", onlineItemNum=" + onlineItemNum +
                ", soldOutItemNumInCurrentMonth=" + soldOutItemNumInCurrentMonth +
                ", soldOutItemNumInCurrentWeek=" + soldOutItemNumInCurrentWeek +
                ", totalStockCash=" + totalStockCash +
                ", soldOutCashInCurrentMonth=" + soldOutCashInCurrentMonth +
                ", averagePrice=" + averagePrice +
                ", averageSalePeriod=" + averageSalePeriod +
                ", loanNumUnderWaitRepay=" + loanNumUnderWaitRepay +
                ", loanCashUnderWaitRepay=" + loanCashUnderWaitRepay +
                '}';
    }

    /**
     * Nothing forces this total to match the online count plus any other states; it is whatever
     * the caller set.
     */
    public int getAllItemNum() {
        return allItemNum;
    }

    public void setAllItemNum(int allItemNum) {
        this.allItemNum = allItemNum;
    }

    public int getOnlineItemNum() {
        return onlineItemNum;
    }

    public void setOnlineItemNum(int onlineItemNum) {
        this.onlineItemNum = onlineItemNum;
    }

    /**
     * The month and week counts are set independently, and no check keeps the week figure at or
     * below the month figure.
     */
    public int getSoldOutItemNumInCurrentMonth() {
        return soldOutItemNumInCurrentMonth;
    }

    public void setSoldOutItemNumInCurrentMonth(int soldOutItemNumInCurrentMonth) {
        this.soldOutItemNumInCurrentMonth = soldOutItemNumInCurrentMonth;
    }

    public int getSoldOutItemNumInCurrentWeek() {
        return soldOutItemNumInCurrentWeek;
    }

    public void setSoldOutItemNumInCurrentWeek(int soldOutItemNumInCurrentWeek) {
        this.soldOutItemNumInCurrentWeek = soldOutItemNumInCurrentWeek;
    }

    /**
     * Stored as a long so stock totals past the int limit of about 2.1 billion still fit.
     */
    public long getTotalStockCash() {
        return totalStockCash;
    }

    public void setTotalStockCash(long totalStockCash) {
        this.totalStockCash = totalStockCash;
    }

    public long getSoldOutCashInCurrentMonth() {
        return soldOutCashInCurrentMonth;
    }

    public void setSoldOutCashInCurrentMonth(long soldOutCashInCurrentMonth) {
        this.soldOutCashInCurrentMonth = soldOutCashInCurrentMonth;
    }

    /**
     * A long, so any fractional average must already be rounded or truncated by whoever sets it.
     */
    public long getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(long averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * A double, so fractional days such as 12.5 can be held exactly as given.
     */
    public double getAverageSalePeriod() {
        return averageSalePeriod;
    }

    public void setAverageSalePeriod(double averageSalePeriod) {
        this.averageSalePeriod = averageSalePeriod;
    }

    /**
     * The number of loans, kept separate from their money total below; the two are not
     * cross-checked.
     */
    public int getLoanNumUnderWaitRepay() {
        return loanNumUnderWaitRepay;
    }

    public void setLoanNumUnderWaitRepay(int loanNumUnderWaitRepay) {
        this.loanNumUnderWaitRepay = loanNumUnderWaitRepay;
    }

    /**
     * A long total, independent of the loan count; a zero count with a nonzero total is not
     * rejected.
     */
    public long getLoanCashUnderWaitRepay() {
        return loanCashUnderWaitRepay;
    }

    public void setLoanCashUnderWaitRepay(long loanCashUnderWaitRepay) {
        this.loanCashUnderWaitRepay = loanCashUnderWaitRepay;
    }
}
