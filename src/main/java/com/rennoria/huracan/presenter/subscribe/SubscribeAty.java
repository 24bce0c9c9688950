/*
 * Shows the car listings that match one saved subscription in an embedded fragment. The user can
 * re-sort them by price, age or mileage, or cancel the subscription. initContent reads the
 * subscription from the intent, titles the screen with its series label, asks the fragment for a
 * default-ordered list and posts a mark-read request. The three sort headers share
 * sortConditionCode: each tap restyles all three headers and reloads through updateData.
 * Cancelling posts a delete and closes the screen on success, and both successful requests store
 * true under the "isAddSuccess" preference.
 */
package com.rennoria.huracan.presenter.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.data.entity.SubscribeBean;
import com.rennoria.huracan.data.entity.SubscribeConditionBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.main.CarSourceFragNew;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅车源详情
 */

public class SubscribeAty extends BaseActivity {
    @Bind(R.id.text_toolbar_center)
    TextView centerText;//头部
    @Bind(R.id.user_back)
    TextView backView;

    @Bind(R.id.save_content)
    TextView cancelSub;

    /**
     * Looked up from the layout in initContent; every reload goes through it.
     */
    private CarSourceFragNew mCarSourceFrag;
    /**
     * Taken from the intent and may be null. In that case the title is left alone and the reload,
     * mark-read and cancel actions all do nothing.
     */
    private SubscribeBean mSubscribe;
    /**
     * Supplies the series and the age and price ranges that are passed to the fragment on every
     * reload.
     */
    private SubscribeConditionBean mSubscribeCondition;
    @Bind(R.id.layout_price)
    LinearLayout layoutPrice;
    @Bind(R.id.img_price)
    ImageView imgPrice;
    @Bind(R.id.layout_age)
    LinearLayout layoutAge;
    @Bind(R.id.img_age)
    ImageView imgAge;
    @Bind(R.id.layout_miles)
    LinearLayout layoutMiles;
    @Bind(R.id.img_miles)
    ImageView imgMiles;
    @Bind(R.id.text_price)
    TextView textPrice;
    @Bind(R.id.text_age)
    TextView textAge;
    @Bind(R.id.text_miles)
    TextView textMiles;


    public SubscribeAty() {
        super(R.layout.activity_subscribe);
    }

    @Override
    protected void initHead() {
        WindowsConroller.setTranslucentWindows(this);//设置沉浸模式
        // The toolbar's spare right-hand text view is shown and labelled as the "取消订阅" (cancel
        // subscription) button.
        cancelSub.setVisibility(View.VISIBLE);
        cancelSub.setText("取消订阅");

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }

    @Override
    protected void initContent() {
        // The "subscribeCondition" extra carries the whole SubscribeBean, not just its condition.
        mSubscribe = (SubscribeBean) getIntent().getSerializableExtra("subscribeCondition");
        if (mSubscribe != null) {
            mSubscribeCondition = mSubscribe.getItemSubscribeConditionVO();
            // Falls back to "不限品牌" when the condition or its series label is missing.
            if (mSubscribeCondition != null && mSubscribeCondition.getSeriesLabel() != null) {
                centerText.setText(mSubscribeCondition.getSeriesLabel());
            } else {
                centerText.setText("不限品牌");
            }
        }

        mCarSourceFrag = (CarSourceFragNew) getSupportFragmentManager().findFragmentById(R.id.fragment_sub_show);
        // -1 asks the fragment for the default order before the user picks any sort key.
        updateData(-1);
        markDataRead();
    }

    /**
     * The tens digit picks the key, as set by the click handlers: 1 is price, 2 is mileage, 3 is
     * age. The units digit alternates 0 and 1 on each tap of the same key.
     */
    private int sortConditionCode = -1;//-1默认，10，11   20,21  30,31

    private void updateData(int mSortNum) {
        // Without a condition no reload is requested. carLabelId stays -1 when the condition has
        // no series.
        if (mSubscribeCondition != null) {
            int carLabelId = -1;
            if (mSubscribeCondition.getSeries() != null)
                carLabelId = mSubscribeCondition.getSeries().getBrandCategoryId();
            //searchSource不用传，参数mSortNum是该页面排序用
            mCarSourceFrag.notifyAllChanged(null, -1, mSortNum, -1, carLabelId, null, mSubscribeCondition.getAgeStart(),
                    mSubscribeCondition.getAgeEnd(), mSubscribeCondition.getPriceStart(), mSubscribeCondition.getPriceEnd());
        }
    }

