/*
 * Shows download progress in an ongoing notification by polling a static loading_process value
 * held by ConfigAty or EntranceAty, then removes the notification and stops itself once that value
 * passes 99. onCreate registers the running instance in mVersionService, builds the handler and
 * queues the first poll. onStartCommand reads from preferences which of the two activities
 * supplies the progress. Each poll is handled in MyHandler, which updates the notification only
 * when progress rises, then starts a short thread that queues the next poll with no delay. The
 * rounds share old_process, tempPro, isFirstStart and witchActivity.
 */
package com.rennoria.huracan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.rennoria.huracan.R;
import com.rennoria.huracan.presenter.main.EntranceAty;
import com.rennoria.huracan.presenter.setting.ConfigAty;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.utils.SharedPreferencesUtil;

public class VersionService extends Service {
    private MyHandler myHandler;
    private int old_process = 0;
    private boolean isFirstStart = false;
    private NotificationManager notificationMrg;
    public static VersionService mVersionService;
    private int witchActivity = 0;
    private int tempPro = 0;
    /**
     * Returns the last instance whose onCreate ran, or null if the service has never been created.
     */
    public static VersionService getVersionServiceInstance() {
        return mVersionService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mVersionService = this;
        isFirstStart = true;
        notificationMrg = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Created with no Looper argument inside onCreate, so it binds to the main thread's looper
        // and every poll runs there.
        myHandler = new MyHandler();
        sendMsg(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stored value 1 selects ConfigAty and 0 selects EntranceAty; the default of 2 matches
        // neither branch in the handler, so tempPro keeps its previous value.
        witchActivity = (int) SharedPreferencesUtil.getData(getApplicationContext(),"witchActivity",2);
        return super.onStartCommand(intent, flags, startId);
    }
    class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    if(witchActivity==1){
                        tempPro = ConfigAty.loading_process;
                    }else if(witchActivity==0){
                        tempPro = EntranceAty.loading_process;
                    }
                    LogUtil.d("---------有-更新------99???-----"+tempPro);
                    // Above 99 the download counts as finished: notification id 0, the same id
                    // displayNotificationMessage posts under, is cancelled.
                    if(tempPro>99){
                        notificationMrg.cancel(0);
                        stopSelf();
                    }else{
                        // The notification is redrawn only on an increase. If the first poll reads
                        // 0, it is not above old_process (0), so nothing is shown, and the thread
                        // below clears isFirstStart before the next round, so the start sound and
                        // vibration never play.
                        if(tempPro>old_process){
                            displayNotificationMessage(tempPro);
                        }
                        old_process = tempPro;
                        new Thread(){
                            @Override
                            public void run() {
                                isFirstStart = false;
                                // old_process was just set to a value of at most 99, so this check
                                // passes and the next poll is queued.
                                if(old_process<100){
                                    sendMsg(1);
                                }
                            }
                        }.start();
                    }
                    break;
            }
        }
    }

    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        myHandler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** 显示Notification消息 **/
    private void displayNotificationMessage(int process) {
        // Any witchActivity other than 1 opens EntranceAty. SINGLE_TOP reuses that activity if it
        // is already on top.
        Intent notificationIntent1 = new Intent(this, witchActivity == 1 ? ConfigAty.class : EntranceAty.class);
        notificationIntent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent1 = PendingIntent.getActivity(
                this, 0, notificationIntent1, 0);
        Notification notification = new Notification(
                R.mipmap.icon, "开始下载", System.currentTimeMillis());

        // Unlike the handler, this else also covers values other than 0, so tempPro is reread from
        // EntranceAty.
        if(witchActivity==1){
            tempPro = ConfigAty.loading_process;
        }else{
            tempPro = EntranceAty.loading_process;
        }

        // Sound and vibration play on the first notification and again once progress passes 97,
        // for example at 98 and 99.
        if (isFirstStart||tempPro>97) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(
                getPackageName(), R.layout.downnotification);
        contentView.setImageViewResource(R.id.downAPKIcon,R.mipmap.icon);
        // The bar's maximum is 100, so process is treated as a percentage.
        contentView.setProgressBar(R.id.downAPKProgress, 100, process, false);
        contentView.setTextViewText(R.id.downAPKText, "正在下载  剩余" + process + "%");
        notification.contentView = contentView;
        notification.contentIntent = contentIntent1;
        notificationMrg.notify(0, notification);
    }
}
