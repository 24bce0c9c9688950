package com.rennoria.huracan.data.entity;

import java.io.Serializable;

/**
 * Holds label text keyed as in the sample above; these are strings, not flags.
 */
public class LabelInfo implements Serializable {
    /**
     "labelInfo": {
     "yijia": "可议价",
     "xinche": "首开后除电池外无过度磨损损耗，请放心使用",
     "fenqi": "可分期",
     "fapiao": "原厂保修手册",
     "baoyang": "4次保养"
     }
     */
    String yijia;
    /**
     * Without a modifier these fields are package-private, so code outside this package must go
     * through the accessors.
     */
    String xinche;
    String fenqi;
    String fapiao;
    String baoyang;

    public String getYijia() {
        return yijia;
    }

    public void setYijia(String yijia) {
        this.yijia = yijia;
    }

    public String getXinche() {
        return xinche;
    }

    public void setXinche(String xinche) {
        this.xinche = xinche;
    }

    public String getFenqi() {
        return fenqi;
    }

    public void setFenqi(String fenqi) {
        this.fenqi = fenqi;
    }

    public String getFapiao() {
        return fapiao;
    }

    public void setFapiao(String fapiao) {
        this.fapiao = fapiao;
    }

    public String getBaoyang() {
        return baoyang;
    }

    public void setBaoyang(String baoyang) {
        this.baoyang = baoyang;
    }

}
