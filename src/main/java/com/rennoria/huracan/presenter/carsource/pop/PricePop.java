/*
 * Shows a popup for choosing a car price range, either by tapping one of eight preset ranges or by
 * typing a lower and upper bound, and reports the choice through OnPriceDetailsChooseListener. The
 * constructor hands the layout id to BasePop, restores the last saved range from shared
 * preferences, then attaches text watchers that roll back any edit the decimal check rejects. A
 * preset passes its enum bounds straight through, while confirm scales the typed amounts by 10000
 * into ints, with -1 meaning no bound. Both paths clear old highlights, notify the listener and
 * dismiss; close only calls onUnLimitedPrice.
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
import com.rennoria.huracan.data.enums.CarPriceEnum;
import com.rennoria.huracan.utils.CharCheckUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.StringUtils;
import com.rennoria.utils.SharedPreferencesUtil;

import java.util.Locale;

/**
 * 价格弹窗
 */
public class PricePop extends BasePop {

    @Bind(R.id.tv_price_three_below)
    TextView mTvPriceThreeBelow;
    @Bind(R.id.iv_price_three_below)
    ImageView mIvPriceThreeBelow;
    @Bind(R.id.tv_price_three_five)
    TextView mTvPriceThreeFive;
    @Bind(R.id.iv_price_three_five)
    ImageView mIvPriceThreeFive;
    @Bind(R.id.tv_price_five_ten)
    TextView mTvPriceFiveTen;
    @Bind(R.id.iv_price_five_ten)
    ImageView mIvPriceFiveTen;
    @Bind(R.id.tv_price_ten_fifteen)
    TextView mTvPriceTenFifteen;
    @Bind(R.id.iv_price_ten_fifteen)
    ImageView mIvPriceTenFifteen;
    @Bind(R.id.tv_price_fifteen_twenty)
    TextView mTvPriceFifteenTwenty;
    @Bind(R.id.iv_price_fifteen_twenty)
    ImageView mIvPriceFifteenTwenty;
    @Bind(R.id.tv_price_twenty_thirty)
    TextView mTvPriceTwentyThirty;
    @Bind(R.id.iv_price_twenty_thirty)
    ImageView mIvPriceTwentyThirty;
    @Bind(R.id.tv_price_thirty_fifty)
    TextView mTvPriceThirtyFifty;
    @Bind(R.id.iv_price_thirty_fifty)
    ImageView mIvPriceThirtyFifty;
    @Bind(R.id.tv_price_fifty_above)
    TextView mTvPriceFiftyAbove;
    @Bind(R.id.iv_price_fifty_above)
    ImageView mIvPriceFiftyAbove;
    @Bind(R.id.et_price_start)
    EditText mEtPriceStart;
    @Bind(R.id.et_price_end)
    EditText mEtPriceEnd;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.btn_close)
    TextView mBtnClose;
    /**
     * Snapshot of each field's text taken just before an edit, used to roll that edit back when
     * the new text fails the decimal check.
     */
    private String priceStart = "";
    private String priceEnd = "";

    private Context context;

    public PricePop(Context context) {
        super(context, R.layout.layout_carsource_price);
        this.context = context;
        // Runs before initListener, so its setText calls on the edit fields do not pass through
        // the watchers.
        setLastStyle();
        initListener();
    }

    /**
     * Optional receiver of the result; onChange skips it when null.
     */
    private OnPriceDetailsChooseListener listener;

    public void setOnPriceDetailsChooseListener(OnPriceDetailsChooseListener listener) {
        this.listener = listener;
    }

    /**
     * onChanged gets both bounds in the same int units as CarPriceEnum and the saved preferences;
     * a typed range uses -1 for a side left open.
     */
    public interface OnPriceDetailsChooseListener {
        void onUnLimitedPrice();

        void onChanged(int priceStart, int priceEnd);
    }

    private void initListener() {
        mEtPriceStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captured before every change, including the one the rollback below triggers, so
                // it holds the text as it stood just before the latest edit.
                priceStart = mEtPriceStart.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeClickStyle(s.toString().trim(), mEtPriceEnd.getText().toString().trim());

                // Empty text is allowed so a field can be cleared. The rollback's setText
                // re-enters this watcher; once the restored text passes the check, no further
                // setText happens and the recursion stops.
                if (!TextUtils.isEmpty(s.toString().trim()) && !CharCheckUtil.isDecimalNumbers(s.toString().trim())) {//不满足数字小数点规则
                    mEtPriceStart.setText(priceStart);
                    // The cursor goes to the end of the restored text. For example, "3.5a" rolls
                    // back to "3.5" and the cursor goes to 3.
                    mEtPriceStart.setSelection(mEtPriceStart.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPriceEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                priceEnd = mEtPriceEnd.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the start field's watcher; changeClickStyle only tests that both texts
                // are non-empty, so the swapped argument order does not matter.
                changeClickStyle(s.toString().trim(), mEtPriceStart.getText().toString().trim());

                if (!TextUtils.isEmpty(s.toString().trim()) && !CharCheckUtil.isDecimalNumbers(s.toString().trim())) {//不满足数字小数点规则
                    mEtPriceEnd.setText(priceEnd);
                    mEtPriceEnd.setSelection(mEtPriceEnd.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void changeClickStyle(String startString, String endString) {
        if (!TextUtils.isEmpty(startString) && !TextUtils.isEmpty(endString)) {
        }
    }

    @OnClick({R.id.tv_price_three_below, R.id.tv_price_three_five, R.id.tv_price_five_ten, R.id.tv_price_ten_fifteen,
            R.id.tv_price_fifteen_twenty, R.id.tv_price_twenty_thirty, R.id.tv_price_thirty_fifty, R.id.tv_price_fifty_above,
            R.id.btn_confirm, R.id.btn_close})
    public void onClick(View view) {
        // The eight preset cases differ only in which label, icon and CarPriceEnum entry they hand
        // to filtrate.
        switch (view.getId()) {
            case R.id.tv_price_three_below:
                filtrate(mTvPriceThreeBelow, mIvPriceThreeBelow, CarPriceEnum.THREE_BELOW.getStartPrice(), CarPriceEnum.THREE_BELOW.getEndPrice());
                break;

            case R.id.tv_price_three_five:
                filtrate(mTvPriceThreeFive, mIvPriceThreeFive, CarPriceEnum.THREE_FIVE.getStartPrice(), CarPriceEnum.THREE_FIVE.getEndPrice());
                break;

            case R.id.tv_price_five_ten:
                filtrate(mTvPriceFiveTen, mIvPriceFiveTen, CarPriceEnum.FIVE_TEN.getStartPrice(), CarPriceEnum.FIVE_TEN.getEndPrice());
                break;

            case R.id.tv_price_ten_fifteen:
                filtrate(mTvPriceTenFifteen, mIvPriceTenFifteen, CarPriceEnum.TEN_FIFTEEN.getStartPrice(), CarPriceEnum.TEN_FIFTEEN.getEndPrice());
                break;

            case R.id.tv_price_fifteen_twenty:
                filtrate(mTvPriceFifteenTwenty, mIvPriceFifteenTwenty, CarPriceEnum.FIFTEEN_TWENTY.getStartPrice(), CarPriceEnum.FIFTEEN_TWENTY.getEndPrice());
                break;

            case R.id.tv_price_twenty_thirty:
                filtrate(mTvPriceTwentyThirty, mIvPriceTwentyThirty, CarPriceEnum.TWENTY_THIRTY.getStartPrice(), CarPriceEnum.TWENTY_THIRTY.getEndPrice());
                break;

            case R.id.tv_price_thirty_fifty:
                filtrate(mTvPriceThirtyFifty, mIvPriceThirtyFifty, CarPriceEnum.THIRTY_FIFTY.getStartPrice(), CarPriceEnum.THIRTY_FIFTY.getEndPrice());
                break;

            case R.id.tv_price_fifty_above:
                filtrate(mTvPriceFiftyAbove, mIvPriceFiftyAbove, CarPriceEnum.FIFTY_ABOVE.getStartPrice(), CarPriceEnum.FIFTY_ABOVE.getEndPrice());
                break;

            case R.id.btn_confirm:
                double startPrice;
                double endPrice;

                // An empty field becomes -1, which filtrate treats as no bound because it only
                // accepts values of 0 or more.
                if (TextUtils.isEmpty(mEtPriceStart.getText().toString().trim())) {
                    startPrice = -1;
                } else {
                    // The text is parsed in the typed units; filtrate does the scaling.
                    startPrice = Double.valueOf(mEtPriceStart.getText().toString().trim());
                }
                if (TextUtils.isEmpty(mEtPriceEnd.getText().toString().trim())) {
                    endPrice = -1;
                } else {
                    endPrice = Double.valueOf(mEtPriceEnd.getText().toString().trim());
                }
                filtrate(startPrice, endPrice);
                LogUtil.d("-----确认------");
                break;

            case R.id.btn_close:
                // Unlike the other branches this neither clears styles nor dismisses; it only
                // calls onUnLimitedPrice.
                listener.onUnLimitedPrice();
                break;

            default:
                break;
        }
    }

    /**
     * Applies a typed range. Preset highlights are cleared, and each value is multiplied by 10000
     * and rounded to the nearest int: 3.5 gives 35000, 0.25 gives 2500.
     */
    private void filtrate(double startPrice, double endPrice) {
        // A typed range replaces any preset, so every preset highlight is cleared.
        clearPriceStyle();

        int tempStartPrice = -1;
        int tempEndPrice = -1;

        // When both bounds are given they are put in order: typing 10 and 5 gives 50000 to 100000.
        if (startPrice >= 0 && endPrice >= 0) {
            if (startPrice > endPrice) {
                tempStartPrice = (int) Math.round(endPrice * 10000);
                tempEndPrice = (int) Math.round(startPrice * 10000);
            } else {
                tempStartPrice = (int) Math.round(startPrice * 10000);
                tempEndPrice = (int) Math.round(endPrice * 10000);
            }
        } else if (startPrice >= 0) {
            tempStartPrice = (int) Math.round(startPrice * 10000);
        } else if (endPrice >= 0) {
            tempEndPrice = (int) Math.round(endPrice * 10000);
        }
        onChange(tempStartPrice, tempEndPrice);
        dismiss();
    }

    /**
     * The enum bounds are already in int units, so they pass through unscaled while the chosen
     * label and icon are highlighted.
     */
    private void filtrate(TextView textView, ImageView imageView, int startPrice, int endPrice) {
        clearPriceStyle();

        // Clearing first leaves exactly this preset highlighted.
        changeSelectedStyle(textView, imageView);
        onChange(startPrice, endPrice);
        dismiss();
    }

    /**
     * Single exit to the listener, shared by both filtrate overloads.
     */
    private void onChange(int startPrice, int endPrice) {
        if (listener != null) {
            listener.onChanged(startPrice, endPrice);
        }
    }

    /**
     * Override from BasePop; the price styles are the only selectable ones in this popup.
     */
    @Override
    public void clearAllStyle() {
        clearPriceStyle();
    }

    /**
     * 恢复默认选择的样式
     */
    public void clearPriceStyle() {
        // Resets all eight preset label and icon pairs, then the two edit fields through the
        // single-view overload.
        clearSelectedStyle(mTvPriceThreeBelow, mIvPriceThreeBelow);
        clearSelectedStyle(mTvPriceThreeFive, mIvPriceThreeFive);
        clearSelectedStyle(mTvPriceFiveTen, mIvPriceFiveTen);
        clearSelectedStyle(mTvPriceTenFifteen, mIvPriceTenFifteen);
        clearSelectedStyle(mTvPriceFifteenTwenty, mIvPriceFifteenTwenty);
        clearSelectedStyle(mTvPriceTwentyThirty, mIvPriceTwentyThirty);
        clearSelectedStyle(mTvPriceThirtyFifty, mIvPriceThirtyFifty);
        clearSelectedStyle(mTvPriceFiftyAbove, mIvPriceFiftyAbove);
        clearSelectedStyle(mEtPriceStart);
        clearSelectedStyle(mEtPriceEnd);
    }

    @Override
    public void setLastStyle() {
        // Saved bounds use the same int units as onChanged, with -1 for a side never set; the
        // casts expect Integer values under these keys.
        final int startPrice = (Integer) SharedPreferencesUtil.getData(context, "startPrice", -1);
        final int endPrice = (Integer) SharedPreferencesUtil.getData(context, "endPrice", -1);

        /*按钮上次选择样式*/
        clearPriceStyle();
        // Fields are emptied first so a preset match leaves no stale typed values.
        mEtPriceStart.setText("");
        mEtPriceEnd.setText("");
        changeClickStyle(null, null);

        // Nothing is highlighted or filled when both saved bounds are -1.
        if (startPrice != -1 || endPrice != -1) {
            // A saved pair that matches a preset highlights that preset's views through the ids
            // the enum carries; any other pair is shown as typed text.
            CarPriceEnum resultEnum = CarPriceEnum.getEnumByStartEndPrice(startPrice, endPrice);
            if (resultEnum != null) {
                TextView textView = (TextView) getView(resultEnum.getTextViewId());
                ImageView imageView = (ImageView) getView(resultEnum.getImageViewId());
                changeSelectedStyle(textView, imageView);
            } else {
                // Converts back to typed units: 35000 / 10000.0 is 3.5, formatted as 3.50 before
                // subZeroAndDot. Locale.US keeps the dot as separator so Double.valueOf can parse
                // the text on confirm.
                mEtPriceStart.setText((startPrice < 0) ? "" : StringUtils.subZeroAndDot(String.format(Locale.US, "%.2f", startPrice / 10000.0)));
                mEtPriceEnd.setText((endPrice < 0) ? "" : StringUtils.subZeroAndDot(String.format(Locale.US, "%.2f", endPrice / 10000.0)));
            }
        }
    }

}
