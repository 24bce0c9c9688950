/*
 * Holds the update-check answer: a status with error code and message, plus a DataBean with the
 * newest version, whether it is newer, whether the update is forced, the APK location and the
 * release notes. It does not extend BaseGsonBean because success is a String here, not an int.
 */
package com.rennoria.huracan.data.bean;

/**
 * Answer to the update check. Unlike the other answers, success comes as text ("1"); the
 * fields are public so that fastjson fills them.
 */
public class CheckUpdateGsonBean {
    /**
     * Compare it as text, e.g. "1".equals(success); it is null when the answer omits the field.
     */
    public String success;
    public int errorCode;
    public String errorMessage;
    public DataBean data;

    public String getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The newest version; forceUpdate and hasNewerVersion are 1 for yes.
     */
    public static class DataBean {
        private String latestVersion;
        /**
         * These two flags are ints; when a field is missing from the JSON it stays 0.
         */
        private int hasNewerVersion;
        private int forceUpdate;
        private String apkUrl;
        private String versionDescription;

        public String getLatestVersion() {
            return latestVersion;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public int getHasNewerVersion() {
            return hasNewerVersion;
        }

        public void setHasNewerVersion(int hasNewerVersion) {
            this.hasNewerVersion = hasNewerVersion;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public String getVersionDescription() {
            return versionDescription;
        }

        public void setVersionDescription(String versionDescription) {
            this.versionDescription = versionDescription;
        }
    }
}
