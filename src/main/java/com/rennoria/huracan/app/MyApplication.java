package com.rennoria.huracan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.rennoria.huracan.R;
import com.rennoria.utils.SharedPreferencesUtil;
import com.welvelia.cgtzhttp.OkHttpUtils;
import com.welvelia.cgtzhttp.config.BaseApiConfig;
import com.welvelia.cgtzhttp.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: hands the http library its BaseApiConfig, holds the shared OSS client that an
 * upload builds from the temporary credentials it is given, and keeps the open activities so that
 * finishProgram can close them. The API base URL and the OSS endpoint
 * are settings (SharedPreferencesUtil keys API_BASE_URL and OSS_ENDPOINT, defaults in
 * res/values/http.xml).
 */
public class MyApplication extends Application {

    private static final String APP_KEY = "huracan-android";
    private static MyApplication instance;
    /**
     * This device's id (Settings.Secure.ANDROID_ID).
     */
    public static String cloudDeviceId;
    public OSS oss;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getApplicationInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        cloudDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        OkHttpUtils.init(new ApiConfig());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * A client of the object store at the OSS_ENDPOINT setting, for the screens that build their
     * own from STS credentials.
     */
    public static OSSClient ossClient(Context context, OSSCredentialProvider credentials, ClientConfiguration conf) {
        // The endpoint is an IP with a path (…/oss): keep the path in front of /bucket/key.
        conf.setCustomPathPrefixEnable(true);
        return new OSSClient(context, ossEndpoint(context), credentials, conf);
    }

    /**
     * Where the object store serves the objects of bucket: the OSS_ENDPOINT setting, then /bucket/.
     */
    public static String ossUrl(String bucket) {
        return ossEndpoint(instance) + "/" + bucket + "/";
    }

    private static String ossEndpoint(Context context) {
        return SharedPreferencesUtil.getString(context, "OSS_ENDPOINT", context.getString(R.string.oss_endpoint));
    }

    /**
     * Closes every open activity.
     */
    public void finishProgram() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private class ApiConfig extends BaseApiConfig {

        private String url;

        @Override
        public String getAppKey() {
            return APP_KEY;
        }

        @Override
        public String getToken() {
            return SharedPreferencesUtil.getString(MyApplication.this, "TOKEN", "");
        }

        @Override
        public String getOsVersion() {
            return "Android " + Build.VERSION.RELEASE;
        }

        @Override
        public String getAppVersion() {
            try {
                return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        @Override
        public int getNetStatus() {
            return NetUtils.getNetworkState(MyApplication.this);
        }

        @Override
        public String getUserAgent() {
            return "huracan/" + getAppVersion() + " (Android " + Build.VERSION.RELEASE + ")";
        }

        @Override
        public boolean isDebug() {
            return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public void setUrl() {
            url = SharedPreferencesUtil.getString(MyApplication.this, "API_BASE_URL", getString(R.string.api_base_url));
        }
    }
}