    /**
     * Reports this subscription as seen. Request failures and errors are ignored, and only a
     * success value of 1 stores the flag.
     */
    private void markDataRead() {
        JSONObject jsonObject = new JSONObject();
        if (mSubscribe != null) {
            try {
                jsonObject.put("itemSubscribeId", mSubscribe.getItemSubscribeId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.postAsync(HTTP_REQUEST.MARK_SUBSCRIBE_READ.getApiName(), "2",
                    HTTP_REQUEST.MARK_SUBSCRIBE_READ.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(CommonBean o) {
                    if (o.getSuccess() == 1) {
                        SharedPreferencesUtil.saveData(mContext, "isAddSuccess", true);
                    }
                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        }
    }

    @Override
    protected void initLogic() {
        layoutPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first price tap turns -1 into 11 and shows up_yes, then flips to 10
                // and reloads with 10. The next tap finds 10, shows down_yes, then flips to 11 and
                // reloads with 11.
                if (sortConditionCode != 11 && sortConditionCode != 10) {
                    sortConditionCode = 11;
                }
                if (sortConditionCode == 11)
                    imgPrice.setImageResource(R.mipmap.up_yes);
                else
                    imgPrice.setImageResource(R.mipmap.down_yes);
                // Resets the other two keys to the idle icon and colour d, so only the active key
                // is highlighted.
                imgAge.setImageResource(R.mipmap.up_no);
                imgMiles.setImageResource(R.mipmap.up_no);
                textAge.setTextColor(getResources().getColor(R.color.d));
                textMiles.setTextColor(getResources().getColor(R.color.d));
                // The flip comes after the icon is chosen, so up_yes always pairs with a sent code
                // ending in 0.
                sortConditionCode = sortConditionCode == 11 ? 10 : 11;
                textPrice.setTextColor(getResources().getColor(R.color.a));
                updateData(sortConditionCode);
            }
        });
        layoutAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Age follows the same toggle with codes 30 and 31.
                if (sortConditionCode != 31 && sortConditionCode != 30) {
                    sortConditionCode = 31;
                }
                if (sortConditionCode == 31)
                    imgAge.setImageResource(R.mipmap.up_yes);
                else
                    imgAge.setImageResource(R.mipmap.down_yes);
                imgPrice.setImageResource(R.mipmap.up_no);
                imgMiles.setImageResource(R.mipmap.up_no);
                textPrice.setTextColor(getResources().getColor(R.color.d));
                textMiles.setTextColor(getResources().getColor(R.color.d));
                sortConditionCode = sortConditionCode == 31 ? 30 : 31;
                textAge.setTextColor(getResources().getColor(R.color.a));
                updateData(sortConditionCode);
            }
        });
        layoutMiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mileage follows the same toggle with codes 20 and 21.
                if (sortConditionCode != 21 && sortConditionCode != 20) {
                    sortConditionCode = 21;
                }
                if (sortConditionCode == 21)
                    imgMiles.setImageResource(R.mipmap.up_yes);
                else
                    imgMiles.setImageResource(R.mipmap.down_yes);
                imgPrice.setImageResource(R.mipmap.up_no);
                imgAge.setImageResource(R.mipmap.up_no);
                textPrice.setTextColor(getResources().getColor(R.color.d));
                textAge.setTextColor(getResources().getColor(R.color.d));
                sortConditionCode = sortConditionCode == 21 ? 20 : 21;
                textMiles.setTextColor(getResources().getColor(R.color.a));
                updateData(sortConditionCode);
            }
        });
        cancelSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when the screen was opened without a subscription.
                if (mSubscribe != null) {
                    deleteSubscribe(mSubscribe.getItemSubscribeId());
                }
            }
        });
    }

    /**
     * Posts the id to delete. A success value of 1 shows a toast, sets the shared flag and closes
     * the screen, while any other value is passed with its error code and message to ErrorUtil. A
     * failure or error leaves the screen open with a network toast.
     */
    public void deleteSubscribe(long deleteId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemSubscribeId", deleteId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postAsync(HTTP_REQUEST.DELETE_SUBSCRIBE.getApiName(), "2",
                HTTP_REQUEST.DELETE_SUBSCRIBE.getApiMethod(), jsonObject, new ModelCallBack<CommonBean>() {
            @Override
            public void onFailure() {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(CommonBean o) {
                if (o.getSuccess() == 1) {
                    showToast("取消订阅成功", Toast.LENGTH_SHORT);
                    // Same preference key and value as markDataRead, so either request stores the
                    // same signal.
                    SharedPreferencesUtil.saveData(mContext, "isAddSuccess", true);
                    finish();
                } else {
                    ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }


}
