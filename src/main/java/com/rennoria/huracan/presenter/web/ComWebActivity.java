/*
 * Shows one web page in a WebView and links it to the app in both directions. onCreate reads the
 * page URL, title, launch flags and news share text from the Intent. setControl then wires the
 * pull layout and the optional share button, and setWebStyle configures and loads the WebView.
 * Pages call the JsObject bridge, registered as AndroidJS, with a JSON argument; each call is
 * handled on the UI thread and answered by loading a javascript: URL that invokes the callback
 * named in that JSON. Sharing goes through ShareSDK using either the Intent's news fields or an
 * item the page supplies, and location is fetched over HTTP and returned to the page the same way.
 */
package com.rennoria.huracan.presenter.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.welvelia.cgtzhttp.utils.TimestampTypeAdapter;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.app.MyApplication;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.entity.UserInfo;
import com.rennoria.huracan.presenter.carcare.VinInquiryAty;
import com.rennoria.huracan.presenter.carinfo.ShareDialog;
import com.rennoria.huracan.presenter.coupon.CouponAty;
import com.rennoria.huracan.presenter.evaluation.FastEvaluationAty;
import com.rennoria.huracan.presenter.input.CarIssueAty;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.presenter.main.CarManageAty;
import com.rennoria.huracan.presenter.main.MainAty;
import com.rennoria.huracan.presenter.points.PointsAty;
import com.rennoria.huracan.presenter.shop.AuthAty;
import com.rennoria.huracan.presenter.shop.ShopEstablishAty;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.utils.VibratorUtil;
import com.rennoria.huracan.view.ClassicLoadMoreFooterView;
import com.rennoria.huracan.view.TwitterRefreshHeaderView;
import com.rennoria.utils.CopyBoard;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ComWebActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleName;
    /**
     * The page first loaded. Its host decides which links stay in this WebView, and the news share
     * and copy actions send this exact string as the link.
     */
    private String url;
    /**
     * newsTitle, newsContent and newsImgUrl come from the Intent and are read only by the news
     * share methods; a page-driven share uses item instead.
     */
    private String newsTitle;
    private String newsContent;
    private String newsImgUrl;
    private TextView webColoseText;
    private TextView backBtn;
    private ProgressBar webProgress;
    /**
     * Pattern used by formatDateTime: month-day then 24-hour time, without seconds or year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Holds the tel: link between the permission request and its result, so callPhone can dial it
     * once the permission is granted.
     */
    private String mTelPhoneUrl;
    /**
     * True from the moment setWebStyle blocks network images until the first progress report of
     * 100 lifts the block, so the block is lifted at most once per setWebStyle call.
     */
    private boolean blockLoadingNetworkImage = false;
    /**
     * Request code that onRequestPermissionsResult matches to decide whether a grant should lead
     * to callPhone.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 20;
    private static final int HANDLER_KEY_GET_KEYWORD_OK = 2;
    /**
     * The only message code MyHandler acts on: receiving it re-runs setWebStyle.
     */
    private static final int HANDLER_LOADING_DELY = 1;
    private static final int HANDLER_KEY_GET_KEYWORD_FAILED = 3;
    private static final int DATA_TO_ISSUE = 4;

    private boolean fromLogin;
    /**
     * Set when the page was opened from an ad. The back and close actions then start MainAty
     * before finishing, so the user lands on the main screen.
     */
    private boolean fromAd;
    /**
     * Together with fromNews and isMyShop, this flag makes setControl show the share button; on
     * its own it also logs an analytics event in onDestroy.
     */
    private boolean fromBanner;
    private boolean isMyShop;
    private boolean fromIndex;
    private boolean fromNews;
    private boolean addUserAgent = true;
    /**
     * Share data supplied by the page through share or setTopRightButton. Each call overwrites it,
     * and the ShareWX/ShareQQ family and ShareCopy read whatever it holds at the moment the user
     * picks a target.
     */
    private ShareItemSummaryWebVO item;
    private boolean isFirst = true;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    WebView mWebView;
    @Bind(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @Bind(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @Bind(R.id.layout_toolbar_webview_right)
    RelativeLayout rightLayout;
    @Bind(R.id.img_toolbar_webview_right)
    ImageView rightImage;
    /**
     * Created in onCreate. It holds the activity only weakly and reloads the page on
     * HANDLER_LOADING_DELY.
     */
    private MyHandler myHandler;
    /**
     * Layout shown in place of the web content when onReceivedError fires.
     */
    private LinearLayout comWebConnetFailed;
    LocationListener llistener;
    LocationManager locationManager;
    /**
     * The dialog currently open. Every share button click and every page share request replaces
     * it, and each Share method dismisses the one stored here, so those methods need it to be
     * non-null.
     */
    private ShareDialog shareDialog;
    String provider;
    /**
     * latitude and longitude are written on the HTTP callback thread in initLocation and then read
     * on the UI thread when the page is answered.
     */
    public String latitude;
    public String longitude;


    /**
     * Passes the layout id to BaseActivity, which uses it for the screen's content.
     */
    public ComWebActivity() {
        super(R.layout.com_web_browser);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d("--onCreate-----");
        // super.onCreate runs before any findViewById below, so the views looked up here already
        // exist.
        super.onCreate(savedInstanceState);
        // ShareSDK is initialised before any share path calls ShareSDK.getPlatform.
        ShareSDK.initSDK(this);
        WindowsConroller.setTranslucentWindows(this);
        disableAccessibility();
        myHandler = new MyHandler(this);
        titleName = (TextView) findViewById(R.id.webTitleMidText);
        webColoseText = (TextView) findViewById(R.id.webColoseText);
        // The close text stays hidden until onPageFinished sees back history in the WebView.
        webColoseText.setVisibility(View.INVISIBLE);
        backBtn = (TextView) findViewById(R.id.WebTitleLeftText);
        backBtn.setOnClickListener(this);
        webColoseText.setOnClickListener(this);
        // Every flag defaults to false and every string to null when the Intent lacks that extra.
        // For example, a missing INTENT_KEY_HTML_URL leaves url null for setWebStyle.
        fromBanner = getIntent().getBooleanExtra("fromBanner", false);
        url = getIntent().getStringExtra("INTENT_KEY_HTML_URL");
        titleName.setText(getIntent().getStringExtra("INTENT_KEY_HTML_TITLE"));
        fromAd = getIntent().getBooleanExtra("fromAd", false);
        fromLogin = getIntent().getBooleanExtra("fromLogin", false);
        fromIndex = getIntent().getBooleanExtra("fromIndex", false);
        fromNews = getIntent().getBooleanExtra("fromNews", false);
        isMyShop = getIntent().getBooleanExtra("isMyShop", false);

        newsTitle = getIntent().getStringExtra("newsTitle");
        newsContent = getIntent().getStringExtra("newsContent");
        newsImgUrl = getIntent().getStringExtra("newsImgUrl");
        comWebConnetFailed = (LinearLayout) findViewById(R.id.comWebConnetFailed);

        // setControl must run first: it assigns webProgress, which chromeClient uses as soon as
        // setWebStyle registers it and starts loading.
        setControl();
        setWebStyle();

    }

    /**
     * These three hooks are left empty; all setup for this screen happens in onCreate.
     */
    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * Attaches the header and footer views to the swipe layout and turns both gestures off. It
     * also finds the top progress bar and, for news, banner or shop launches, shows a share button
     * whose dialog shares the Intent's news fields.
     */
    private void setControl() {

        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        // With refresh and load-more disabled, the listeners below only matter if something turns
        // a gesture back on; either gesture would then run setWebStyle again, reloading url.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 执行刷新操作
                setWebStyle();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 执行加载更多操作
                setWebStyle();
            }
        });

        webProgress = (ProgressBar) findViewById(R.id.topProgressBar);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // Any one of the three flags is enough to show the share button. Pages can also show this
        // button later through setTopRightButton.
        if (fromNews || fromBanner || isMyShop) {
            rightLayout.setVisibility(View.VISIBLE);
            LogUtil.d("--------分享显示---------");
            TCAgent.onEvent(mContext, "进入头条详情", "进入头条详情");
            rightImage.setImageResource(R.mipmap.icon_share);
            rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on every click and stored in shareDialog, which is
                    // the instance the share methods later dismiss.
                    shareDialog = new ShareDialog(ComWebActivity.this);
                    shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
                        @Override
                        public void click(Integer i) {
                            // Dialog index to target: 0 WeChat chat, 1 WeChat Moments, 2 Weibo, 3
                            // QQ, 4 QZone, 5 copy link. Any other index does nothing and leaves
                            // the dialog open.
                            switch (i) {
                                case 0:
                                    //微信
                                    ShareWXNews();
                                    break;
                                case 1:
                                    //微信朋友圈
                                    ShareWXCircleNews();
                                    break;
                                case 2:
                                    //微博
                                    ShareSinaNews();
                                    break;
                                case 3:
                                    //QQ
                                    ShareQQNews();
                                    break;
                                case 4:
                                    //QQ空间
                                    ShareQzoneNews();
                                    break;
                                case 5:
                                    //复制
                                    ShareCopyNews();
                                    break;
                                default:
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Puts the page URL on the clipboard, confirms with a toast and closes the dialog. Unlike
     * ShareCopy, this path sends no reply to the page.
     */
    private void ShareCopyNews() {
        CopyBoard.copy(url, this);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        shareDialog.dismiss();
    }

    /**
     * Shares the news fields to QZone with url as the title link. The success listener only logs
     * an analytics event; errors and cancels are silent.
     */
    private void ShareQzoneNews() {
        QZone.ShareParams sp = new QZone.ShareParams();
        if (sp == null) {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            sp.setTitle(newsTitle);
            sp.setText(newsContent);
            sp.setImageUrl(newsImgUrl);
            sp.setTitleUrl(url); // 标题的超链接
            Platform qzone = ShareSDK.getPlatform(this, QZone.NAME);
            // isClientValid reports whether the target app is installed. When it is not, a toast
            // is shown instead of sharing, and the dialog is still dismissed.
            if (qzone.isClientValid()) {
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        TCAgent.onEvent(mContext, "分享成功", "分享成功");

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                qzone.share(sp);
            } else {
                Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
            }
            shareDialog.dismiss();
        }
    }

    /**
     * Shares the news fields to QQ. The image URL is rewritten from https to http first, and that
     * change is stored back in newsImgUrl.
     */
    private void ShareQQNews() {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(newsTitle);
        sp.setText(newsContent);
        if (newsImgUrl != null && newsImgUrl.contains("https://")) {
            newsImgUrl = newsImgUrl.replace("https://", "http://");
        }
        sp.setImageUrl(newsImgUrl);
        sp.setTitleUrl(url); // 标题的超链接
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        if (qq.isClientValid()) {
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    TCAgent.onEvent(mContext, "分享成功", "分享成功");

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            qq.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * Weibo takes a single text value, so the title and link are joined into it and no separate
     * title or link is set.
     */
    private void ShareSinaNews() {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(newsTitle+url);
        sp.setImageUrl(newsImgUrl);
        Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        if (sina.isClientValid()) {
            sina.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    TCAgent.onEvent(mContext, "分享成功", "分享成功");

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            sina.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * Shares the news fields to WeChat Moments as a web page card, with url as the card's target.
     */
    private void ShareWXCircleNews() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(newsTitle);
        sp.setText(newsContent);
        sp.setImageUrl(newsImgUrl);
        sp.setUrl(url);
        Platform wechat = ShareSDK.getPlatform(this, WechatMoments.NAME);
        if (wechat.isClientValid()) {
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    TCAgent.onEvent(mContext, "分享成功", "分享成功");
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wechat.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * Same as the Moments share, but sent to a WeChat chat. Success only logs an analytics event.
     */
    private void ShareWXNews() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(newsTitle);
        sp.setText(newsContent);
        sp.setImageUrl(newsImgUrl);
        sp.setUrl(url);
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        if (wechat.isClientValid()) {
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    TCAgent.onEvent(mContext, "分享成功", "分享成功");

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wechat.share(sp);
        } else {
            Toast.makeText(mContext, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }


    @Override
    public void onResume() {
        LogUtil.d("--onResume-----");
        super.onResume();
    }

    /**
     * Tears down the WebView before super.onDestroy. It also logs a leave event when the page came
     * from a banner.
     */
    @Override
    protected void onDestroy() {
        if (fromBanner) {
            TCAgent.onEvent(mContext, "退出H5详情页", "退出H5详情页");
        }
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Setting the field to null is the signal the location callbacks check, so replies
            // arriving after the screen is gone are dropped.
            mWebView = null;
        }
        LogUtil.d("-------webdestroy-----");
        super.onDestroy();
    }

    // Android 4.2 上通过反射关闭无障碍服务
    private void disableAccessibility() {

        // Acts only on API 17 and only when mContext is set; on every other version this method
        // does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && mContext != null) {
            try {
                AccessibilityManager am = (AccessibilityManager) mContext
                        .getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (am.isEnabled()) {
                    Method set = am.getClass().getDeclaredMethod("setState",
                            int.class);
                    set.setAccessible(true);
                    // Calls the hidden setState with 0 through reflection. Any failure, such as
                    // the method being absent, is caught and ignored, so the page still loads.
                    set.invoke(am, 0);
                }
            } catch (Exception e1) {

            }
        }
    }


    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebStyle() {
        LogUtil.d("-------ComWebActivity---url----" + url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setHapticFeedbackEnabled(false); // 去除长按时震动效果
        // 支持放大缩小
        mWebView.getSettings().setSupportZoom(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.requestFocus();
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // 默认的编码
        mWebView.getSettings().setDefaultTextEncodingName("gbk");// 编码类型
        //提高渲染优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //先阻塞网络图片加载，页面加载完后再去加载
        mWebView.getSettings().setBlockNetworkImage(true);
        // Mixed-content mode exists only from Lollipop on; this mode lets an https page load some
        // http content instead of blocking all of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The flag is raised together with the image block so that onProgressChanged knows to lift
        // the block once progress reaches 100.
        blockLoadingNetworkImage = true;
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(chromeClient);

        // 监听WebView的返回键：能后退则后退，否则关闭页面
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only key-down is acted on, so one back press is handled once rather than on both
                // down and up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && mWebView.canGoBack()) {
                        // 返回上一页面
                        mWebView.goBack();
                        return true;
                    } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && !mWebView.canGoBack()) {
                        // With no history the activity finishes, but false is returned, so the
                        // same press can also reach onKeyDown.
                        ComWebActivity.this.finish();
                    }
                }
                return false;
            }
        });

        /**
         * 取消长点击时的选择效果
         */
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView shows no text selection
                // or context menu.
                return true;
            }
        });

        String ua = mWebView.getSettings().getUserAgentString();
        // Appends cdsqb directly to the default user agent with no space, so the page's server
        // sees this suffix on every request.
        mWebView.getSettings().setUserAgentString(ua + "cdsqb");
        // Pages reach JsObject as window.AndroidJS; only the methods marked @JavascriptInterface
        // are callable from script.
        mWebView.addJavascriptInterface(new JsObject(this), "AndroidJS");
        mWebView.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8388608 bytes, an 8 MiB cap on the app cache.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        String appCachePath = this.getApplicationContext().getCacheDir()
                .getAbsolutePath();
        // The app cache lives in the app's cache directory, so clearing the app cache also clears
        // the page cache.
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Writes the saved TOKEN into the page's localStorage.userData as a short JSON string and then
     * reloads. An empty token still produces the string, with an empty value.
     */
    private void dirLogin() {
        String token = SharedPreferencesUtil.getString(mContext, "TOKEN", "");
        final String call;
        call = "javascript:window.localStorage.userData='{\" token\":\""
                + token + "\"" + "}'";

        // The log says only whether a token exists, so the token itself never reaches the log.
        LogUtil.d("-------token-----" + (TextUtils.isEmpty(token) ? "empty" : "present"));

        // loadUrl and reload must run on the UI thread, and running them in one runnable keeps the
        // write ahead of the reload.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(call);
                // The page reloads after the localStorage write, so it starts again with the
                // stored data available.
                mWebView.reload();
            }
        });

    }

    /**
     * Shares the page-supplied item to a WeChat chat. The tag is passed to doSharePlatform, which
     * uses it to pick the platform label in the reply sent on success.
     */
    private void ShareWX(final int tag) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(item.getTitle());
        sp.setText(item.getDescription());
        sp.setImageUrl(item.getImgUrl());
        sp.setUrl(item.getLink());
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        if (wechat.isClientValid()) {
            // The listener is set before share is called, so the completion callback is in place
            // when ShareSDK reports a result.
            doSharePlatform(wechat,tag);
            wechat.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    private void ShareWXCircle(final int tag) {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(item.getTitle());
        sp.setText(item.getDescription());
        sp.setImageUrl(item.getImgUrl());
        sp.setUrl(item.getLink());
        Platform wechat = ShareSDK.getPlatform(this, WechatMoments.NAME);
        if (wechat.isClientValid()) {
            doSharePlatform(wechat,tag);
            wechat.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    private void ShareSina(final int tag) {
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // Same joining as ShareSinaNews, but built from the item's title and link.
        sp.setText(item.getTitle()+item.getLink());
        sp.setImageUrl(item.getImgUrl());
        Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        if (sina.isClientValid()) {
            doSharePlatform(sina,tag);
            sina.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装新浪微博", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    private void ShareQQ(final int tag) {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(item.getTitle());
        sp.setText(item.getDescription());
        sp.setImageUrl(item.getImgUrl());
        sp.setTitleUrl(item.getLink()); // 标题的超链接
        Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
        if (qq.isClientValid()) {
            doSharePlatform(qq,tag);
            qq.share(sp);
        } else {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        }
        shareDialog.dismiss();
    }

    /**
     * Shares the item to QZone, using the item's link as the title link, and answers the page on
     * success through doSharePlatform.
     */
    private void ShareQzone(final int tag) {
        QZone.ShareParams sp = new QZone.ShareParams();
        if (sp == null) {
            Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            sp.setTitle(item.getTitle());
            sp.setText(item.getDescription());
            sp.setImageUrl(item.getImgUrl());
            sp.setTitleUrl(item.getLink()); // 标题的超链接
            Platform qzone = ShareSDK.getPlatform(this, QZone.NAME);
            if (qzone.isClientValid()) {
                doSharePlatform(qzone,tag);
                qzone.share(sp);
            } else {
                Toast.makeText(this, "您尚未安装QQ", Toast.LENGTH_SHORT).show();
            }
            shareDialog.dismiss();
        }
    }

    /**
     * Sets one listener on the platform. On success it logs, shows a toast and, if the item has a
     * callback, calls it with a success result labelled by tag; on error or cancel it only shows a
     * toast.
     */
    private void doSharePlatform(Platform platform,final int tag) {
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                TCAgent.onEvent(mContext, "分享成功", "分享成功");
                Toast.makeText(ComWebActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                // Tag to label: 0 WX, 1 WXCircle, 2 Sina, 3 QQ, 4 Qzone. Any other tag sends no
                // reply. For example, tag 3 gives javascript:cb(json) with the platform set to QQ
                // when the item's callback is cb.
                switch (tag) {
                    case 0:
                        ShareWebVO shareWebVO = new ShareWebVO();
                        shareWebVO.setSuccess(true);
                        ShareItemWebVO shareItemWebVO = new ShareItemWebVO();
                        shareItemWebVO.setPlantform("WX");
                        shareWebVO.setResult(shareItemWebVO);
                        String webResponseVOString = JSON.toJSONString(shareWebVO);
                        // With no callback in the item the share still counts as done, but the
                        // page gets no reply.
                        if (item.getCallback() != null) {
                            String call = "javascript:" + item.getCallback() + "(" + webResponseVOString + ")";
                            mWebView.loadUrl(call);
                        }
                        break;
                    case 1:
                        ShareWebVO shareWebVO1 = new ShareWebVO();
                        shareWebVO1.setSuccess(true);
                        ShareItemWebVO shareItemWebVO1 = new ShareItemWebVO();
                        shareItemWebVO1.setPlantform("WXCircle");
                        shareWebVO1.setResult(shareItemWebVO1);
                        String webResponseVOString1 = JSON.toJSONString(shareWebVO1);
                        if (item.getCallback() != null) {
                            String call = "javascript:" + item.getCallback() + "(" + webResponseVOString1 + ")";
                            mWebView.loadUrl(call);
                        }
                        break;
                    case 2:
                        ShareWebVO shareWebVO2 = new ShareWebVO();
                        shareWebVO2.setSuccess(true);
                        ShareItemWebVO shareItemWebVO2 = new ShareItemWebVO();
                        shareItemWebVO2.setPlantform("Sina");
                        shareWebVO2.setResult(shareItemWebVO2);
                        String webResponseVOString2 = JSON.toJSONString(shareWebVO2);
                        if (item.getCallback() != null) {
                            String call = "javascript:" + item.getCallback() + "(" + webResponseVOString2 + ")";
                            mWebView.loadUrl(call);
                        }
                        break;
                    case 3:
                        ShareWebVO shareWebVO3 = new ShareWebVO();
                        shareWebVO3.setSuccess(true);
                        ShareItemWebVO shareItemWebVO3 = new ShareItemWebVO();
                        shareItemWebVO3.setPlantform("QQ");
                        shareWebVO3.setResult(shareItemWebVO3);
                        String webResponseVOString3 = JSON.toJSONString(shareWebVO3);
                        if (item.getCallback() != null) {
                            String call = "javascript:" + item.getCallback() + "(" + webResponseVOString3 + ")";
                            mWebView.loadUrl(call);
                        }
                        break;
                    case 4:
                        ShareWebVO shareWebVO4 = new ShareWebVO();
                        shareWebVO4.setSuccess(true);
                        ShareItemWebVO shareItemWebVO4 = new ShareItemWebVO();
                        shareItemWebVO4.setPlantform("Qzone");
                        shareWebVO4.setResult(shareItemWebVO4);
                        String webResponseVOString4 = JSON.toJSONString(shareWebVO4);
                        if (item.getCallback() != null) {
                            String call = "javascript:" + item.getCallback() + "(" + webResponseVOString4 + ")";
                            mWebView.loadUrl(call);
                        }
                        break;
                    default:
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Failure and cancel are reported only by a toast; the page's callback is not
                // called for them.
                Toast.makeText(ComWebActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(ComWebActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies the item's link to the clipboard and answers the page immediately with platform Copy,
     * since copying has no asynchronous result to wait for.
     */
    private void ShareCopy() {
        CopyBoard.copy(item.getLink(), this);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        ShareWebVO shareWebVO = new ShareWebVO();
        shareWebVO.setSuccess(true);
        ShareItemWebVO shareItemWebVO = new ShareItemWebVO();
        shareItemWebVO.setPlantform("Copy");
        shareWebVO.setResult(shareItemWebVO);
        String webResponseVOString = JSON.toJSONString(shareWebVO);
        if (item.getCallback() != null) {
            String call = "javascript:" + item.getCallback() + "(" + webResponseVOString + ")";
            mWebView.loadUrl(call);
        }
        shareDialog.dismiss();
    }

    /**
     * Created along with the activity but used only after setWebStyle registers it; by then
     * setControl has assigned webProgress.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.d("-------标题----" + title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100. At 100 the image block is lifted once and the bar is
            // hidden; any lower value shows the bar again if it was hidden.
            webProgress.setProgress(newProgress);
            if (newProgress == 100) {
                if (blockLoadingNetworkImage) {
                    mWebView.getSettings().setBlockNetworkImage(false);
                    blockLoadingNetworkImage = false;
                }
                LogUtil.d("-------页面加载完成----");
                webProgress.setVisibility(View.GONE);
            } else {
                // A page that starts loading after an earlier one finished brings the hidden bar
                // back into view.
                if (View.GONE == webProgress.getVisibility()) {
                    webProgress.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Methods the page calls as window.AndroidJS.name(json). Each argument is a JSON string naming
     * a callback, and each reply is delivered by running javascript:callback(resultJson) in the
     * WebView.
     */
    class JsObject {
        private Context context;

        public JsObject(Context context) {

            this.context = context;
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            // Bridge methods are invoked on a WebView background thread, so all view work and
            // loadUrl calls are moved onto the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A Gson instance with the Timestamp adapter and date format is built for each
                    // call. The argument is expected to be a JSON object holding title and
                    // callback.
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    TitleVO titleVO = gson.fromJson(title, TitleVO.class);
                    titleName.setText(titleVO.getTitle());
                    WebResponseVO webResponseVO = new WebResponseVO(true, null);
                    String webResponseVOString = JSON.toJSONString(webResponseVO);
                    // With callback setTitleDone the page receives javascript:setTitleDone({...}),
                    // where the object is the fastjson form of a successful WebResponseVO.
                    String call = "javascript:" + titleVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);

                }
            });

        }

        @JavascriptInterface
        public void showLoading(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                    // Shows the activity's loading dialog and confirms to the page at once;
                    // hideLoading is the matching call that closes it.
                    showDialog("加载中...");
                    WebResponseVO webResponseVO = new WebResponseVO(true, null);
                    String webResponseVOString = JSON.toJSONString(webResponseVO);
                    String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);
                }
            });

        }

        @JavascriptInterface
        public void hideLoading(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                    // Closes the loading dialog opened by showLoading, then confirms to the page.
                    dismiss();
                    WebResponseVO webResponseVO = new WebResponseVO(true, null);
                    String webResponseVOString = JSON.toJSONString(webResponseVO);
                    String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);
                }
            });

        }

        @JavascriptInterface
        public void goBack(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                    mWebView.goBack();
                    WebResponseVO webResponseVO = new WebResponseVO(true, null);
                    String webResponseVOString = JSON.toJSONString(webResponseVO);
                    String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);
                }
            });

        }

        @JavascriptInterface
        public void getGeoLocation(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The reply comes later, from initLocation's HTTP callback, instead of being
                    // sent inside this runnable.
                    initLocation(callback);
                }
            });


        }

        @JavascriptInterface
        public void goToView(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The argument names a target view and a callback. Each known name opens one
                    // native screen, and the page is then told success.
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    GoToViewVO callbackVO = gson.fromJson(callback, GoToViewVO.class);
                    // Without a view name nothing opens and no reply is sent.
                    if (callbackVO.getView() != null) {
                        if (callbackVO.getView().equals("login")) {
                            Intent intent = new Intent(ComWebActivity.this, LoginAtyNew.class);
                            intent.putExtra("fromWeb", true);
                            intent.putExtra("fromAd", fromAd);
                            // Cached user info is cleared before the login screen starts, so the
                            // app counts as logged out while it is shown.
                            CommCache.clearUserInfo(mContext);
                            showToast("请先登录", Toast.LENGTH_SHORT);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("auth")) {
                            Intent intent = new Intent(ComWebActivity.this, AuthAty.class);
                            // Reads authStatus from the cached user info, so this view expects a
                            // logged-in user.
                            intent.putExtra("statusCode", CommCache.getUserInfo(ComWebActivity.this).getAuthStatus());
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("maintenance")) {
                            Intent intent = new Intent(ComWebActivity.this, VinInquiryAty.class);
                            intent.putExtra("fromBanner", fromBanner);
                            intent.putExtra("fromAD", true);
                            intent.putExtra("fromIndex", fromIndex);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("createShop")) {
                            Intent intent = new Intent(ComWebActivity.this, ShopEstablishAty.class);
                            intent.putExtra("isUserHasShop", false);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("myScore")) {
                            Intent intent = new Intent(ComWebActivity.this, PointsAty.class);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("autoMng")) {
                            Intent intent = new Intent(ComWebActivity.this, CarManageAty.class);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("publishCar")) {
                            Intent intent = new Intent(ComWebActivity.this, CarIssueAty.class);
                            intent.putExtra("isDirectOnShelf", 1);
                            intent.putExtra("isIssue", true);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("coupon")) {
                            Intent intent = new Intent(ComWebActivity.this, CouponAty.class);
                            startActivity(intent);
                        } else if (callbackVO.getView().equals("quote")) {
                            Intent intent = new Intent(ComWebActivity.this, FastEvaluationAty.class);
                            startActivity(intent);
                        }
                        // This reply is sent for any non-null view name, including names that
                        // match none of the branches above.
                        WebResponseVO webResponseVO = new WebResponseVO(true, null);
                        String webResponseVOString = JSON.toJSONString(webResponseVO);
                        String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                        mWebView.loadUrl(call);
                    }
                }
            });
        }

        @JavascriptInterface
        public void toast(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // Shows the message as a short toast and confirms to the page.
                    ToastVO toastVO = gson.fromJson(json, ToastVO.class);
                    Toast.makeText(ComWebActivity.this, (toastVO.getMessage()), Toast.LENGTH_SHORT).show();
                    WebResponseVO webResponseVO = new WebResponseVO(true, null);
                    String webResponseVOString = JSON.toJSONString(webResponseVO);
                    String call = "javascript:" + toastVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);
                }
            });

        }

        @JavascriptInterface
        public void share(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // Replaces any previous item, so the dialog built below shares the data from
                    // this call.
                    item = gson.fromJson(json, ShareItemSummaryWebVO.class);
                    shareDialog = new ShareDialog(ComWebActivity.this);
                    shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    });
                    shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
                        @Override
                        public void click(Integer i) {
                            //微信
                            switch (i) {
                                // Index 0 answers the page at once with platform weixin, whether
                                // or not WeChat is installed. ShareWX also sets up a reply
                                // labelled WX for when the share completes.
                                case 0:
                                    ShareWX(0);
                                    ShareWebVO shareWebVO = new ShareWebVO();
                                    shareWebVO.setSuccess(true);
                                    ShareItemWebVO shareItemWebVO = new ShareItemWebVO();
                                    shareItemWebVO.setPlantform("weixin");
                                    shareWebVO.setResult(shareItemWebVO);
                                    String webResponseVOString = JSON.toJSONString(shareWebVO);
                                    String call = "javascript:" + item.getCallback() + "(" + webResponseVOString + ")";
                                    mWebView.loadUrl(call);
                                    break;
                                //微信朋友圈
                                case 1:
                                    ShareWXCircle(1);
                                    break;
                                //微博
                                case 2:
                                    ShareSina(2);
                                    break;
                                //QQ
                                case 3:
                                    ShareQQ(3);
                                    break;
                                //QQ空间
                                case 4:
                                    ShareQzone(4);
                                    break;
                                //复制
                                case 5:
                                    ShareCopy();
                                    break;
                                default:
                            }
                        }
                    });
                }
            });

        }

        /**
         * Answers with the cached user. Login is true only when CommCache holds user info; then
         * id, name, phone, avatar and the stored token are included.
         */
        @JavascriptInterface
        public void getUserInfo(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                    WebUserResponseVO webUserResponseVO = new WebUserResponseVO();
                    webUserResponseVO.setSuccess(true);
                    UserResponseVO userResponseVO = new UserResponseVO();
                    if (CommCache.getUserInfo(ComWebActivity.this) != null) {
                        UserInfo userInfo = CommCache.getUserInfo(ComWebActivity.this);
                        userResponseVO.setUserId(userInfo.getUserId());
                        userResponseVO.setUserName(userInfo.getUserName());
                        userResponseVO.setPhone(userInfo.getPhone());
                        userResponseVO.setAvatar(userInfo.getAvatar());
                        userResponseVO.setToken(SharedPreferencesUtil.getString(ComWebActivity.this, "TOKEN", ""));
                        // shopId is copied only when present, so users without a shop send no shop
                        // id.
                        if (userInfo.getShopId() != null) {
                            userResponseVO.setShopId(userInfo.getShopId());
                        }
                        userResponseVO.setLogin(true);
                    } else {
                        userResponseVO.setLogin(false);
                    }
                    webUserResponseVO.setResult(userResponseVO);
                    String webResponseVOString = JSON.toJSONString(webUserResponseVO);
                    String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);
                }
            });

        }

        /**
         * Answers with the app version name, the device id, the network state code and the stored
         * token.
         */
        @JavascriptInterface
        public void getDeviceInfo(final String callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                    WebDeviceResponseVO webDeviceResponseVO = new WebDeviceResponseVO();
                    DeviceVO deviceVO = new DeviceVO();
                    webDeviceResponseVO.setSuccess(true);
                    String appVersion = DeviceInfo.getVersionName(ComWebActivity.this);
                    // The osVersion value is the cloud device id and the model joined by #; for id
                    // abc and model X1 it becomes abc#X1.
                    String osVersion = MyApplication.cloudDeviceId + "#" + DeviceInfo.getMODEL();
                    String deviceId = MyApplication.cloudDeviceId;
                    // The network type is the integer from NetUtils.getNetworkState, passed to the
                    // page as is.
                    int networkType = NetUtils.getNetworkState(ComWebActivity.this);
                    deviceVO.setAppVersion(appVersion);
                    deviceVO.setOsVersion(osVersion);
                    deviceVO.setDeviceId(deviceId);
                    deviceVO.setDeviceId(deviceId);
                    deviceVO.setNetworkType(networkType);
                    deviceVO.setToken(SharedPreferencesUtil.getString(ComWebActivity.this, "TOKEN", ""));
                    webDeviceResponseVO.setResult(deviceVO);
                    String webResponseVOString = JSON.toJSONString(webDeviceResponseVO);
                    String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                    mWebView.loadUrl(call);
                }
            });

        }

        /**
         * Lets the page put its own icon on the top-right button. When type is share, a click
         * opens the share dialog for the data in the same message.
         */
        @JavascriptInterface
        public void setTopRightButton(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightLayout.setVisibility(View.VISIBLE);
                    Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    RightButtonWebVO rightButtonWebVO = gson.fromJson(json, RightButtonWebVO.class);
                    // Glide loads the icon asynchronously into rightImage, tied to this activity's
                    // lifecycle.
                    Glide.with(ComWebActivity.this).load(rightButtonWebVO.getIcon()).into(rightImage);
                    ShareWebVO rightVO = new ShareWebVO();
                    rightVO.setSuccess(true);
                    rightVO.setResult(null);
                    String rightString = JSON.toJSONString(rightVO);
                    // The page is answered before the type is checked. Only type share changes the
                    // click behaviour; for any other type, whatever listener rightLayout already
                    // had stays in place.
                    String call = "javascript:" + rightButtonWebVO.getCallback() + "(" + rightString + ")";
                    mWebView.loadUrl(call);
                    if (rightButtonWebVO.getType().equals("share")) {
                        // The share data is captured now, so a click later shares this item unless
                        // another share or setTopRightButton call has replaced it in the meantime.
                        item = rightButtonWebVO.getData();
                        rightLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareDialog = new ShareDialog(ComWebActivity.this);
                                shareDialog.setCancleLayoutOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareDialog.dismiss();
                                    }
                                });
                                shareDialog.setOnShareClickListener(new ShareDialog.ShareClickListener() {
                                    @Override
                                    public void click(Integer i) {
                                        switch (i) {
                                            case 0:
                                                //微信
                                                ShareWX(0);
                                                ShareWebVO shareWebVO = new ShareWebVO();
                                                shareWebVO.setSuccess(true);
                                                ShareItemWebVO shareItemWebVO = new ShareItemWebVO();
                                                shareItemWebVO.setPlantform("weixin");
                                                shareWebVO.setResult(shareItemWebVO);
                                                String webResponseVOString = JSON.toJSONString(shareWebVO);
                                                if (item.getCallback() != null) {
                                                    String call = "javascript:" + item.getCallback() + "(" + webResponseVOString + ")";
                                                    mWebView.loadUrl(call);
                                                }
                                                break;
                                            //微信朋友圈
                                            case 1:
                                                ShareWXCircle(1);
                                                break;
                                            //微博
                                            case 2:
                                                ShareSina(2);
                                                break;
                                            //QQ
                                            case 3:
                                                ShareQQ(3);
                                                break;
                                            //QQ空间
                                            case 4:
                                                ShareQzone(4);
                                                break;
                                            //复制
                                            case 5:
                                                ShareCopy();
                                                break;
                                            default:
                                        }
                                    }
                                });
                            }
                        });
                    }

                }
            });

        }
    }


    /**
     * Handles the two title-bar texts. The left text steps back in WebView history when possible;
     * the close text always leaves the screen.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.WebTitleLeftText:

                // Only when there is no history to step back through does the left text leave the
                // screen.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (fromAd) {
                        mIntent.setClass(ComWebActivity.this, MainAty.class);
                        mIntent.putExtra("fromLogin", fromLogin);
                        startActivity(mIntent);
                    }
                    finish();
                }
                break;
            // Close skips WebView history and finishes at once; launches from an ad go to MainAty
            // first.
            case R.id.webColoseText:
                if (fromAd) {
                    mIntent.setClass(ComWebActivity.this, MainAty.class);
                    mIntent.putExtra("fromLogin", fromLogin);
                    startActivity(mIntent);
                }
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Any back key that reaches the activity finishes it, since WebView history was handled
     * earlier by the WebView's key listener. Other keys return false and are not passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        Intent mIntent = new Intent();
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (fromAd) {
                mIntent.setClass(ComWebActivity.this, MainAty.class);
                startActivity(mIntent);
            }
            finish();
            flag = true;
        }
        return flag;
    }

    // MWebViewClient用于设置h5页面被拦截并处理(若不指定，则为其他的浏览器去响应请求)
    class MyWebViewClient extends WebViewClient {
        /**
         * Decides for each link: tel: goes to the dialer, an http link to another host opens
         * outside the app, and anything else loads here. True is returned in every case, so the
         * WebView never loads the link by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            LogUtil.d("-------shouldOverrideUrlLoading----" + requestUrl);
            // The link is kept in mTelPhoneUrl because, when permission must be requested, dialing
            // happens later in onRequestPermissionsResult.
            if (!TextUtils.isEmpty(requestUrl) && requestUrl.startsWith("tel:")) {
                mTelPhoneUrl = requestUrl;
                // CALL_PHONE is requested even though callPhone uses ACTION_DIAL; dialing waits
                // for a grant.
                if (ContextCompat.checkSelfPermission(ComWebActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ComWebActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);

                } else {
                    //已有权限，打开拨号界面
                    callPhone();
                }
            } else if (requestUrl.startsWith("http") && !TextUtils.equals(Uri.parse(requestUrl).getHost(), Uri.parse(url).getHost())) {
                // A page of another site opens in the browser, out of reach of the AndroidJS bridge.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl)));
            } else {
                mWebView.loadUrl(requestUrl);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        /**
         * After each page finishes, this stops the refresh indicator, shows the close text only
         * when there is history, and sets window.isJsBridgeReady so the page knows AndroidJS is
         * ready.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            swipeToLoadLayout.setRefreshing(false);
            if (mWebView.canGoBack()) {
                webColoseText.setVisibility(View.VISIBLE);
            } else {
                webColoseText.setVisibility(View.INVISIBLE);
            }

            SharedPreferencesUtil.getString(mContext, "TOKEN",
                    "");

            // The flag is set on every finished page, because each new document starts without it.
            mWebView.loadUrl("javascript:window.isJsBridgeReady=true");
            super.onPageFinished(view, url);

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            LogUtil.d("-----onReceivedError-----------" + errorCode + ":::"
                    + description);

            // The whole web area is hidden in favour of the failure layout; nothing in this class
            // shows it again.
            swipeToLoadLayout.setVisibility(View.GONE);
            comWebConnetFailed.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * Cancelling the request means a page with any certificate error does not load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时取消加载
            handler.cancel();
        }

    }


    private void setLastUpdateTime() {

        formatDateTime(System.currentTimeMillis());
    }

    //更新"最后刷新"的时间显示
    private String formatDateTime(long time) {
        // Zero gives an empty string, not a date at the epoch.
        if (0 == time) {
            return "";
        }

        // For example, 5 March at 14:07 local time formats as 03-05 14:07.
        return mDateFormat.format(new Date(time));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
     * mTelPhoneUrl must already hold the tel: link.
     */
    public void callPhone() {
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_DIAL);
        mIntent.setData(Uri.parse(mTelPhoneUrl));
        startActivity(mIntent);
    }

    /**
     * Only the CALL_PHONE request is handled here; other codes go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty result array, as when the request is interrupted, or a denial, leaves
                // the call undone with no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Runs delayed work on the main thread. Only HANDLER_LOADING_DELY has a case, and it reloads
     * the page setup.
     */
    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        /**
         * The weak reference keeps queued messages from holding the activity alive; once the
         * activity is collected, messages are ignored.
         */
        private WeakReference<ComWebActivity> mWeakReference;

        private MyHandler(ComWebActivity comWebActivity) {
            mWeakReference = new WeakReference<>(comWebActivity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, then the message code is checked, as long as the
            // activity is still reachable.
            super.dispatchMessage(msg);
            if (mWeakReference != null && mWeakReference.get() != null) {

                ComWebActivity activity = mWeakReference.get();
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case HANDLER_LOADING_DELY:
                        setWebStyle();
                        break;
                }
            }
        }
    }

    /**
     * Passes 1000 to VibratorUtil.vibrate for this activity.
     */
    private void vibration() {
        VibratorUtil.vibrate(this, 1000);
    }

    /**
     * Answers the page with success false and no location data. It runs on the UI thread because
     * it can be called from the HTTP callback thread.
     */
    private void notifyLocationFailed(final String callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page may have been left while the lookup ran; onDestroy has then dropped the web view.
                if (mWebView == null) return;
                Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                WebLocationResponseVO webLocationResponseVO = new WebLocationResponseVO();
                webLocationResponseVO.setSuccess(false);
                String webResponseVOString = JSON.toJSONString(webLocationResponseVO);
                mWebView.loadUrl("javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")");
            }
        });
    }

    // 通过百度IP定位获取经纬度，并回调给页面 (the service's address is the IP_LOCATION_URL setting)
    public void initLocation(final String callback) {
        // A new OkHttpClient is created for each request. The base address comes from the
        // IP_LOCATION_URL preference, falling back to the ip_location_url string resource, and a
        // fixed query string is appended.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(SharedPreferencesUtil.getString(this, "IP_LOCATION_URL", getString(R.string.ip_location_url)) + "?ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1_FINGERPRINT;com.rennoria.huracan&coor=bd09ll")
                .build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request off the UI thread; both callbacks arrive on OkHttp's thread, so
        // all page replies are moved back onto the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, such as no connection or a timeout, give the page a failure
                // reply instead of leaving its callback waiting.
                notifyLocationFailed(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse fires for any HTTP status, so an error page's body is parsed like any
                // other and only the checks below reject it.
                final String htmlStr = response.body().string();
                Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                LocationVO locationVO = gson.fromJson(htmlStr, LocationVO.class);
                // A body without content or without a point is reported as a failure and leaves
                // latitude and longitude unchanged.
                if (locationVO == null || locationVO.getContent() == null || locationVO.getContent().getPoint() == null) {
                    notifyLocationFailed(callback);
                    return;
                }
                // The point's y value becomes latitude and its x value becomes longitude, so y
                // 31.2 and x 121.4 give latitude 31.2 and longitude 121.4.
                latitude = locationVO.getContent().getPoint().getY();
                longitude = locationVO.getContent().getPoint().getX();
                Log.i("jjq", "lat:" + latitude);
                Log.i("jjq", "lon:" + longitude);
                // The coordinates are read inside the runnable, so the page gets the latitude and
                // longitude set just above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView == null) return;
                        Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter()).setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                        CallbackVO callbackVO = gson.fromJson(callback, CallbackVO.class);
                        WebLocationResponseVO webLocationResponseVO = new WebLocationResponseVO();
                        webLocationResponseVO.setSuccess(true);
                        GeoLocationVO geoLocationVO = new GeoLocationVO();
                        geoLocationVO.setLatitude(latitude);
                        geoLocationVO.setLongitude(longitude);
                        webLocationResponseVO.setData(geoLocationVO);
                        String webResponseVOString = JSON.toJSONString(webLocationResponseVO);
                        String call = "javascript:" + callbackVO.getCallback() + "(" + webResponseVOString + ")";
                        mWebView.loadUrl(call);
                    }
                });
            }
        });
    }


}
