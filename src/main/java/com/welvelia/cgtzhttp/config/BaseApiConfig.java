package com.welvelia.cgtzhttp.config;

/**
 * Each app supplies these values. setUrl takes no argument, so the implementation sets its own
 * base URL.
 */
public abstract class BaseApiConfig {


    /**
     * @return secret
     */
    public abstract String getAppKey();

    /**
     * @return token
     */
    public abstract String getToken();

    /**
     * 手机系统
     *
     * @return
     */
    public abstract String getOsVersion();

    /**
     * 版本号
     *
     * @return
     */
    public abstract String getAppVersion();

    /**
     * 网络状态
     *
     * @return
     */
    public abstract int getNetStatus();

    /**
     * user-agent
     *
     * @return
     */
    public abstract String getUserAgent();

    public abstract boolean isDebug();

    /**
     * BASE_URL
     *
     * @return
     */
    public abstract String getUrl();

    /**
     * set BASE_URL
     */
    public abstract void setUrl();
}
