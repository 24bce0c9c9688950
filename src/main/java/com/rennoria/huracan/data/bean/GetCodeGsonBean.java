package com.rennoria.huracan.data.bean;

/**
 * An answer whose data is a yes/no flag (e.g. whether the SMS code was sent).
 */
public class GetCodeGsonBean extends BaseGsonBean<Boolean> {

    public boolean isData() {
        return data != null && data;
    }
}
