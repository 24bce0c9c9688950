/*
 * Shows a car-age filter popup. The user can pick one of seven preset age ranges or type a start
 * and end age, and the choice is sent to an OnAgeDetailsChooseListener. A tapped preset goes
 * through the view-based filtrate, which highlights that preset and reports its CarAgeEnum range.
 * Confirm reads both edit texts and goes through the int filtrate, which orders the ages and uses
 * -1 for an open end. Both paths clear earlier highlights, notify the listener and dismiss.
 * setLastStyle rebuilds the display from the stored startAge and endAge, and text watchers undo
 * any edit that fails CharCheckUtil.isTwoNumber.
 */
package com.rennoria.huracan.presenter.carsource.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rennoria.huracan.R;
import com.rennoria.huracan.data.enums.CarAgeEnum;
import com.rennoria.huracan.utils.CharCheckUtil;
import com.rennoria.utils.SharedPreferencesUtil;

/**
 * 描述：车龄
 */

public class CarAgePop extends BasePop {

    /**
     * onUnLimitedAge is called when close is tapped; onChanged is called for any chosen range, and
     * confirm passes -1 for an end left blank.
     */
    public interface OnAgeDetailsChooseListener {
        void onUnLimitedAge();

        void onChanged(int startAge, int endAge);
    }

    private OnAgeDetailsChooseListener listener;

    public void setOnAgeDetailsChooseListener(OnAgeDetailsChooseListener onAgeDetailsChooseListener) {
        listener = onAgeDetailsChooseListener;
    }

