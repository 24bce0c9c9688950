package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ItemOperationVO;

/**
 * Answer carrying what may be done with a car. Unlike the other answers, success comes as text
 * ("1"); the fields are public so that fastjson fills them.
 */
public class ItemOperationGsonBean {
    public String success;
    public int errorCode;
    public String errorMessage;
    public ItemOperationVO data;

    public String getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ItemOperationVO getData() {
        return data;
    }
}
