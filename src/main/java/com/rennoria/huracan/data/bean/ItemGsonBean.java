package com.rennoria.huracan.data.bean;

import com.rennoria.huracan.data.entity.ItemSummaryVO;
import com.rennoria.huracan.data.entity.PageVO;

/**
 * Answer carrying a page of cars. Unlike the other answers, success comes as text
 * ("1"); the fields are public so that fastjson fills them.
 */
public class ItemGsonBean {
    public String success;
    public int errorCode;
    public String errorMessage;
    public PageVO<ItemSummaryVO> data;

    public String getSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public PageVO<ItemSummaryVO> getData() {
        return data;
    }
}
