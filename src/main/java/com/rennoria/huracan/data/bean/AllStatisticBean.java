/*
 * Holds a response made of an int success flag, an int errorCode, an errorMessage string and a
 * nested DataBean of counters, each exposed through plain getter and setter pairs with no checks
 * or derived values. Callers read the status fields on the outer object and reach the counters
 * through getData(), which returns null until setData has been called. No method reads another
 * member's state, so the calls may come in any order.
 */
package com.rennoria.huracan.data.bean;

public class AllStatisticBean {
    private int success;
    private int errorCode;
    private String errorMessage;
    private DataBean data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built on its own without an enclosing AllStatisticBean
     * instance.
     */
    public static class DataBean {
        /**
         * The boxed Integer and Long counters stay null until set, so assigning a getter's result
         * to an int or long before a value has been stored throws NullPointerException on
         * unboxing.
         */
        private Integer allItemNum;
        private Integer onlineItemNum;
        private Integer todayOnShelvedNum;
        private Integer allShelvedItemNum;
        private Integer loanNumUnderWaitRepay;
        private Integer todayVisitedNum;
        /**
         * Kept as Long rather than Integer, so it can carry values beyond the int limit of about
         * 2.1 billion.
         */
        private Long loanCashUnderWaitRepay;
        private Integer todayAppointedNum;
        /**
         * Unlike the fields above, these three are primitive ints with package visibility: they
         * read 0 rather than null when never set, and other classes in this package can reach them
         * directly without the accessors.
         */
        int monthlyVisitedNum;
        int monthlyAppointedNum;
        int monthlyOnShelvedNum;

        public int getMonthlyVisitedNum() {
            return monthlyVisitedNum;
        }

        public void setMonthlyVisitedNum(int monthlyVisitedNum) {
            this.monthlyVisitedNum = monthlyVisitedNum;
        }

        public int getMonthlyAppointedNum() {
            return monthlyAppointedNum;
        }

        public void setMonthlyAppointedNum(int monthlyAppointedNum) {
            this.monthlyAppointedNum = monthlyAppointedNum;
        }

        public int getMonthlyOnShelvedNum() {
            return monthlyOnShelvedNum;
        }

        public void setMonthlyOnShelvedNum(int monthlyOnShelvedNum) {
            this.monthlyOnShelvedNum = monthlyOnShelvedNum;
        }

        public Integer getTodayAppointedNum() {
            return todayAppointedNum;
        }

        public void setTodayAppointedNum(Integer todayAppointedNum) {
            this.todayAppointedNum = todayAppointedNum;
        }

        public Integer getTodayOnShelvedNum() {
            return todayOnShelvedNum;
        }

        public void setTodayOnShelvedNum(Integer todayOnShelvedNum) {
            this.todayOnShelvedNum = todayOnShelvedNum;
        }

        public Integer getOnlineItemNum() {
            return onlineItemNum;
        }

        public void setOnlineItemNum(Integer onlineItemNum) {
            this.onlineItemNum = onlineItemNum;
        }

        public Integer getLoanNumUnderWaitRepay() {
            return loanNumUnderWaitRepay;
        }

        public void setLoanNumUnderWaitRepay(Integer loanNumUnderWaitRepay) {
            this.loanNumUnderWaitRepay = loanNumUnderWaitRepay;
        }

        public Integer getAllShelvedItemNum() {
            return allShelvedItemNum;
        }

        public void setAllShelvedItemNum(Integer allShelvedItemNum) {
            this.allShelvedItemNum = allShelvedItemNum;
        }

        public Integer getTodayVisitedNum() {
            return todayVisitedNum;
        }

        public void setTodayVisitedNum(Integer todayVisitedNum) {
            this.todayVisitedNum = todayVisitedNum;
        }

        public Long getLoanCashUnderWaitRepay() {
            return loanCashUnderWaitRepay;
        }

        public void setLoanCashUnderWaitRepay(Long loanCashUnderWaitRepay) {
            this.loanCashUnderWaitRepay = loanCashUnderWaitRepay;
        }

        public Integer getAllItemNum() {
            return allItemNum;
        }

        public void setAllItemNum(Integer allItemNum) {
            this.allItemNum = allItemNum;
        }
    }
}
