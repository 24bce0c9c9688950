package com.rennoria.huracan.presenter.web;

/**
 * The app's answer to a page: success and, if any, a result.
 */
public class WebResponseVO<T> {
    private boolean success;
    private T result;

    public WebResponseVO() {
    }

    public WebResponseVO(boolean success, T result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
