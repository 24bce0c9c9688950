/*
 * Switches fragments from a RadioGroup. A checked change finds the button's position among the
 * RadioButton children, and showTab hides the fragment at currentTab, adds the target fragment if
 * it is not yet added, and shows it. The fragment list must be in the same order as the buttons.
 * currentTab starts at 0, which assumes the first fragment is already shown.
 */
package com.rennoria.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部 RadioGroup 切换页签：第 i 个 RadioButton 对应第 i 个 Fragment。第一个页签由页面自己加入容器，
 * 其余在第一次选中时加入，之后只做隐藏/显示。
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity fragmentActivity;
    private List<Fragment> fragments;
    private int fragmentContentId;
    private RadioGroup rgs;
    private int currentTab = 0;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        this.rgs = rgs;
        // Registering in the constructor means every later check, including one made in code,
        // switches the fragment.
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int index = 0;
        for (int i = 0; i < rgs.getChildCount(); i++) {
            View child = rgs.getChildAt(i);
            // Children that are not RadioButtons, such as dividers, are skipped without counting,
            // so index matches the fragment's position in the list.
            if (!(child instanceof RadioButton)) {
                continue;
            }
            if (child.getId() == checkedId) {
                showTab(index);
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(radioGroup, checkedId, index);
                }
                // A checkedId that matches no button, such as -1 after clearCheck, leaves the
                // shown fragment and the listener untouched.
                return;
            }
            index++;
        }
    }

    private void showTab(int index) {
        Fragment target = fragments.get(index);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        // Selecting the tab that is already shown skips the hide and only shows it again.
        if (index != currentTab) {
            ft.hide(fragments.get(currentTab));
        }
        if (!target.isAdded()) {
            ft.add(fragmentContentId, target);
        }
        // commitAllowingStateLoss lets a switch go through after the activity has saved its state,
        // at the cost of that change possibly not being restored.
        ft.show(target).commitAllowingStateLoss();
        currentTab = index;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
