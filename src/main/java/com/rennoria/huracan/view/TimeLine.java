/*
 * Horizontal StepLineView with six steps, indexes 0 to 5. Each setter makes one step current, and
 * a non-null second argument replaces that step's label with a failure text drawn in the failure
 * colour. setSale reaches the last index and so is the one state that does not blink. setText1..5
 * write to indexes 1..5, so step 0 never gets a text.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horizontal progress of a car listing: 入库, 审核, 评估, 待上架, 上架, 已售. setText1..5 put a time
 * under the steps 审核 .. 已售.
 */
public class TimeLine extends StepLineView {

    public TimeLine(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"入库", "审核", "评估", "待上架", "上架", "已售"}, false);
    }

    public void setRuKu() {
        setStep(0, null);
    }

    public void setShenHe() {
        setStep(1, null);
    }

    /**
     * Same step as setShenHe, but shown as failed with its own label.
     */
    public void setXiuGai() {
        setStep(1, "待修改");
    }

    public void setPingGuNo() {
        setStep(2, "评估不通过");
    }

    public void setShangJiaWait() {
        setStep(3, null);
    }

    public void setShangJia() {
        setStep(4, null);
    }

    public void setSale() {
        setStep(5, null);
    }

    public void setText1(String text) {
        setText(1, text);
    }

    public void setText2(String text) {
        setText(2, text);
    }

    public void setText3(String text) {
        setText(3, text);
    }

    public void setText4(String text) {
        setText(4, text);
    }

    public void setText5(String text) {
        setText(5, text);
    }
}
