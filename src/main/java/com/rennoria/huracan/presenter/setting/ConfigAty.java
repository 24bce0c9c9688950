/*
 * Settings screen with rows for logout, cache clearing, update checking, the about page and
 * password change, and it also runs the in-app update. checkUpdate sends a request, and its
 * callback stores the description and download URL in fields and then posts a message to handler.
 * handler shows either an optional or a non-cancelable dialog. Accepting leads, after a
 * storage-permission check on Android M and later, to forceUpdate, which shows a blocking progress
 * dialog and runs loadFile on a new thread. loadFile reports progress and its result only through
 * sendMsg, so handler makes every UI change, ending with launching the package installer on the
 * saved file.
 */
package com.rennoria.huracan.presenter.setting;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.callback.ModelCallBack;
import com.welvelia.cgtzhttp.utils.NetUtils;
import com.rennoria.huracan.R;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.config.CommCache;
import com.rennoria.huracan.data.bean.CheckUpdateGsonBean;
import com.rennoria.huracan.data.bean.LoginOutGsonBean;
import com.rennoria.huracan.http.HTTP_REQUEST;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.AppSettingsDialog;
import com.rennoria.huracan.permission.easypermissions.src.main.java.pub.devrel.easypermissions.EasyPermissions;
import com.rennoria.huracan.presenter.login.ForgetPwdAty;
import com.rennoria.huracan.presenter.login.LoginAtyNew;
import com.rennoria.huracan.utils.ErrorUtil;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.UpdateDialog;
import com.rennoria.utils.DataCleanManager;
import com.rennoria.utils.DeviceInfo;
import com.rennoria.utils.SharedPreferencesUtil;
import com.rennoria.utils.WindowsConroller;
import com.tendcloud.tenddata.TCAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Acts as its own EasyPermissions callback target, so grant and denial results arrive in
 * onPermissionsGranted and onPermissionsDenied after onRequestPermissionsResult forwards them.
 */
