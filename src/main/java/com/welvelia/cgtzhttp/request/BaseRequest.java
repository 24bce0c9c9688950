/*
 * Request base where subclasses supply the app key, API name, version, method and required
 * parameters.
 */
package com.welvelia.cgtzhttp.request;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.Callback;

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest {

    /****    ************业务参数*************  *****/
    /**
     * 业务参数-appKey
     */
    protected abstract String getAppKey();

    /**
     * 业务参数-api名称
     */
    protected abstract String getApiName();

    /**
     * 业务参数-api的版本
     */
    protected abstract String getApiVersion();

    /**
     * 业务参数-调用接口的方法
     */
    protected abstract String getApiMethod();

    /**
     * 业务参数-接口必填参数
     */
    protected abstract Map<String, String> getParams();

    /**
     * Posts asynchronously through OkHttpUtils with only name, version and method; the app key and
     * parameters are not read here, so anything else has to be in the JSON object passed in.
     */
    public void doRequest(JSONObject request, Callback callBack) {
        OkHttpUtils.postAsync(getApiName(), getApiVersion(), getApiMethod(), request, callBack);
    }


}
