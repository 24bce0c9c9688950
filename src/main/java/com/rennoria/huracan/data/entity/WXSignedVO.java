/*
 * Carries seven strings, namely a timestamp, partner id, app id, prepay id, nonce string,
 * signature and package, all stored and returned as given.
 */
package com.rennoria.huracan.data.entity;

/**
 * The class is not Serializable and its fields are public, so callers can read or write them
 * directly without the accessors.
 */
public class WXSignedVO {
        /**
         * The timestamp is kept as a String, not a number, so it passes on exactly as received,
         * with no parsing or range check.
         */
        public String wxTimestamp;
        public String wxPartnerId;
        public String wxAppId;
        public String wxPrepayId;
        public String wxNoncestr;
        public String wxSign;
        public String wxPackage;
        public String getWxTimestamp() {
            return wxTimestamp;
        }
        public void setWxTimestamp(String wxTimestamp) {
            this.wxTimestamp = wxTimestamp;
        }
        public String getWxPartnerId() {
            return wxPartnerId;
        }
        public void setWxPartnerId(String wxPartnerId) {
            this.wxPartnerId = wxPartnerId;
        }
        public String getWxAppId() {
            return wxAppId;
        }
        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }
        public String getWxPrepayId() {
            return wxPrepayId;
        }
        public void setWxPrepayId(String wxPrepayId) {
            this.wxPrepayId = wxPrepayId;
        }
        public String getWxNoncestr() {
            return wxNoncestr;
        }
        public void setWxNoncestr(String wxNoncestr) {
            this.wxNoncestr = wxNoncestr;
        }
        /**
         * wxSign is returned as stored; nothing here computes it or checks it against the other
         * six fields.
         */
        public String getWxSign() {
            return wxSign;
        }

         public void setWxSign(String wxSign) {
            this.wxSign = wxSign;
        }
        public String getWxPackage() {
            return wxPackage;
        }
        public void setWxPackage(String wxPackage) {
            this.wxPackage = wxPackage;
        }
}
