/*
 * Runs the launch screen. onCreate starts an ad request and a one-second fade of the launch image,
 * and when the fade ends the app checks for an update if a network is connected, or goes straight
 * to intoHome. The update response leads to home, to an optional update dialog or to a
 * non-cancelable forced one. Accepting an update downloads the package on a worker thread, which
 * reports progress, completion or failure through the main-thread handler; the handler updates the
 * progress dialog, launches the installer or falls back to intoHome. intoHome picks the next
 * screen from first-run state, whether the ad response has arrived, stored user info and how long
 * ago the last login was.
 */
package com.rennoria.huracan.presenter.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.AdvBean;
import com.rennoria.huracan.data.bean.CheckUpdateGsonBean;
import com.rennoria.huracan.data.bean.CommonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.UpdateDialog;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @Description:    应用入口界面
 */
public class EntranceAty extends BaseActivity implements EasyPermissions.PermissionCallbacks  {
    /**
     * Message codes handled by handler; checkUpdate and loadFile post them so that dialog,
     * progress and navigation work happens inside handleMessage.
     */
    private static final int HANDLER_KEY_CHECKUPDATE_OK = 1;
    private static final int UPDATA_CLIENT_FORCE = 2;
    private static final int HANDLER_KEY_LOADING_APK = 3;
    private static final int HANDLER_KEY_LOADING_APK_FINISH = 4;
    private static final int HANDLER_KEY_LOADING_APK_FAILED = 5;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            "android.permission.WRITE_EXTERNAL_STORAGE" };
    /**
     * Request code passed to EasyPermissions when asking for storage access before a download.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 10;
    /**
     * Last download percentage received by the handler; it is static, so every instance shares it.
     */
    public static int loading_process;

    @Bind(R.id.launchImage)
    ImageView launchImage;

    /**
     * Filled by checkUpdate's success callback before either update dialog can appear; the
     * download thread reads it as the package URL.
     */
    private String downUrl;

    private String desc;

    private String apkVersion;
    /**
     * Holds the VERSIONNAME preference, or the installed version name if that preference is unset.
     * A recommended update overwrites the preference with the advertised version, so the next
     * launch finds them equal and skips the prompt.
     */
    private String currentVersion;
    private long lastDate;//上次登录数据
    /**
     * Only getAdv's callback sets this to true. intoHome reads it, so the ad screen appears only
     * if that response arrived before intoHome runs.
     */
    private boolean hasAd = false;//是否含有轮播图
    /**
     * focUpdateBuilder and the three progress views are created by forceUpdate and read by the
     * handler's progress case, which skips its work while updateDonwProgress is still null.
     */
    private Dialog focUpdateBuilder;
    private ProgressBar updateDonwProgress;
    private TextView updateProgressTipText;
    private TextView updateLoadingTipText;
    private boolean isPause = false;
    /**
     * Set when the forced dialog is requested; onPermissionsDenied reads it to decide whether an
     * ordinary denial may continue into the app.
     */
    private boolean isForceUpdate = false;
    //轮播图数据
    private AdvBean.DataBean advInfo;
    /**
     * Created in a field initializer, which runs on the main thread when the activity is
     * constructed. handleMessage therefore runs there, even for messages sent from the download
     * thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_KEY_CHECKUPDATE_OK:
                    showUpdataDialog();
                    break;
                case UPDATA_CLIENT_FORCE:
                    isForceUpdate = true;
                    showUpdataDialogForce();
                    break;
                case HANDLER_KEY_LOADING_APK:
                    loading_process = msg.arg1;
                    if (updateDonwProgress != null) {
                        updateDonwProgress.setProgress(loading_process);
                        updateProgressTipText.setText("下载进度" + loading_process + "%");
                        // The dialog closes only when a message reports exactly 100; loadFile's
                        // throttling decides whether such a message is ever sent.
                        if (loading_process == 100) {
                            updateLoadingTipText.setText("更新完成");
                            if (focUpdateBuilder.isShowing()) {
                                focUpdateBuilder.dismiss();
                            }
                        }
                    }
                    break;
                case HANDLER_KEY_LOADING_APK_FINISH:
                    LogUtil.d("====安装apk=HANDLER_KEY_LOADING_APK_FINISH==");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Clears the pending-update flag, because the package finished downloading and
                    // passed the signature check.
                    SharedPreferencesUtil.saveData(mContext, "ISHASUPDATE", false);
                    //如果版本更新就存储一次，下次进来就告诉欢迎页
                    SharedPreferencesUtil.saveData(mContext, "isFirstRun", true);
                    // Hands the file that loadFile wrote, at the same external-storage path, to
                    // the package installer in a new task, then closes this screen.
                    intent.setDataAndType(Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "cdsq-business.apk")),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case HANDLER_KEY_LOADING_APK_FAILED:
                    // Marks an update as still pending, shows a toast and continues into the app.
                    // This happens even when the download was for a forced update.
                    SharedPreferencesUtil.saveData(mContext, "ISHASUPDATE", true);
                    String error = msg.getData().getString("error");
                    Toast.makeText(EntranceAty.this, "下载失败", Toast.LENGTH_SHORT).show();
                    intoHome();
                    break;
            }
        }

        ;
    };

    public EntranceAty() {
        super(R.layout.activity_entrance);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸状态栏
        WindowsConroller.setTranslucentWindows(this);
        // An entrance started on top of an existing task, rather than as its root, just closes.
        // The ad request, animation and update check therefore run only when this screen starts
        // the task.
        if (!isTaskRoot()) {
            finish();
        } else {
            //渠道统计
            TCAgent.onEvent(mContext, "进入车到山前商家版", "进入车到山前商家版");
            getAdv();//加载轮播广告页
            // Starts the fade whose end triggers the update check; the ad request above runs at
            // the same time, so either can finish first.
            setListener();

            // Reading this after setListener is still in time. checkUpdate is its only reader, and
            // it starts only when the one-second fade ends.
            currentVersion = SharedPreferencesUtil.getString(mContext, "VERSIONNAME", DeviceInfo.getVersionName(mContext));
            LogUtil.d("------currentVersion--------" + currentVersion);
        }

    }

    /**
     * 获取广告轮播图接口
     */
    private void getAdv() {

        // Posts an empty JSON body. Only a success code of 1 with non-null data marks an ad as
        // available; failures and errors are ignored, so a missing ad never holds up the launch.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.GET_ADV.getApiName(),
                "2", HTTP_REQUEST.GET_ADV.getApiMethod(),
                jsonObject,
                new ModelCallBack<AdvBean>() {
                    @Override
                    public void onSuccess(AdvBean o) {
                        int success = o.getSuccess();
                        if (success == 1) {
                            if (o.getData() != null) {
                                hasAd = true;
                                advInfo = o.getData();
                                LogUtil.d("-------广告信息-----" + advInfo.toString());
                            }
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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

    /**
     * 校验更新
     */
    private void checkUpdate() {
        // Each failure path (error, failure, or a success value other than "1") goes to intoHome,
        // so the launch continues when the check cannot be made.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CHECK_UPDATE.getApiName(),
                "2", HTTP_REQUEST.CHECK_UPDATE.getApiMethod(),
                jsonObject,
                new ModelCallBack<CheckUpdateGsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        intoHome();
                    }

                    @Override
                    public void onSuccess(CheckUpdateGsonBean checkVersionGsonBean) {
                        String success = checkVersionGsonBean.getSuccess();
                        LogUtil.d("是否有更新----" + success);
                        // success arrives as a string here, unlike the integer in the other
                        // responses; null counts the same as no update.
                        if (success != null && success.equals("1")) {
                            //描述
                            desc = checkVersionGsonBean.getData().getVersionDescription();
                            int forceupdate = checkVersionGsonBean.getData().getForceUpdate();
                            downUrl = checkVersionGsonBean.getData().getApkUrl();
                            apkVersion = checkVersionGsonBean.getData().getLatestVersion();
                            LogUtil.d("------apkVersion--------" + apkVersion);
                            int hasNew = checkVersionGsonBean.getData().getHasNewerVersion();
                            LogUtil.d("-----forceupdate---" + forceupdate);
                            //forceupdate 这个字段为1时，不跳过弹框，直接封停，其余状态忽视
                            if (forceupdate == 0) {
                                //forceupdate 这个字段为0表示不强制更新，
                                // 如果此时hasNewerVersion为0，进入到主页
                                if (hasNew == 0) {
                                    intoHome();//进入主页
                                    SharedPreferencesUtil.saveData(mContext, "ISHASUPDATE", false);
                                } else {
                                    //有推荐更新
                                    SharedPreferencesUtil.saveData(mContext, "VERSIONNAME", apkVersion);
                                    SharedPreferencesUtil.saveData(mContext, "ISHASUPDATE", true);
                                    // 如果hasNewerVersion为1，提醒用户更新
                                    if (currentVersion.equals(apkVersion)) {
                                        intoHome();//进入主页
                                    } else {
                                        Message msg = new Message();
                                        msg.what = HANDLER_KEY_CHECKUPDATE_OK;
                                        handler.sendMessage(msg);
                                    }
                                }
                            } else if (forceupdate == 1) {
                                //强制更新
                                Message msg = new Message();
                                // The handler sets isForceUpdate before it builds the forced
                                // dialog.
                                msg.what = UPDATA_CLIENT_FORCE;
                                handler.sendMessage(msg);
                            }

                        } else {
                            intoHome();//进入主页
                            SharedPreferencesUtil.saveData(mContext, "ISHASUPDATE", false);
                            ErrorUtil.dealError(mContext, checkVersionGsonBean.getErrorCode(), checkVersionGsonBean.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure() {
                        intoHome();
                    }
                });

    }

    /**
     * 显示更新对话框
     */
    protected void showUpdataDialog() {
        // Neither dialog is shown while the activity is paused; onResume resets isPause.
        if (!isPause) {
            // Back press can close this dialog, touches outside it cannot.
            UpdateDialog submitIssueDialog = new UpdateDialog(this);
            submitIssueDialog.setCancelable(true);
            submitIssueDialog.setCanceledOnTouchOutside(false);
            submitIssueDialog.setTitleText(getResources().getString(R.string.update_title_tips));
            submitIssueDialog.setLeftTextColor(getResources().getColor(R.color.base));
            submitIssueDialog.setLeftText(getResources().getString(R.string.update_no));
            submitIssueDialog.setRightText(getResources().getString(R.string.update_ok));
            submitIssueDialog.setContentText(desc);
            submitIssueDialog.setRightClickListener(new UpdateDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(UpdateDialog customDialog) {
                    customDialog.dismiss();
                    // From Android 6.0, storage permissions must be granted at runtime before the
                    // download starts; older versions grant them at install time and download
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        verifyStoragePermissions(EntranceAty.this);
                    } else {
                        forceUpdate();
                    }
                }
            });
            submitIssueDialog.setLeftClickListener(new UpdateDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(UpdateDialog customDialog) {
                    customDialog.dismiss();
                    // Declining the optional update continues into the app as if no update
                    // existed.
                    intoHome();
                }
            });

            submitIssueDialog.show();
        }

    }

    /**
     * 显示更新对话框
     */
    private void showUpdataDialogForce() {
        if (!isPause) {
            // Same dialog with a single button and no cancel, so starting the download is the only
            // way forward from it.
            UpdateDialog submitIssueDialog = new UpdateDialog(this);
            submitIssueDialog.setCancelable(false);
            submitIssueDialog.setCanceledOnTouchOutside(false);
            submitIssueDialog.setTitleText(getResources().getString(R.string.update_title_tips));
            submitIssueDialog.setLeftText(getResources().getString(R.string.update_ok));
            submitIssueDialog.setLeftTextColor(getResources().getColor(R.color.base));
            submitIssueDialog.setContentText(desc);
            submitIssueDialog.setLeftClickListener(new UpdateDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(UpdateDialog customDialog) {
                    customDialog.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        verifyStoragePermissions(EntranceAty.this);
                    } else {
                        forceUpdate();
                    }
                }
            });

            submitIssueDialog.show();
        }

    }

    private void forceUpdate() {
        // Builds the progress dialog before starting the worker thread. The fields that the
        // handler's progress case reads are therefore set before any progress message can arrive.
        View ll = LayoutInflater.from(this).inflate(R.layout.view_loading_apk,
                null);
        updateDonwProgress = (ProgressBar) ll.findViewById(R.id.updateDonwProgress);
        updateProgressTipText = (TextView) ll.findViewById(R.id.updateProgressTipText);
        updateLoadingTipText = (TextView) ll.findViewById(R.id.updateLoadingTipText);

        focUpdateBuilder = new Dialog(this, R.style.custom_dialog);
        focUpdateBuilder.setContentView(ll);
        // Not cancelable, so the user cannot leave the progress dialog while the download runs.
        focUpdateBuilder.setCancelable(false);
        focUpdateBuilder.show();
        // Network and file I/O run off the main thread; results come back only through sendMsg.
        new Thread() {
            public void run() {
                loadFile(downUrl);
            }
        }.start();
    }
    /**
     * 下载解析出来的APK文件
     */
    public void loadFile(String loadUrl) {
        // Streams the URL into a fixed file on external storage and reports progress in steps of
        // about ten percent. The file is accepted only if the signature check passes; any
        // exception becomes a failure message carrying the exception's text.
        HttpURLConnection conn = null;
        BufferedInputStream bin = null;
        OutputStream out = null;
        try {
            // 创建链接
            URL url = new URL(loadUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            // Length in bytes as reported by the server; used as the divisor for every percentage
            // below.
            int file_leng = conn.getContentLength();// 文件大小

            bin = new BufferedInputStream(conn.getInputStream());

            File file = new File(Environment.getExternalStorageDirectory(), "cdsq-business.apk");
            out = new FileOutputStream(file);
            // count is a float so that count * 100 / file_leng is computed in floating point
            // before it is cut to an int.
            byte[] buf = new byte[1024];
            int size = 0;
            float count = 0;
            int loadCount = 0;
            while ((size = bin.read(buf)) != -1) {
                count += size;
                out.write(buf, 0, size);
                // The first read always reports; after that, a report needs percent − 10 ≥
                // loadCount. Example: a 10240-byte file read 1024 bytes at a time reports 10
                // (loadCount becomes 10), then 20 (20 − 10 ≥ 10, loadCount becomes 20), then 30,
                // and so on.
                if (loadCount == 0 || (int) ((count * 100) / file_leng) - 10 >= loadCount) {
                    loadCount += 10;
                    sendMsg(HANDLER_KEY_LOADING_APK, (int) ((count * 100) / file_leng), "");

                }
            }
            // Closed before the signature check so the file is fully written when the package
            // manager parses it. The finally block closes both streams again, and closeQuietly
            // ignores any IOException from that.
            bin.close();
            out.close();
            if (matchesInstalledSignature(file)) {
                sendMsg(HANDLER_KEY_LOADING_APK_FINISH, 0, "");
            } else {
                // A package that fails the check is deleted and reported as a failure, so the
                // installer is launched only for a matching package.
                file.delete();
                sendMsg(HANDLER_KEY_LOADING_APK_FAILED, 0, "");
            }
        } catch (Exception e) {
            sendMsg(HANDLER_KEY_LOADING_APK_FAILED, 0, e.getMessage());
        } finally {
            // Runs on every path, including exceptions thrown before the streams were opened,
            // while they are still null.
            closeQuietly(bin);
            closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    /**
     * Does nothing for null and swallows any IOException from close, so cleanup in a finally block
     * cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Accepts the file only if it parses as a package, carries at least one signature, has this
     * app's package name, and has a signature array equal, element by element, to the installed
     * app's. A NameNotFoundException counts as a mismatch.
     */
    private boolean matchesInstalledSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Packs the code, an integer (a progress percent or 0) and a text under the key "error" into a
     * message for handler. This is how the download thread reaches the main thread.
     */
    private void sendMsg(int flag, int c, String info) {
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = c;
        Bundle bundle = new Bundle();
        bundle.putString("error", info);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    public void setListener() {
        // Fades the launch image from 10% to full opacity over 1000 ms; the listener below drives
        // the rest of the launch.
        final AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(1000);//设置动画持续时间
        launchImage.startAnimation(animation);
        animation.setInterpolator(new DecelerateInterpolator());//设置插入器
        //注册事件
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a connection the update check is skipped entirely, and the app goes
                // straight on to intoHome.
                boolean netStatus = new DeviceInfo(EntranceAty.this).isNetworkConnected();//访问头之前检查网络连接问题
                if (netStatus) {
                    checkUpdate();
                } else {
                    intoHome();
                }
            }
        });
    }

    /**
     * 进入首页
     */
    private void intoHome() {
        //首次安装
        boolean isFirstRun = (boolean) SharedPreferencesUtil.getData(mContext, "isFirstRun", true);
        if (isFirstRun) {
            //首次安装
            Intent mIntent = new Intent();
            mIntent.setClass(this, GuideAty.class);
            startActivity(mIntent);
            finish();
            overridePendingTransition(R.anim.alpha_fade_in_300, R.anim.alpha_fade_out_300);
            Log.d("debug", "第一次运行");
        } else {
            Log.d("debug", "不是第一次运行");
            Intent mIntent = new Intent();
            // Chosen only if getAdv's response arrived first. The ad data is passed in the intent
            // and also cached through CommCache.
            if (hasAd) {
                mIntent.setClass(this, AdvAty.class);
                mIntent.putExtra("advData", advInfo);
                CommCache.saveAdvInfo(mContext, advInfo);
                startActivity(mIntent);
                finish();
                overridePendingTransition(R.anim.alpha_fade_in_300, R.anim.alpha_fade_out_300);
            } else {
                //判断用户信息是否存在，第一次打开无用户信息
                if (CommCache.getUserInfo(mContext) == null) {
                    mIntent.setClass(this, LoginAtyNew.class);
                    startActivity(mIntent);
                    finish();
                    overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
                } else {//若用户信息存在
                    // A missing LOGIN_DATE defaults to the current time, which gives 0 days.
                    lastDate = SharedPreferencesUtil.getLong(mContext, "LOGIN_DATE", System.currentTimeMillis());
                    // CODE_DAYS defaults to 0. In that case validDay is 0, so only a login less
                    // than one whole day old avoids re-login.
                    int codeDay = (int) SharedPreferencesUtil.getData(mContext, "CODE_DAYS", 0);//获取token有效时间
                    long currentDate = System.currentTimeMillis();
                    long diff = currentDate - lastDate;//纪录与上次登录时差
                    // Example with CODE_DAYS 30: validDay is 15. A login 10 days ago opens MainAty
                    // directly, 20 days extends the token and then opens MainAty, and 30 or more
                    // clears the user info and opens login. Days are whole days, rounded down.
                    int validDay = codeDay / 2;
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    LogUtil.d("------------validDay-------" + validDay + "------days-----" + days);
                    //上次登录与现在时间间隔小于一半。直接进入首页
                    if (days <= validDay) {
                        mIntent.setClass(this, MainAty.class);
                        startActivity(mIntent);
                    } else {//如果大于一半但是小于有效期，则延长有效期
                        if (days < codeDay) {
                            // The extension request is not waited for; MainAty opens straight
                            // away, whatever the outcome of the request.
                            extendsCode();
                            mIntent.setClass(this, MainAty.class);
                            startActivity(mIntent);
                        } else {//有效期已过，重新登录

                            // Passes fromEntra to the login screen and clears the stored user info
                            // before opening it.
                            mIntent.putExtra("fromEntra", true);
                            mIntent.setClass(this, LoginAtyNew.class);
                            CommCache.clearUserInfo(mContext);
                            startActivity(mIntent);
                            LogUtil.d("验证码过期");
                        }

                    }
                    // Shared by all three branches above, so this screen always closes once a user
                    // is found.
                    finish();
                    overridePendingTransition(R.anim.alpha_fade_in, R.anim.alpha_fade_out);
                }
            }
        }
    }

    /**
     * 延长有效期接口
     */
    private void extendsCode() {
        // Uses the literal method "GET" rather than a value from HTTP_REQUEST. On success the new
        // LOGIN_DATE restarts the interval that intoHome measures; failures and errors are
        // ignored.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.EXTEND_TOKEN.getApiName(),
                "2", "GET",
                jsonObject,
                new ModelCallBack<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean o) {
                        if (o.getSuccess() == 1) {
                            SharedPreferencesUtil.saveData(mContext, "LOGIN_DATE", System.currentTimeMillis());
                            LogUtil.d("延长验证码有效期");
                        } else {
                            ErrorUtil.dealError(mContext, o.getErrorCode(), o.getErrorMessage());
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


    /**
     * These base-class hooks are left empty; all setup for this screen happens in onCreate.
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

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared again in onResume; a dialog skipped while this flag was set is not posted again
        // afterwards.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void verifyStoragePermissions(Activity activity) {
        // Downloads at once if both storage permissions are already held. Otherwise it asks for
        // them with the rationale text, and the answer arrives in the permission callbacks.
        String[] perms = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            forceUpdate();
        } else {
            EasyPermissions.requestPermissions(activity,
                    getResources().getString(R.string.rationale_storage),
                    REQUEST_EXTERNAL_STORAGE, perms);
        }
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the download; the storage request is the only permission request this screen
        // makes.
        forceUpdate();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog is offered only for permanent denial; an ordinary denial of the
        // optional update continues into the app.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else if (!isForceUpdate) {
            intoHome();
        }
    }

}
