/*
 * Vertical StepLineView with seven steps, indexes 0 to 6. Each setter makes one step current;
 * setWaitModify and setPingGuN mark steps 1 and 2 as failed with their own texts. Only setRepayYes
 * reaches the last index, so it is the one state in which the current node does not blink.
 */
package com.rennoria.huracan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical progress of an advance (loan): 提交申请, 审核, 评估, 放款, 还款, 还款审核, 已还款.
 */
public class VerticalTimeLine extends StepLineView {

    public VerticalTimeLine(Context context, AttributeSet attrs) {
        super(context, attrs, new String[]{"提交申请", "审核", "评估", "放款", "还款", "还款审核", "已还款"}, true);
    }

    public void setWaitCommit() {
        setStep(0, null);
    }

    public void setShenHe() {
        setStep(1, null);
    }

    public void setWaitModify() {
        setStep(1, "审核驳回");
    }

    public void setPingGu() {
        setStep(2, null);
    }

    public void setPingGuN() {
        setStep(2, "评估不通过");
    }

    public void setLoan() {
        setStep(3, null);
    }

    public void setRepay() {
        setStep(4, null);
    }

    public void setCheck() {
        setStep(5, null);
    }

    public void setRepayYes() {
        setStep(6, null);
    }
}
