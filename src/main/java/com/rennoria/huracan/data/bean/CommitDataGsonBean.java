package com.rennoria.huracan.data.bean;

/**
 * Answer to applying for a loan.
 */
public class CommitDataGsonBean extends BaseGsonBean<CommitDataGsonBean.DataBean> {
    /**
     * The new loan.
     */
    public static class DataBean {
        private long loanId;

        public long getLoanId() {
            return loanId;
        }

        public void setLoanId(long loanId) {
            this.loanId = loanId;
        }
    }
}