    @Bind(R.id.tv_age_one_below)
    TextView mTvAgeOneBelow;
    @Bind(R.id.iv_age_one_below)
    ImageView mIvAgeOneBelow;
    @Bind(R.id.tv_age_two_below)
    TextView mTvAgeTwoBelow;
    @Bind(R.id.iv_age_two_below)
    ImageView mIvAgeTwoBelow;
    @Bind(R.id.tv_age_three_below)
    TextView mTvAgeThreeBelow;
    @Bind(R.id.iv_age_three_below)
    ImageView mIvAgeThreeBelow;
    @Bind(R.id.tv_age_five_below)
    TextView mTvAgeFiveBelow;
    @Bind(R.id.iv_age_five_below)
    ImageView mIvAgeFiveBelow;
    @Bind(R.id.tv_age_eight_below)
    TextView mTvAgeEightBelow;
    @Bind(R.id.iv_age_eight_below)
    ImageView mIvAgeEightBelow;
    @Bind(R.id.tv_age_ten_below)
    TextView mTvAgeTenBelow;
    @Bind(R.id.iv_age_ten_below)
    ImageView mIvAgeTenBelow;
    @Bind(R.id.tv_age_ten_above)
    TextView mTvAgeTenAbove;
    @Bind(R.id.iv_age_ten_above)
    ImageView mIvAgeTenAbove;
    @Bind(R.id.et_age_start)
    EditText mEtAgeStart;
    @Bind(R.id.et_age_end)
    EditText mEtAgeEnd;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.btn_close)
    TextView btnClose;
    /**
     * Copies of each edit text's contents, taken in beforeTextChanged and put back when an edit is
     * rejected.
     */
    private String ageStart = "";
    private String ageEnd = "";

    private Context context;

    /**
     * setLastStyle and initListener use the bound views, so those views must be bound by the time
     * the super constructor returns. setLastStyle runs first, so its setText calls happen before
     * any watcher is attached.
     */
    public CarAgePop(Context context) {
        super(context, R.layout.layout_carsource_age);
        this.context = context;
        setLastStyle();
        initListener();
    }

    private void initListener() {
        // beforeTextChanged saves the current text. onTextChanged checks the new text, and if
        // isTwoNumber rejects it, puts the saved text back and moves the cursor to the end. The
        // end-field watcher below does the same with the fields swapped.
        mEtAgeStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ageStart = mEtAgeStart.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeClickStyle(s.toString().trim(), mEtAgeEnd.getText().toString().trim());
                if (!CharCheckUtil.isTwoNumber(s.toString().trim())) {
                    // setText here runs this watcher again, this time with the restored text.
                    mEtAgeStart.setText(ageStart);
                    mEtAgeStart.setSelection(mEtAgeStart.getText().length());
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtAgeEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ageEnd = mEtAgeEnd.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeClickStyle(s.toString().trim(), mEtAgeStart.getText().toString().trim());
                if (!CharCheckUtil.isTwoNumber(s.toString().trim())) {
                    mEtAgeEnd.setText(ageEnd);
                    mEtAgeEnd.setSelection(mEtAgeEnd.getText().length());
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void changeClickStyle(String start, String end) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
        }
    }

    @OnClick({R.id.tv_age_one_below, R.id.tv_age_two_below,
            R.id.tv_age_three_below, R.id.tv_age_five_below,
            R.id.tv_age_eight_below, R.id.tv_age_ten_below,
            R.id.tv_age_ten_above, R.id.btn_confirm,
            R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_age_one_below:
                filtrate(mTvAgeOneBelow, mIvAgeOneBelow, CarAgeEnum.AGE1.getStartAge(), CarAgeEnum.AGE1.getEndAge());
                break;
            case R.id.tv_age_two_below:
                filtrate(mTvAgeTwoBelow, mIvAgeTwoBelow, CarAgeEnum.AGE2.getStartAge(), CarAgeEnum.AGE2.getEndAge());
                break;
            case R.id.tv_age_three_below:
                filtrate(mTvAgeThreeBelow, mIvAgeThreeBelow, CarAgeEnum.AGE3.getStartAge(), CarAgeEnum.AGE3.getEndAge());
                break;
            case R.id.tv_age_five_below:
                filtrate(mTvAgeFiveBelow, mIvAgeFiveBelow, CarAgeEnum.AGE5.getStartAge(), CarAgeEnum.AGE5.getEndAge());
                break;
            case R.id.tv_age_eight_below:
                filtrate(mTvAgeEightBelow, mIvAgeEightBelow, CarAgeEnum.AGE8.getStartAge(), CarAgeEnum.AGE8.getEndAge());
                break;
            case R.id.tv_age_ten_below:
                filtrate(mTvAgeTenBelow, mIvAgeTenBelow, CarAgeEnum.AGE10.getStartAge(), CarAgeEnum.AGE10.getEndAge());
                break;
            case R.id.tv_age_ten_above:
                filtrate(mTvAgeTenAbove, mIvAgeTenAbove, CarAgeEnum.AGE11.getStartAge(), CarAgeEnum.AGE11.getEndAge());
                break;
            case R.id.btn_confirm:
                // A blank field becomes -1, the open-end marker. For example, start "" and end "5"
                // gives filtrate(-1, 5).
                String start = mEtAgeStart.getText().toString().trim();
                String end = mEtAgeEnd.getText().toString().trim();
                filtrate(TextUtils.isEmpty(start) ? -1 : Integer.valueOf(start).intValue(),
                        TextUtils.isEmpty(end) ? -1 : Integer.valueOf(end).intValue());
                break;
            case R.id.btn_close:
                // Close reports no age limit instead of a range, then dismisses.
                listener.onUnLimitedAge();
                dismiss();
                break;
        }
    }

    /**
     * When both ends are set they are put in order, so 8 and 3 report onChange(3, 8). Otherwise
     * only a non-negative end is kept and the other stays -1, so (-1, 5) reports (-1, 5) and two
     * blanks report (-1, -1). Clearing first removes any preset highlight.
     */
    private void filtrate(int startAge, int endAge) {
        clearAgeStyle();
        int startage = -1;
        int endage = -1;
        if (startAge >= 0 && endAge >= 0) {
            if (startAge > endAge) {
                startage = endAge;
                endage = startAge;
            } else {
                startage = startAge;
                endage = endAge;
            }
        } else {
            if (startAge >= 0) {
                startage = startAge;
            }
            if (endAge >= 0) {
                endage = endAge;
            }
        }

        onChange(startage, endage);

        dismiss();
    }

    /**
     * Clears all highlights first, so only the tapped label and its image end up marked. Then it
     * reports the enum's range unchanged and closes the popup.
     */
    private void filtrate(TextView textView, ImageView imageView, int startAge, int endAge) {
        clearAgeStyle();
        changeSelectedStyle(textView, imageView);
        onChange(startAge, endAge);

        dismiss();
    }

    /**
     * The one place both filtrate methods notify through. With no listener the choice is dropped,
     * but the popup still dismisses.
     */
    private void onChange(int startAge, int endAge) {
        if (listener != null) {
            listener.onChanged(startAge, endAge);
        }
    }

    @Override
    public void clearAllStyle() {
        clearAgeStyle();
    }

    /**
     * Called by both filtrate methods and by setLastStyle, so a new choice never leaves an older
     * highlight behind.
     */
    public void clearAgeStyle() {
        clearSelectedStyle(mTvAgeOneBelow, mIvAgeOneBelow);
        clearSelectedStyle(mTvAgeTwoBelow, mIvAgeTwoBelow);
        clearSelectedStyle(mTvAgeThreeBelow, mIvAgeThreeBelow);
        clearSelectedStyle(mTvAgeFiveBelow, mIvAgeFiveBelow);
        clearSelectedStyle(mTvAgeEightBelow, mIvAgeEightBelow);
        clearSelectedStyle(mTvAgeTenBelow, mIvAgeTenBelow);
        clearSelectedStyle(mTvAgeTenAbove, mIvAgeTenAbove);
        clearSelectedStyle(mEtAgeStart);
        clearSelectedStyle(mEtAgeEnd);
    }

    @Override
    public void setLastStyle() {
        // -1 is the default, the same open-end marker filtrate uses. The cast expects the stored
        // values to be Integers.
        int startAge = (Integer) SharedPreferencesUtil.getData(context, "startAge", -1);
        int endAge = (Integer) SharedPreferencesUtil.getData(context, "endAge", -1);

        clearAgeStyle();
        mEtAgeStart.setText("");
        mEtAgeEnd.setText("");
        changeClickStyle(null, null);
        // Runs only when at least one end is stored. A range that matches a CarAgeEnum preset
        // highlights that preset's views, found by the ids the enum gives. Otherwise the values go
        // back into the edit texts, with a negative end shown blank, so 4 and -1 fills start with
        // 4 and leaves end empty.
        if (startAge != -1 || endAge != -1) {
            CarAgeEnum resultEnum = CarAgeEnum.getEnumByStartAgeEndAge(startAge, endAge);
            if (null != resultEnum) {
                TextView mTvAge = (TextView) getView(resultEnum.getTextViewId());
                ImageView mIvAge = (ImageView) getView(resultEnum.getImageViewId());
                changeSelectedStyle(mTvAge, mIvAge);
            } else {
                mEtAgeStart.setText(startAge < 0 ? "" : startAge + "");
                mEtAgeEnd.setText(endAge < 0 ? "" : endAge + "");
            }
        }
    }

}
