/*
 * Turns a tap on a push notification into an in-app screen chosen from the notification's JSON
 * extras. onNotificationOpened first parses openTarget, openType and noticeId from the extras
 * string. When a noticeId was read, it sends an asynchronous request to mark that notice as read
 * and does not act on the result. It then picks the target activity from openType, passing
 * openTarget as a numeric id, a URL or nothing. Unknown types fall back to the main screen only
 * when the stored foreground flag is false, and the base class handler runs last.
 */
package com.rennoria.huracan.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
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
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends MessageReceiver {


    /**
     * Example: extras {"openTarget":"123","openType":"10","noticeId":"7"} mark notice 7 as read
     * and open CarInfoAtyNew with itemId 123L.
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Intent mIntent;
        String openTarget = null;
        String openType = null;
        String noticeId =null;
        // Null or empty extras skip parsing and leave all three values null, so neither the read
        // request nor any navigation happens and only the base handler runs.
        if (extraMap != null && !extraMap.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(extraMap);
                // getString throws when a key is absent, and the keys are read in this order. A
                // missing openType leaves only openTarget set, which blocks navigation. A missing
                // noticeId alone still allows navigation but skips the read request.
                openTarget = jsonObject.getString("openTarget");
                openType = jsonObject.getString("openType");
                noticeId=jsonObject.getString("noticeId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Marking read is independent of navigation: it is sent whenever noticeId was parsed, even
        // if openType is unknown.
        if(noticeId!=null){
            // mark the notice as read on the server
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("noticeId",noticeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The call returns at once, and the callbacks below discard success, failure and error
            // alike, so a failed mark is neither retried nor reported.
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.MARK_NOTICE_AS_READ.getApiName(), "2", HTTP_REQUEST.MARK_NOTICE_AS_READ.getApiMethod(), jsonObject, new ModelCallBack<GetCodeGsonBean>() {
                @Override
                public void onSuccess(GetCodeGsonBean getCodeGsonBean) {
                    // The success and data flags are checked but nothing follows, so the response
                    // never affects the screen opened.
                    if(getCodeGsonBean.getSuccess()==1){
                        if(getCodeGsonBean.isData()){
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
        // Both values are required, and openType is compared as an exact string, so "010" or " 10"
        // falls through to the default branch.
        if (openTarget != null && openType != null) {
            if (openType.equals("10")) {
                mIntent = new Intent();
                // Only types 10 and 20 record a TCAgent event, using the same escaped string as
                // both event id and label.
                TCAgent.onEvent(context,"\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u4e0a\u67b6\u8be6\u60c5","\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u4e0a\u67b6\u8be6\u60c5");
                mIntent.setClass(context, CarInfoAtyNew.class);
                // openTarget must be a decimal long here; otherwise Long.parseLong throws
                // NumberFormatException, which propagates out of this callback before the base
                // handler runs.
                mIntent.putExtra("itemId", Long.parseLong(openTarget));
                // Android requires NEW_TASK when starting an activity from a non-Activity Context
                // like this receiver's. setFlags replaces any earlier flags on the intent rather
                // than adding to them.
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("20")) {
                mIntent = new Intent();
                TCAgent.onEvent(context,"\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u57ab\u8d44\u8be6\u60c5","\u4ece\u901a\u77e5\u680f\u8fdb\u5165\u57ab\u8d44\u8be6\u60c5");
                mIntent.setClass(context, CapitalInfoAty.class);
                mIntent.putExtra("loanId", Long.parseLong(openTarget));
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("3")) {
                // Type 3 treats openTarget as a URL string, not a number, and reuses the
                // notification title as the page title.
                mIntent = new Intent();
                mIntent.setClass(context, ComWebActivity.class);
                mIntent.putExtra("INTENT_KEY_HTML_TITLE", title);
                mIntent.putExtra("INTENT_KEY_HTML_URL", openTarget);
                LogUtil.d("-------title-----"+title+"-----url------"+openTarget);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("30")) {
                mIntent = new Intent();
                mIntent.putExtra("appointmentId",Long.parseLong(openTarget));
                mIntent.setClass(context, AppointDetailsAty.class);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("40")) {
                mIntent = new Intent();
                // Unlike the other ids, shopId is parsed as an int, so a value such as 3000000000
                // that fits a long still throws here.
                mIntent.putExtra("shopId", Integer.parseInt(openTarget));
                mIntent.setClass(context, AuthAty.class);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("60")) {
                // Type 60 ignores openTarget and opens the issue screen with the fixed extras
                // isDirectOnShelf 1 and isIssue true.
                mIntent = new Intent();
                mIntent.setClass(context, CarIssueAty.class);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("isDirectOnShelf",1);
                mIntent.putExtra("isIssue",true);
                context.startActivity(mIntent);
            } else if (openType.equals("70")) {
                // Types 70, 80 and 90 pass no extras, so openTarget only has to be non-null to
                // reach them.
                mIntent = new Intent();
                mIntent.setClass(context, CouponAty.class);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("80")) {
                mIntent = new Intent();
                mIntent.setClass(context, FastEvaluationAty.class);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("90")) {
                mIntent = new Intent();
                mIntent.setClass(context, VinInquiryAty.class);
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (openType.equals("100")) {
                mIntent = new Intent();
                // Type 100 uses the same itemId key and long parsing as type 10 but opens
                // CarDetailsAty instead.
                mIntent.setClass(context, CarDetailsAty.class);
                mIntent.putExtra("itemId", Long.parseLong(openTarget));
                mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }else{
                LogUtil.d("-------main-----");
                // The default false means a flag that was never saved still opens MainAty. A true
                // flag leaves the tap with no navigation at all.
                Boolean isAppForeground = (Boolean) SharedPreferencesUtil.getData(context,"isAppForeground", false);
                if (!isAppForeground) {
                    mIntent=new Intent();
                    mIntent.setClass(context,MainAty.class);
                    mIntent.setFlags(mIntent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }
        }
        // Runs after the intents are started, so it is reached only if the number parsing above
        // did not throw.
        super.onNotificationOpened(context, title, summary, extraMap);
    }

    /**
     * This callback and the two below add nothing and delegate straight to MessageReceiver.
     */
    @Override
    protected void onNotificationRemoved(Context context, String s) {
        super.onNotificationRemoved(context, s);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }
}
