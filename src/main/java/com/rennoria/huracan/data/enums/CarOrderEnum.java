package com.rennoria.huracan.data.enums;

/**
 * 排序列表
 */

public enum CarOrderEnum {
    /**
     * There are no codes, so name() and ordinal() are the only identifiers. Reordering these
     * constants changes ordinal().
     */
    DEFAULT, //默认
    PRICE,   //价格
    AGE,     //车龄
    COURSE,//里程
}
