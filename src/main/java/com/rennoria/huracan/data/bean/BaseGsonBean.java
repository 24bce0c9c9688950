package com.rennoria.huracan.data.bean;

/**
 * Shape of every gateway answer: success is 1 when the call worked, otherwise errorCode and
 * errorMessage say why; data holds the result. The fields are public so that fastjson fills them
 * (with T taken from the subclass) and callers may read them directly.
 */
public class BaseGsonBean<T> {
    public int success;
    public int errorCode;
    public String errorMessage;
    public T data;

    public int getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public T getData() {
        return data;
    }

    /**
     * fastjson's generated deserializer on the JVM fills a generic field through its setter.
     */
    public void setData(T data) {
        this.data = data;
    }
}
