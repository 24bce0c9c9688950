/*
 * Describes one saved subscription: its id, the owner's user id, a label, a count of new items on
 * shelves and the nested condition object that holds the filters.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * describe:订阅
 */
public class SubscribeBean implements Serializable {


    /**
     * SubscribeConditionBean is itself Serializable, so the whole subscription, filters included,
     * serializes as one object graph.
     */
    private SubscribeConditionBean itemSubscribeConditionVO;
    private long new0nShelvesItemCount;
    /**
     * The ids and the count are primitive longs, so values never set read as 0 rather than null.
     */
    private long itemSubscribeId;
    private String label;
    private long userId;

    public SubscribeConditionBean getItemSubscribeConditionVO() {
        return itemSubscribeConditionVO;
    }

    public void setItemSubscribeConditionVO(SubscribeConditionBean itemSubscribeConditionVO) {
        this.itemSubscribeConditionVO = itemSubscribeConditionVO;
    }

    public long getNew0nShelvesItemCount() {
        return new0nShelvesItemCount;
    }

    public void setNew0nShelvesItemCount(long new0nShelvesItemCount) {
        this.new0nShelvesItemCount = new0nShelvesItemCount;
    }

    public long getItemSubscribeId() {
        return itemSubscribeId;
    }

    public void setItemSubscribeId(long itemSubscribeId) {
        this.itemSubscribeId = itemSubscribeId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
