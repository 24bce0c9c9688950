/*
 * Holds temporary object-store credentials, carried as the data of a BaseGsonBean answer. The
 * nested GetTokenVO is a plain bean that a JSON parser fills through its setters; an uploader then
 * reads all three values through the getters.
 */
package com.rennoria.huracan.data.bean;

/**
 * Answer carrying the temporary credentials for uploading to the object store.
 */
public class TokenGsonBean extends BaseGsonBean<TokenGsonBean.GetTokenVO> {
    /**
     * Temporary object-store credentials.
     */
    public static class GetTokenVO {
        /**
         * The key id, the key secret and the security token only work as a set, so all three must
         * come from the same answer.
         */
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }
    }
}
