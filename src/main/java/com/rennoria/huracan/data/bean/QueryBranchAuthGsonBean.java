/*
 * Holds the state of a shop's authentication request, carried as the data of a BaseGsonBean
 * answer. The nested DataBean is a plain bean: a JSON parser fills it through its setters, and
 * callers read the pictures, state and notes back through its getters.
 */
package com.rennoria.huracan.data.bean;

/**
 * Answer carrying the shop's authentication request.
 */
public class QueryBranchAuthGsonBean extends BaseGsonBean<QueryBranchAuthGsonBean.DataBean> {
    /**
     * The authentication request: pictures, state and the reviewer's notes.
     */
    public static class DataBean {
        /**
         * Boxed, so it can be null when the answer has no id; unboxing a null here throws a
         * NullPointerException, while status below falls back to 0.
         */
        private Integer authId;
        private int status;
        /**
         * Each of the three picture fields is a String holding whatever reference the server
         * sends; nothing here checks its form.
         */
        private String businessLicense;
        private String idCardFace;
        private String idCardBack;
        private String notes;

        public Integer getAuthId() {
            return authId;
        }

        public void setAuthId(Integer authId) {
            this.authId = authId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getIdCardFace() {
            return idCardFace;
        }

        public void setIdCardFace(String idCardFace) {
            this.idCardFace = idCardFace;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public void setIdCardBack(String idCardBack) {
            this.idCardBack = idCardBack;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }
}
