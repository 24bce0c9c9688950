package com.rennoria.huracan.data.bean;

/**
 * Answer telling whether a VIN can be queried.
 */
public class VinQueryBean extends BaseGsonBean<VinQueryBean.DataBean> {
    /**
     * Whether the VIN can be queried, and the message to show.
     */
    public static class DataBean {
        private int status;
        private String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
