/*
 * Shows the details of one car item on two pages, switched by two text tabs, and lets the user
 * share it. initContent shows a loading dialog, reads itemId from the intent and posts the details
 * request half a second later. Only a success reply that carries data builds the two fragments,
 * attaches the pager adapter and sets canShare, which decides whether the share button is shown.
 * initLogic keeps the tab styling in step with page changes and wires up the back and share
 * clicks. Each share option first fetches a share summary for the same itemId, then passes it to a
 * ShareSDK platform or copies it to the clipboard.
 */
package com.rennoria.huracan.presenter.carsource;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.data.bean.CarDetailsBean;
import com.rennoria.huracan.data.bean.CarShareGsonBean;
import com.rennoria.huracan.data.entity.ItemDetailsVO;
import com.rennoria.huracan.data.entity.ShareItemSummaryVO;
import com.rennoria.huracan.data.enums.ItemStatus;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.presenter.carinfo.ShareDialog;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.NoScrollViewPager;
import com.rennoria.utils.CopyBoard;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailsAty extends BaseActivity {
    /**
     * CarDetailsAty$$ViewBinder.bind fills these six view fields and its unbind sets them back to
     * null.
     */
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.layout_share)
    RelativeLayout layoutSahre;
    @Bind(R.id.layout_head_title)
    LinearLayout layoutHeadTitle;
    @Bind(R.id.text_tab_1)
    TextView textTab1;
    @Bind(R.id.text_tab_2)
    TextView textTab2;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * Created in initContent with titles but no fragments. Its fragment list is set only when the
     * details load successfully.
     */
    private TabPageIndicatorAdapter fAdapter;
    /**
     * Filled only on a successful details load. Index 0 holds CarInfoFrag and index 1 holds
     * ShopInfoFrag, which matches textTab1, textTab2 and the positions handled in onPageSelected.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Copied from list_title in initContent, so it holds two entries. It supplies the adapter's
     * page titles and the text in getTabView.
     */
    private String[] TITLE;
    /**
     * urlWidth and urlHeight are set only in initContent, from the value read from DeviceInfo.
     */
    private int urlWidth;
    private int urlHeight;
    /**
     * Assigned from every details reply before the success check, so a failed reply also
     * overwrites it.
     */
    private ItemDetailsVO detailsInfo;
    private ShareDialog shareDialog;
    /**
     * Read from the intent with a default of 0. It is sent as a number in the details request and
     * as a string in every share request.
     */
    private long itemId;
    private ArrayList<String> list_title;

    /**
     * Stays false until details load with a status other than WAIT_MODIFY, so shareCar does
     * nothing before then.
     */
    private boolean canShare;
    /**
     * Selected backgrounds. Index 0 is the left tab (textTab1) and index 1 is the right tab
     * (textTab2). tabIcons uses the same index order for the unselected backgrounds.
     */
    private int[] tabIconsPressed = {
            R.drawable.car_details_select_bg_left,
            R.drawable.car_details_select_bg_right
    };
    private int[] tabIcons = {
            R.drawable.car_details_no_select_bg_left,
            R.drawable.car_details_no_select_bg_right
    };


    /**
     * Passes the layout resource id to BaseActivity.
     */
    public CarDetailsAty() {
        super(R.layout.activity_car_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised here so that it is ready before the share methods call
        // ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initContent() {
        // The dialog stays up until getCarBasicInfo's callback runs. The success branch, the
        // error-code branch, onFailure and onError each call dismiss.
        showDialog("加载中...");
        // A missing extra gives 0, and the request is still sent with 0.
        itemId = getIntent().getLongExtra("itemId", 0);
        // The Handler posts to the current thread's queue, so the request starts only after
        // initContent has returned. By then mFragments and fAdapter exist, and the success
        // callback depends on them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCarBasicInfo(itemId);
            }
        }, 500);
        // Builds the two tab titles in display order, then copies them into TITLE, so TITLE.length
        // is 2.
        list_title = new ArrayList<String>();
        list_title.add("车辆信息");
        list_title.add("商家信息");
        if (list_title != null) {
            TITLE = new String[list_title.size()];
            for (int i = 0; i < list_title.size(); i++) {
                TITLE[i] = list_title.get(i);
            }
        }
        // Adds 1 to the value from DeviceInfo and scales by 200 and 150. For example, a value of 2
        // gives dp 3, urlWidth 600 and urlHeight 450. The casts truncate, so dp 2.5 gives 500 and
        // 375.
        float dp = new DeviceInfo(mContext).getDisplayParametersD() + 1;
        urlWidth = (int) (dp * 200);
        urlHeight = (int) (dp * 150);
        // The adapter gets its titles now and its fragments later. viewPager.setAdapter is called
        // only in the success path, so the pager never asks this adapter for a count before the
        // list is set.
        fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        fAdapter.setTitles(TITLE);
        mFragments = new ArrayList<>();
    }

    /**
     * Sends {"itemId": itemId} to GET_DETAILS_BY_ID without blocking. The result arrives in one of
     * three callbacks, and each one closes the loading dialog.
     */
    private void getCarBasicInfo(final Long itemId) {
        JSONObject jsonObject = new JSONObject();

        // If put fails, the stack trace is printed and the request still goes out with whatever
        // the object holds.
        try {
            jsonObject.put("itemId", itemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_DETAILS_BY_ID.getApiName(), "2",
                HTTP_REQUEST.GET_DETAILS_BY_ID.getApiMethod(), jsonObject,
                new ModelCallBack<CarDetailsBean>() {
                    @Override
                    public void onSuccess(CarDetailsBean carDetailsBean) {
                        // Only a value of 1 counts as success. Any other value passes the reply's
                        // error code and message to ErrorUtil.dealError.
                        int success = carDetailsBean.getSuccess();
                        detailsInfo = carDetailsBean.getData();
                        if (success == 1) {
                            dismiss();
                            // A success reply with null data closes the dialog but leaves the
                            // header, pager and share button as they were. canShare keeps its
                            // current value.
                            if (detailsInfo != null) {
                                // This is the only place the header holding the two tabs is made
                                // visible, so it appears only once the details are usable.
                                layoutHeadTitle.setVisibility(View.VISIBLE);
                                mFragments.add(CarInfoFrag.newInstance(detailsInfo));
                                mFragments.add(ShopInfoFrag.newInstance(itemId));
                                // The fragments must be set before setAdapter, because attaching
                                // the adapter reads its count from the list.
                                fAdapter.setFragments(mFragments);
                                viewPager.setAdapter(fAdapter);
                                // Starts on page 0 and styles the tabs the same way onPageSelected
                                // does for position 0: textTab1 white on the selected left
                                // background, textTab2 in colour a on the unselected right
                                // background.
                                viewPager.setCurrentItem(0);
                                textTab1.setTextColor(getResources().getColor(R.color.white));
                                textTab1.setBackgroundResource(tabIconsPressed[0]);
                                textTab2.setTextColor(getResources().getColor(R.color.a));
                                textTab2.setBackgroundResource(tabIcons[1]);

                                // The status is checked for null first, so the log line cannot
                                // fail when the item has no status.
                                LogUtil.d("-----车辆状态------" + (detailsInfo.getItemStatus() != null
                                        ? detailsInfo.getItemStatus().getStatusCode() : null));
                                // WAIT_MODIFY hides the share button and blocks sharing. A null
                                // status leaves sharing enabled.
                                if (detailsInfo.getItemStatus() != null && detailsInfo.getItemStatus().getStatusCode() == ItemStatus.WAIT_MODIFY.getStatus()) {
                                    canShare = false;
                                    // INVISIBLE hides the share button but keeps its space, so the
                                    // header layout does not shift.
                                    layoutSahre.setVisibility(View.INVISIBLE);
                                } else {
                                    canShare = true;
                                    layoutSahre.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            dismiss();
                            ErrorUtil.dealError(mContext, carDetailsBean.getErrorCode(), carDetailsBean.getErrorMessage());
                        }
                    }

                    // A failure only closes the dialog and shows a short toast. Nothing retries,
                    // and the pager stays without an adapter.
                    @Override
                    public void onFailure() {
                        dismiss();
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismiss();
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    protected void initLogic() {
        // onPageSelected fires for every page change, including those caused by setCurrentItem.
        // The tab styling therefore follows the page however the change happens.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For position 0 this uses tabIconsPressed[0] and tabIcons[1]. For position 1 it
                // uses tabIcons[0] and tabIconsPressed[1]. Other positions are ignored because the
                // adapter holds only two pages.
                if (position == 0) {
                    textTab1.setTextColor(getResources().getColor(R.color.white));
                    textTab1.setBackgroundResource(tabIconsPressed[position]);
                    textTab2.setTextColor(getResources().getColor(R.color.a));
                    textTab2.setBackgroundResource(tabIcons[position + 1]);
                } else if (position == 1) {
                    textTab1.setTextColor(getResources().getColor(R.color.a));
                    textTab1.setBackgroundResource(tabIcons[position - 1]);
                    textTab2.setTextColor(getResources().getColor(R.color.white));
                    textTab2.setBackgroundResource(tabIconsPressed[1]);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Restyles the tabs first and then switches to page 0. If the page actually changes,
        // onPageSelected applies the same styling again, with the same result.
        textTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textTab1.setTextColor(getResources().getColor(R.color.white));
                textTab1.setBackgroundResource(tabIconsPressed[0]);
                textTab2.setTextColor(getResources().getColor(R.color.a));
                textTab2.setBackgroundResource(tabIcons[1]);
                viewPager.setCurrentItem(0);
            }
        });

        // The mirror of the first tab's handler: textTab2 is styled as selected and the pager
        // moves to page 1.
        textTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textTab1.setTextColor(getResources().getColor(R.color.a));
                textTab1.setBackgroundResource(tabIcons[0]);
                textTab2.setTextColor(getResources().getColor(R.color.white));
                textTab2.setBackgroundResource(tabIconsPressed[1]);
                viewPager.setCurrentItem(1);
            }
        });


        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        // Routes through shareCar, so a tap before the details load, or on a WAIT_MODIFY item,
        // does nothing.
        layoutSahre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCar();
            }
        });

    }


    /**
     * Builds a new ShareDialog on each allowed tap and stores it in shareDialog. The share
     * callbacks can then close the current dialog after a successful summary reply.
     */
    private void shareCar() {
        if (canShare) {
            shareDialog = new ShareDialog(this);
            shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
            shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
                @Override
                public void click(Integer item) {
                    // 0 calls ShareWX, 1 ShareWXCircle, 2 ShareSina, 3 ShareQQ, 4 ShareQzone and 5
                    // ShareCopy. Each case records a TCAgent event before its request starts, and
                    // any other value does nothing.
                    switch (item) {
                        case 0:
                            TCAgent.onEvent(mContext, "分享到微信好友", "分享到微信好友");
                            ShareWX();
                            break;
                        case 1:
                            TCAgent.onEvent(mContext, "分享到微信朋友圈", "分享到微信朋友圈");
                            ShareWXCircle();
                            break;
                        case 2:
                            TCAgent.onEvent(mContext, "分享到微博", "分享到微博");
                            ShareSina();
                            break;
                        case 3:
                            TCAgent.onEvent(mContext, "分享到QQ好友", "分享到QQ好友");
                            ShareQQ();
                            break;
                        case 4:
                            TCAgent.onEvent(mContext, "分享到QQ空间", "分享到QQ空间");
                            ShareQzone();
                            break;
                        case 5:
                            TCAgent.onEvent(mContext, "复制链接", "复制链接");
                            ShareCopy();
                            break;
                    }
                }
            });

        }
    }

    /**
     * 分享到微信好友
     */
    public void ShareWX() {
        // itemId is sent as a string here, so an itemId of 42 goes out as "42". getCarBasicInfo
        // sends the bare number instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every share option sends this same SHARE_ITEM_SUMMARY request. Each tap costs a round
        // trip, and the platform call waits for the reply.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2",
                HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject,
                new ModelCallBack<CarShareGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CarShareGsonBean carShareGsonBean) {
                        // The summary provides a title, content text, a picture URL and a redirect
                        // URL. Here the redirect URL becomes the shared link.
                        if (carShareGsonBean.getSuccess() == 1) {
                            Wechat.ShareParams sp = new Wechat.ShareParams();
                            ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                            // With SHARE_WEBPAGE the share is a link card, which is why setUrl
                            // receives the redirect URL.
                            sp.setShareType(Platform.SHARE_WEBPAGE);//设置您要分享的内容格式
                            sp.setTitle(shareItemSummaryVO.getShareTitle());//设置分享内容的标题
                            sp.setText(shareItemSummaryVO.getShareContent());//设置分享文字
                            sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());//设置分享图片
                            sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                            LogUtil.d("------微信图片-----" + shareItemSummaryVO.getShareSummaryPictureUrl());
                            Platform wechat = ShareSDK.getPlatform(CarDetailsAty.this, Wechat.NAME);
                            // If isClientValid returns false, a toast is shown instead of calling
                            // share.
                            if (wechat.isClientValid()) {
                                wechat.setPlatformActionListener(new PlatformActionListener() {

                                    @Override
                                    public void onError(Platform plat, int code, Throwable error) {
                                        // Of the six share paths, only this one logs platform
                                        // errors. The others leave onError empty.
                                        LogUtil.d("------plat----" + plat + "-----code----" + code + "----error----" + error);
                                    }

                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        // The success event is recorded only when the platform
                                        // reports completion. Cancellation records nothing.
                                        TCAgent.onEvent(mContext, "分享成功", "分享成功");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                                wechat.share(sp);
                            } else {
                                Toast.makeText(CarDetailsAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes after a success reply whether or not the client
                            // check passed. After an error-code reply or a network failure it
                            // stays open so the user can choose again.
                            shareDialog.dismiss();
                        } else {
                            ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 分享到朋友圈
     */
    public void ShareWXCircle() {
        // Follows the same steps as ShareWX but targets WechatMoments. Platform errors here are
        // not logged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2",
                HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject,
                new ModelCallBack<CarShareGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CarShareGsonBean carShareGsonBean) {
                        // A value other than 1 goes to ErrorUtil.dealError and the dialog stays
                        // open.
                        if (carShareGsonBean.getSuccess() == 1) {
                            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                            ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                            sp.setShareType(Platform.SHARE_WEBPAGE);//设置您要分享的内容格式
                            sp.setTitle(shareItemSummaryVO.getShareTitle());//设置分享内容的标题
                            sp.setText(shareItemSummaryVO.getShareContent());//设置分享文字
                            sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());//设置分享图片
                            sp.setUrl(shareItemSummaryVO.getShareRedirectUrl());
                            // The variable is named wechat but holds the WechatMoments platform.
                            Platform wechat = ShareSDK.getPlatform(CarDetailsAty.this, WechatMoments.NAME);
                            if (wechat.isClientValid()) {
                                wechat.setPlatformActionListener(new PlatformActionListener() {

                                    @Override
                                    public void onError(Platform plat, int code, Throwable error) {
                                    }

                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        TCAgent.onEvent(mContext, "分享成功", "分享成功");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                                wechat.share(sp);
                            } else {
                                Toast.makeText(CarDetailsAty.this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
                            }
                            // Closes the dialog only after a success reply.
                            shareDialog.dismiss();
                        } else {
                            ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 分享到新浪
     */
    public void ShareSina() {
        // Same request as the other share options. Weibo receives a single text field plus an
        // image, with no separate title or link.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2",
                HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject,
                new ModelCallBack<CarShareGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CarShareGsonBean carShareGsonBean) {
                        if (carShareGsonBean.getSuccess() == 1) {
                            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                            ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                            // Title and redirect URL are joined with no separator, so a title "A"
                            // and a URL "u" give the text "Au". The content text is not used.
                            sp.setText(shareItemSummaryVO.getShareTitle() + shareItemSummaryVO.getShareRedirectUrl());//设置分享文字
                            sp.setImageUrl(shareItemSummaryVO.getShareSummaryPictureUrl());//设置分享图片
                            Platform sina = ShareSDK.getPlatform(CarDetailsAty.this, SinaWeibo.NAME);
                            // If the client check fails, a toast is shown instead of sharing.
                            if (sina.isClientValid()) {
                                sina.setPlatformActionListener(new PlatformActionListener() {

                                    @Override
                                    public void onError(Platform plat, int code, Throwable error) {
                                    }

                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        TCAgent.onEvent(mContext, "分享成功", "分享成功");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                                sina.share(sp);
                            } else {
                                Toast.makeText(CarDetailsAty.this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
                            }
                            shareDialog.dismiss();
                        } else {
                            ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 分享到QQ
     */
    public void ShareQQ() {
        // Same request as the other share options. The QQ share takes a title, text, image and a
        // title link.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2",
                HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject,
                new ModelCallBack<CarShareGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CarShareGsonBean carShareGsonBean) {
                        if (carShareGsonBean.getSuccess() == 1) {
                            QQ.ShareParams sp = new QQ.ShareParams();
                            ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();

                            sp.setTitle(shareItemSummaryVO.getShareTitle());//设置分享内容的标题
                            sp.setText(shareItemSummaryVO.getShareContent());//设置分享文字
                            String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                            if (imgUrl.contains("https://")) {
                                imgUrl = imgUrl.replace("https://", "http://");
                            }
                            sp.setImageUrl(imgUrl);//设置分享图片
                            // QQ receives the link through setTitleUrl instead of the setUrl call
                            // used by the WeChat paths.
                            sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                            // Logs the original and the rewritten picture URL joined together.
                            LogUtil.d("------qq------" + shareItemSummaryVO.getShareSummaryPictureUrl() + imgUrl);
                            Platform qq = ShareSDK.getPlatform(CarDetailsAty.this, QQ.NAME);
                            if (qq.isClientValid()) {
                                qq.setPlatformActionListener(new PlatformActionListener() {

                                    @Override
                                    public void onError(Platform plat, int code, Throwable error) {

                                    }

                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        TCAgent.onEvent(mContext, "分享成功", "分享成功");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {

                                    }
                                });
                                qq.share(sp);
                            } else {
                                Toast.makeText(CarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                            }
                            // Closes the dialog after a success reply, whether or not the client
                            // check passed.
                            shareDialog.dismiss();
                        } else {
                            ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 分享到QQ空间
     */
    public void ShareQzone() {
        // Same request as the other share options. The QZone share is built like the QQ one.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2",
                HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject,
                new ModelCallBack<CarShareGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CarShareGsonBean carShareGsonBean) {
                        if (carShareGsonBean.getSuccess() == 1) {
                            QZone.ShareParams sp = new QZone.ShareParams();
                            if (sp == null) {
                                Toast.makeText(CarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                            } else {
                                ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                                sp.setTitle(shareItemSummaryVO.getShareTitle());//设置分享内容的标题
                                sp.setText(shareItemSummaryVO.getShareContent());//设置分享文字
                                String imgUrl = shareItemSummaryVO.getShareSummaryPictureUrl();
                                if (imgUrl.contains("https://")) {
                                    imgUrl = imgUrl.replace("https://", "http://");
                                }
                                sp.setImageUrl(imgUrl);//设置分享图片
                                sp.setTitleUrl(shareItemSummaryVO.getShareRedirectUrl());
                                Platform qzone = ShareSDK.getPlatform(CarDetailsAty.this, QZone.NAME);
                                // If the client check fails, a toast is shown instead of sharing.
                                if (qzone.isClientValid()) {
                                    qzone.setPlatformActionListener(new PlatformActionListener() {

                                        @Override
                                        public void onError(Platform plat, int code, Throwable error) {

                                        }

                                        @Override
                                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                            TCAgent.onEvent(mContext, "分享成功", "分享成功");
                                        }

                                        @Override
                                        public void onCancel(Platform platform, int i) {

                                        }
                                    });
                                    qzone.share(sp);
                                } else {
                                    Toast.makeText(CarDetailsAty.this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
                                }
                                shareDialog.dismiss();
                            }
                        } else {
                            ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 复制链接
     */
    public void ShareCopy() {
        // Same request as the other share options. This one uses only the redirect URL and
        // involves no platform.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("itemId", itemId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiName(), "2",
                HTTP_REQUEST.SHARE_ITEM_SUMMARY.getApiMethod(), jsonObject,
                new ModelCallBack<CarShareGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CarShareGsonBean carShareGsonBean) {
                        if (carShareGsonBean.getSuccess() == 1) {
                            ShareItemSummaryVO shareItemSummaryVO = carShareGsonBean.getData();
                            // Copies the redirect URL through CopyBoard, then shows a confirmation
                            // toast and closes the dialog.
                            CopyBoard.copy(shareItemSummaryVO.getShareRedirectUrl(),CarDetailsAty.this);
                            Toast.makeText(CarDetailsAty.this,"复制成功",Toast.LENGTH_SHORT).show();
                            shareDialog.dismiss();
                        } else {
                            ErrorUtil.dealError(mContext, carShareGsonBean.getErrorCode(), carShareGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力",Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Serves pages straight from the fragment list passed to setFragments. It stores that list
     * itself, not a copy, so it is the same object as the activity's mFragments. setFragments must
     * be called before the adapter is attached, because getItem and getCount read the list
     * directly.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private String[] titles;

        public void setTitles(String[] titles) {
            this.titles = titles;
        }

        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * position indexes the list, so 0 returns CarInfoFrag and 1 returns ShopInfoFrag.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }

        public List<Fragment> getFragments() {
            return mFragments;
        }

        public void setFragments(List<Fragment> fragments) {
            this.mFragments = fragments;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * position must be less than titles.length, which is 2 here.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }

    private void setupTabIcons() {
    }

    /**
     * Inflates a tab view and sets its text from TITLE. Position 0 gets white text on the selected
     * left background, and any other position gets colour a on tabIcons[position]. Both arrays
     * hold two entries, so only positions 0 and 1 are valid.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.car_details_item_tab, null);
        TextView txt_title = (TextView) v.findViewById(R.id.text_tab);
        txt_title.setText(TITLE[position]);
        if (position == 0) {
            txt_title.setTextColor(getResources().getColor(R.color.white));
            txt_title.setBackgroundResource(tabIconsPressed[position]);
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.a));
            txt_title.setBackgroundResource(tabIcons[position]);
        }
        return v;
    }

    /**
     * Chooses the unselected background by comparing the tab's text with the two title strings.
     * Text that matches neither still gets colour a but keeps its background.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        // The tab's custom view must contain R.id.text_tab, as the layout inflated by getTabView
        // does.
        TextView txt_title = (TextView) tab.getCustomView().findViewById(R.id.text_tab);
        txt_title.setTextColor(getResources().getColor(R.color.a));
        if (txt_title.getText().toString().equals("车辆信息")) {
            txt_title.setBackgroundResource(R.drawable.car_details_no_select_bg_left);
        } else if (txt_title.getText().toString().equals("商家信息")) {
            txt_title.setBackgroundResource(R.drawable.car_details_no_select_bg_right);
        }
    }

    /**
     * Applies the selected style and moves the pager to the page that matches the title: the first
     * title goes to page 0 and the second to page 1. Text that matches neither changes only the
     * text colour.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        TextView txt_title = (TextView) tab.getCustomView().findViewById(R.id.text_tab);
        txt_title.setTextColor(getResources().getColor(R.color.white));
        if (txt_title.getText().toString().equals("车辆信息")) {
            txt_title.setBackgroundResource(R.drawable.car_details_select_bg_left);
            viewPager.setCurrentItem(0);
        } else if (txt_title.getText().toString().equals("商家信息")) {
            txt_title.setBackgroundResource(R.drawable.car_details_select_bg_right);
            viewPager.setCurrentItem(1);
        }
    }


}
