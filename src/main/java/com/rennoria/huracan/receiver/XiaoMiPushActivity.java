/*
 * Handles a tap on a system notification that the push SDK routes to this
 * MiPushSystemNotificationActivity subclass, with the extras already given as a map.
 * onMiPushSysNoticeOpened builds a JSONObject from that map and reads openTarget, openType and
 * noticeId. When a noticeId is present, it fires an asynchronous mark-as-read request, then starts
 * the screen chosen by openType from this Activity. The routing table and extras match
 * PushReceiver's, except that no base handler is called afterwards, the web branch logs nothing,
 * and intents get NEW_TASK through addFlags.
 */
package com.rennoria.huracan.receiver;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.MiPushSystemNotificationActivity;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.data.bean.GetCodeGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.appoint.AppointDetailsAty;
import com.rennoria.huracan.presenter.capital.CapitalInfoAty;
import com.rennoria.huracan.presenter.carcare.VinInquiryAty;
import com.rennoria.huracan.presenter.carinfo.CarInfoAtyNew;
import com.rennoria.huracan.presenter.carsource.CarDetailsAty;
import com.rennoria.huracan.presenter.coupon.CouponAty;
import com.rennoria.huracan.presenter.evaluation.FastEvaluationAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.shop.AuthAty;
import com.rennoria.huracan.presenter.web.ComWebActivity;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
小米推送点击接收
 */
public class XiaoMiPushActivity extends MiPushSystemNotificationActivity {
    static final String TAG = "XiaoMiPushActivity";

    /**
     * Adds nothing beyond the superclass's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
    }

    /**
     * Example: a map with openTarget "88", openType "30" and noticeId "5" marks notice 5 as read
     * and opens AppointDetailsAty with appointmentId 88L.
     */
    @Override
    protected void onMiPushSysNoticeOpened(String title, String summary, Map<String, String> extraMap){
        String openTarget = null;
        String openType = null;
        String noticeId = null;
        Intent mIntent;

        // An empty map yields an empty JSONObject, so the first getString throws, the exception is
        // printed, and all three values stay null, leaving nothing more to do.
        if (extraMap != null && !extraMap.equals("")) {
            try {
                // Each getString throws on a missing key, so the reads stop at the first absent
                // key in this order and the later values stay null.
                JSONObject jsonObject = new JSONObject(extraMap);
                openTarget = jsonObject.getString("openTarget");
                openType = jsonObject.getString("openType");
                noticeId = jsonObject.getString("noticeId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent before navigation and independently of it. The callbacks below ignore every
        // outcome, so a failed request leaves the notice unread with no retry.
        if (noticeId != null) {
            // mark the notice as read on the server
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("noticeId", noticeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MARK_NOTICE_AS_READ.getApiName(), "2", HTTP_REQUEST.MARK_NOTICE_AS_READ.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                @Override
                public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                    if (getCodeGsonBean.getSuccess() == 1) {
                        if (getCodeGsonBean.isData()) {
                        }
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onError(Call call, Exception e) {

                }
            });
        }

        // Both values are needed to navigate. A non-numeric openTarget makes the numeric branches
        // throw NumberFormatException out of this callback.
        if (openTarget != null && openType != null) {
            if (openType.equals("10")) {
                mIntent = new Intent();
                // Only types 10 and 20 log a TCAgent event, with this Activity as the Context and
                // the same string as id and label.
                TCAgent.onEvent(this, "\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u4e0a\u67b6\u8be6\u60c5", "\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u4e0a\u67b6\u8be6\u60c5");
                mIntent.setClass(this, CarInfoAtyNew.class);
                mIntent.putExtra("itemId", Long.parseLong(openTarget));
                // addFlags combines NEW_TASK with any flags already set, whereas PushReceiver's
                // setFlags replaces them; on a fresh intent both end with the same flags.
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("20")) {
                mIntent = new Intent();
                TCAgent.onEvent(this, "\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u57ab\u8d44\u8be6\u60c5", "\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u57ab\u8d44\u8be6\u60c5");
                mIntent.setClass(this, CapitalInfoAty.class);
                mIntent.putExtra("loanId", Long.parseLong(openTarget));
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("3")) {
                // Type 3 passes openTarget through unparsed as the page URL and the notification
                // title as the page title.
                mIntent = new Intent();
                mIntent.setClass(this, ComWebActivity.class);
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", title);
                mIntent.putExtra("INTENT_KEY_HTML_URL", openTarget);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("30")) {
                mIntent = new Intent();
                mIntent.putExtra("appointmentId", Long.parseLong(openTarget));
                mIntent.setClass(this, AppointDetailsAty.class);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("40")) {
                mIntent = new Intent();
                // shopId is parsed as an int, so a value such as 3000000000 that fits a long still
                // throws here.
                mIntent.putExtra("shopId", Integer.parseInt(openTarget));
                mIntent.setClass(this, AuthAty.class);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("60")) {
                // Type 60 ignores openTarget and opens the issue screen with the fixed extras
                // isDirectOnShelf 1 and isIssue true.
                mIntent = new Intent();
                mIntent.setClass(this, CarIssueAty.class);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("isDirectOnShelf", 1);
                mIntent.putExtra("isIssue", true);
                startActivity(mIntent);
            } else if (openType.equals("70")) {
                // Types 70, 80 and 90 open their screens without extras, so openTarget only needs
                // to be non-null.
                mIntent = new Intent();
                mIntent.setClass(this, CouponAty.class);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("80")) {
                mIntent = new Intent();
                mIntent.setClass(this, FastEvaluationAty.class);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("90")) {
                mIntent = new Intent();
                mIntent.setClass(this, VinInquiryAty.class);
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else if (openType.equals("100")) {
                // Type 100 sends the same long itemId key that type 10 sends, but opens
                // CarDetailsAty instead of CarInfoAtyNew.
                mIntent = new Intent();
                mIntent.setClass(this, CarDetailsAty.class);
                mIntent.putExtra("itemId", Long.parseLong(openTarget));
                mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            } else {

                // Unknown types open MainAty only while the stored isAppForeground flag reads
                // false. False is also the default when the flag was never saved.
                Boolean isAppForeground = (Boolean) SharedPreferencesUtil.getData(this, "isAppForeground", false);
                if (!isAppForeground) {
                    mIntent = new Intent();
                    mIntent.setClass(this, MainAty.class);
                    mIntent.addFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                }
            }
        }
    }
}