public class ConfigAty extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Hands the layout resource for this screen to BaseActivity.
     */
    public ConfigAty() {
        super(R.layout.activity_config);
    }

    private static final int UPDATA_CLIENT = 1;
    private static final int DOWN_ERROR = 2;
    /**
     * Posted by checkUpdate when the server sets forceUpdate to 1, and handler answers it with the
     * dialog that cannot be cancelled.
     */
    private static final int UPDATA_CLIENT_FORCE = 3;
    /**
     * Progress message whose arg1 carries the downloaded percentage computed in loadFile.
     */
    private static final int HANDLER_KEY_LOADING_APK = 4;
    private static final int HANDLER_KEY_LOADING_APK_FINISH = 5;      //下载完成，准备安装
    private static final int HANDLER_KEY_LOADING_APK_FAILED = 6;      //下载失败
    /**
     * Posted when an update exists but is optional, and handler answers it with the dismissable
     * dialog.
     */
    private static final int HANDLER_KEY_CHECKUPDATE_OK = 7; //不强制更新
    /**
     * Request code for the permission request made from the optional dialog. onPermissionsGranted
     * does not tell it apart from REQUEST_EXTERNAL_STORAGE.
     */
    private static final int MY_PERMISSIONS_REQUEST_UPDATE = 50;
    //安装包的版本
    private String apkVersion;
    //更新的描述
    private String desc;
    //更新下载的url
    private String downUrl;

    /**
     * These view fields are assigned directly by ConfigAty$$ViewBinder, which is why they are
     * package-visible and not private.
     */
    @Bind(R.id.user_back)
    TextView backView;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;
    @Bind(R.id.layout_config_logout)
    RelativeLayout logoutLayout;
    @Bind(R.id.text_cache_size)
    TextView cacheSize;
    @Bind(R.id.layout_config_clean)
    RelativeLayout cacheClean;
    @Bind(R.id.layout_config_update)
    RelativeLayout checkUpdate;
    @Bind(R.id.text_version)
    TextView textVersion;
    @Bind(R.id.layout_config_aboutus)
    RelativeLayout aboutLayout;
    @Bind(R.id.layout_config_modify)
    RelativeLayout modifyPwd;
    @Bind(R.id.view_red)
    View tipView;

    //更新下载的屏蔽dialog
    private Dialog focUpdateBuilder;
    // 更新下载进度
    public static int loading_process;
    /**
     * These views belong to the dialog that forceUpdate inflates and are null until the first
     * download starts, which is why handler checks updateDonwProgress before touching them.
     */
    private ProgressBar updateDonwProgress;
    private TextView updateProgressTipText, updateLoadingTipText;
    /**
     * Created once in initLogic and reused for every logout tap.
     */
    private LogOutPopupWindow logOutPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        WindowsConroller.setTranslucentWindows(this);
        // Runs after super.onCreate so that the cache label can already be filled in on first
        // display.
        getCacheSize();
    }

    @Override
    protected void initHead() {
        backView.setVisibility(View.VISIBLE);
        centerView.setText("设置");
        aboutLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initContent() {
        textVersion.setText(DeviceInfo.getVersionName(  mContext));
        LogUtil.d("版本号"+textVersion);
    }

    @Override
    protected void initLogic() {

        // Logging out takes two steps: the row only opens this popup, and only the popup's logout
        // button calls loginOut.
        logOutPopupWindow = new LogOutPopupWindow(this, R.style.Theme_Dialog_From_Bottom);
        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOutPopupWindow.show();
            }
        });

        logOutPopupWindow.setOnLogoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOut();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called right after leaving so that the
                // slide-out-to-right animation is used instead of the default one.
                onBackPress();
                overridePendingTransition(R.anim.no_move, R.anim.out_from_right);
            }
        });
        cacheClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to 0MB directly and not measured again after the clean.
                DataCleanManager.cleanApplicationData(mContext);
                cacheSize.setText("0MB");
                Toast.makeText(ConfigAty.this, "清除缓存成功", Toast.LENGTH_SHORT).show();
            }
        });

        checkUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        //关于我们
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigAty.this, AboutUsAty.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });
        //修改密码
        modifyPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfigAty.this, ForgetPwdAty.class);
                // Reuses the forgot-password screen, with the fromWhere extra set to modifyPwd for
                // the receiving screen.
                intent.putExtra("fromWhere", "modifyPwd");
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the flag again on every resume and falls back to false when nothing is stored.
        // This screen only reads the flag and never writes it.
        boolean isHasUpdate = (boolean) SharedPreferencesUtil.getData(mContext, "ISHASUPDATE", false);
        //hasNewerVersion
        if(isHasUpdate){
            tipView.setVisibility(View.VISIBLE);
        }else{
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body, and everything after it happens in the callback.
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.CHECK_UPDATE.getApiName(), "2", HTTP_REQUEST.CHECK_UPDATE.getApiMethod(), jsonObject, new ModelCallBack<CheckUpdateGsonBean>() {


            @Override
            public void onSuccess(CheckUpdateGsonBean checkVersionGsonBean) {
                String success = checkVersionGsonBean.getSuccess();
                LogUtil.d("是否有更新----" + success);

                // The success flag is compared as the string "1". Any other value goes to
                // ErrorUtil with the server's code and message.
                if (success.equals("1")) {
                    //请求成功
                    desc = checkVersionGsonBean.getData().getVersionDescription();
                    int forceUpdate = checkVersionGsonBean.getData().getForceUpdate();
                    downUrl = checkVersionGsonBean.getData().getApkUrl();
                    apkVersion = checkVersionGsonBean.getData().getLatestVersion();
                    int hasNew = checkVersionGsonBean.getData().getHasNewerVersion();
                    LogUtil.d("-----forceupdate---" + forceUpdate);
                    // Worked cases: forceUpdate 0 with hasNew 0 only shows a toast, forceUpdate 0
                    // with hasNew 1 shows the optional dialog, and forceUpdate 1 shows the forced
                    // dialog whatever hasNew is. Any other forceUpdate value does nothing.
                    if (forceUpdate == 0) {
                        //不强制更新
                        if(hasNew == 0){
                            Toast.makeText(ConfigAty.this,"当前已是最新版本",Toast.LENGTH_SHORT).show();
                        }else{
                            // The dialogs are shown by handler, not from inside this callback.
                            Message msg = new Message();
                            msg.what = HANDLER_KEY_CHECKUPDATE_OK;
                            handler.sendMessage(msg);
                        }

                    } else if (forceUpdate == 1) {
                        //强制更新
                        Message msg = new Message();
                        msg.what = UPDATA_CLIENT_FORCE;
                        handler.sendMessage(msg);
                    }
                } else {
                    //请求失败
                    ErrorUtil.dealError(mContext, checkVersionGsonBean.getErrorCode(), checkVersionGsonBean.getErrorMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }


            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * 不强制更新提示
     */
    protected void showUpdataDialog() {

        final UpdateDialog updateDialog = new UpdateDialog(ConfigAty.this);
        // The user can back out of this dialog but cannot close it by tapping outside it.
        updateDialog.setCancelable(true);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setTitleText(getResources().getString(R.string.update_title_tips));
        updateDialog.setLeftTextColor(getResources().getColor(R.color.base));
        updateDialog.setLeftText(getResources().getString(R.string.update_no));
        updateDialog.setRightText(getResources().getString(R.string.update_ok));
        updateDialog.setContentText(desc);
        updateDialog.setRightClickListener(new UpdateDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(UpdateDialog customDialog) {
                customDialog.dismiss();
                // Before M, storage access is granted at install time, so the download starts
                // right away. From M on, the permissions are checked at runtime, and a request
                // made with code 50 comes back through onPermissionsGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    if (EasyPermissions.hasPermissions(mContext, perms)) {
                        forceUpdate();
                    } else {
                        // Do not have permissions, request them now
                        EasyPermissions.requestPermissions(ConfigAty.this, getResources().getString(R.string.rationale_storage),
                                MY_PERMISSIONS_REQUEST_UPDATE, perms);
                    }
                } else {
                    forceUpdate();
                }

            }
        });
        updateDialog.setLeftClickListener(new UpdateDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(UpdateDialog customDialog) {
                customDialog.dismiss();
            }
        });

        updateDialog.show();

    }

    /**
     * 强制更新提示
     */

    private void showUpdataDialogForce() {

        UpdateDialog updateDialog = new UpdateDialog(ConfigAty.this);
        // Has only one button, and neither back nor an outside tap closes it, so the user's only
        // way out is to start the update.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setTitleText(getResources().getString(R.string.update_title_tips));
        updateDialog.setLeftText(getResources().getString(R.string.update_ok));
        updateDialog.setLeftTextColor(getResources().getColor(R.color.base));
        updateDialog.setContentText(desc);
        updateDialog.setLeftClickListener(new UpdateDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(UpdateDialog customDialog) {
                customDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Uses verifyStoragePermissions, which asks with request code 10 instead of
                    // 50, but the outcome leads to forceUpdate in the same way.
                    verifyStoragePermissions(ConfigAty.this);
                } else {
                    forceUpdate();
                }

            }
        });

        updateDialog.show();

    }

    /**
     * 下载更新逻辑
     */
    private void forceUpdate() {
        // Reads downUrl as stored by the most recent checkUpdate response.
        View ll = LayoutInflater.from(ConfigAty.this).inflate(R.layout.view_loading_apk, null);

        updateDonwProgress = (ProgressBar) ll.findViewById(R.id.updateDonwProgress);
        updateProgressTipText = (TextView) ll.findViewById(R.id.updateProgressTipText);
        updateLoadingTipText = (TextView) ll.findViewById(R.id.updateLoadingTipText);
        focUpdateBuilder = new Dialog(ConfigAty.this, R.style.custom_dialog);
        focUpdateBuilder.setContentView(ll);
        // The progress dialog cannot be cancelled, so the user stays on it until handler dismisses
        // it at 100 percent or on failure.
        focUpdateBuilder.setCancelable(false);
        focUpdateBuilder.show();

        // The download runs on its own thread because Android does not allow network I/O on the
        // main thread. Results come back only through handler messages.
        new Thread() {
            @Override
            public void run() {
                loadFile(downUrl);
            }
        }.start();
    }

    /**
     * Downloads the APK to external storage, sends throttled progress messages, and then keeps the
     * file only if its package name and signatures match the installed app.
     */
    public void loadFile(String downloadUrl) {

        HttpURLConnection connection = null;
        BufferedInputStream bin = null;
        OutputStream out = null;
        try {
            // 新建URL
            URL url = new URL(downloadUrl);
            // 新建链接
            connection = (HttpURLConnection) url.openConnection();
            // 设置请求方式
            connection.setRequestMethod("GET");
            // 设置请求字符编码
            connection.setRequestProperty("Charset", "UTF-8");
            // 连接
            connection.connect();
            // 获取文件长度
            int file_leng = connection.getContentLength();
            // file_leng is the server's Content-Length and serves as the denominator for every
            // percentage below.
            bin = new BufferedInputStream(connection.getInputStream());
            // 新建文件
            File file = new File(Environment.getExternalStorageDirectory(), "cdsq-business.apk");
            // 新建写出流
            out = new FileOutputStream(file);
            int size = 0;
            float count = 0;
            byte[] buf = new byte[1024];


            int downloadCount = 0;

            // 每增加10%通知一次进度
            while ((size = bin.read(buf)) != -1) {
                count += size;
                out.write(buf, 0, size);

                // Reports at most once per read, on the first read and whenever the percent is at
                // least downloadCount + 10, and each report raises downloadCount by 10. Example: a
                // 10000-byte file read in full 1024-byte chunks reports 10, 20, 30, 40, 51, 61,
                // 71, 81, 92 and finally 100 on the last 784-byte chunk.
                if (downloadCount == 0 || (int) (count * 100 / file_leng) - 10 >= downloadCount) {
                    downloadCount += 10;
                    sendMsg(HANDLER_KEY_LOADING_APK, (int) (count * 100 / file_leng), "");
                }
            }

            // 关闭流
            bin.close();
            // The streams are closed before the signature check so that the archive is fully
            // written when the package manager parses it. The later closes in finally ignore any
            // exception.
            out.close();

            // 校验安装包的包名与签名与当前应用一致
            if (isSignedLikeThisApp(file)) {
                // The installer is launched only for an archive that matches. A mismatch deletes
                // the file and reports the same failure as a download error.
                sendMsg(HANDLER_KEY_LOADING_APK_FINISH, 0, "");
            } else {
                file.delete();
                sendMsg(HANDLER_KEY_LOADING_APK_FAILED, 0, "");
            }
        } catch (Exception e) {
            // Any exception in connecting, reading, writing or checking ends here. Its message
            // goes into the error bundle entry that sendMsg builds.
            sendMsg(HANDLER_KEY_LOADING_APK_FAILED, 0, e.getMessage());
        } finally {
            try { if (bin != null) bin.close(); } catch (Exception ignored) { }
            try { if (out != null) out.close(); } catch (Exception ignored) { }
            if (connection != null) connection.disconnect();
        }

    }

    /**
     * Returns false when the archive cannot be parsed, carries no signatures, or declares a
     * different package name. Otherwise it compares the archive's signatures with the installed
     * package's signatures.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs both arrays to have the same length and equal signatures in the
            // same order.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 更新UI的Handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_CLIENT_FORCE:
                    showUpdataDialogForce();
                    break;
                case HANDLER_KEY_LOADING_APK:
                    //下载进度
                    loading_process = msg.arg1;
                    if (updateDonwProgress != null) {
                        updateDonwProgress.setProgress(loading_process);
                        updateProgressTipText.setText("下载进度" + loading_process + "%");
                        // The 100 percent report closes the progress dialog before the finish or
                        // failure message arrives.
                        if (loading_process == 100) {
                            updateLoadingTipText.setText("更新完成");
                            if (focUpdateBuilder.isShowing())
                                focUpdateBuilder.dismiss();
                        }
                    }
                    break;
                //安装apk
                case HANDLER_KEY_LOADING_APK_FINISH:
                    LogUtil.d("====安装apk=HANDLER_KEY_LOADING_APK_FINISH==");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The installer is pointed at the same file loadFile wrote, as a file Uri with
                    // the APK MIME type. NEW_TASK is set on the intent, and the settings screen
                    // then finishes itself.
                    intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cdsq-business.apk")),
                            "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                //下载失败
                case HANDLER_KEY_LOADING_APK_FAILED:
                    // Checks for null because this path can run with no progress dialog shown yet.
                    if (focUpdateBuilder != null && focUpdateBuilder.isShowing())
                        focUpdateBuilder.dismiss();
                    Toast.makeText(ConfigAty.this, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                //优雅提示
                case HANDLER_KEY_CHECKUPDATE_OK:
                    showUpdataDialog();
                    break;
                default:
                    break;
            }

        }

    };

    // 传递消息的方法
    private void sendMsg(int flag, int c, String info) {
        // arg1 carries the progress percent, and the bundle's error entry carries the exception
        // text or an empty string.
        Message msg = new Message();
        msg.what = flag;
        msg.arg1 = c;
        Bundle bundle = new Bundle();
        bundle.putString("error", info);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 退出登录
     */
    private void loginOut() {
        // A network state of 0 is treated as offline and only shows a toast, without sending any
        // request.
        if (NetUtils.getNetworkState(ConfigAty.this) != 0) {
            JSONObject jsonObject = new JSONObject();
            OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.LOGIN_OUT.getApiName(), "2", HTTP_REQUEST.LOGIN_OUT.getApiMethod(), jsonObject, new ModelCallBack<LoginOutGsonBean>() {
                @Override
                public void onSuccess(LoginOutGsonBean loginOutBean) {
                    // Here the success flag is numeric and compared with 1, unlike the string
                    // check in checkUpdate.
                    if (loginOutBean.getSuccess() == 1) {
                        TCAgent.onEvent(mContext, "退出登录", "退出登录");
                        // Clears the stored user and address info, plus the SHOP_ID and SHOP_NAME
                        // entries, before opening the login screen with fromWeb set to false.
                        CommCache.clearUserInfo(mContext);
                        CommCache.clearAddressInfo(mContext);
                        Intent mIntent = new Intent();
                        mIntent.setClass(ConfigAty.this, LoginAtyNew.class);
                        mIntent.putExtra("fromWeb", false);
                        SharedPreferencesUtil.clearData(ConfigAty.this, "SHOP_ID");
                        SharedPreferencesUtil.clearData(ConfigAty.this, "SHOP_NAME");
                        startActivity(mIntent);
                    } else {
                        ErrorUtil.dealError(mContext, loginOutBean.getErrorCode(), loginOutBean.getErrorMessage());
                    }
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onError(Call call, Exception e) {

                }

            });
        } else {
            Toast.makeText(ConfigAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查缓存的大小
     */
    private void getCacheSize() {
        try {
            // Measures only the app's cache directory. Any exception is printed and the label
            // keeps its previous text.
            String cache = DataCleanManager.getCacheSize(mContext.getCacheDir());
            LogUtil.d("cache" + cache);
            cacheSize.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what calls onPermissionsGranted or onPermissionsDenied;
        // without this call neither callback would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};


    public static final int REQUEST_EXTERNAL_STORAGE = 10;


    /**
     * Starts the download right away if both storage permissions are already held. Otherwise it
     * asks for them with request code 10 and leaves the download to onPermissionsGranted.
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have read or write permission
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            forceUpdate();
        } else {
            EasyPermissions.requestPermissions(activity, getResources().getString(R.string.rationale_storage), REQUEST_EXTERNAL_STORAGE,
                    perms);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Ignores requestCode, so a grant from either update dialog (codes 10 and 50) starts the
        // same download.
        forceUpdate();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app-settings dialog. Otherwise nothing else happens,
        // and the update dialog has already been dismissed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
