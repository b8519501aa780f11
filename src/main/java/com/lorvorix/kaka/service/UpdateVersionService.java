/*
 * Downloads an APK described by a DownloadItemBean taken from the start intent, streaming it on a
 * worker thread into a temp file and then renaming it to the bean's save path. The worker reports
 * progress, success or failure as messages to a main-thread Handler. The Handler updates one
 * RemoteViews notification, always posted with id 0, and sends success or failure broadcasts. On
 * success it also opens the installer and stops the service. Tapping the notification while idle
 * broadcasts UPDATE_STATUS_ACTION, which the service's own receiver turns into a retry with the
 * same bean. The static isDownloading flag keeps a second download from starting while one runs.
 */
package com.lorvorix.kaka.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.DownloadItemBean;
import com.lorvorix.kaka.utils.FileUtils;
import com.lorvorix.kaka.utils.SpocketHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateVersionService extends Service {
    /**
     * Set true in startDownload before the worker starts. Cleared by the Handler on SUCCESS or
     * FAILED, or when there is no bean to download. It is static, so other code can check it
     * without a service reference.
     */
    public static boolean isDownloading = false;
    /**
     * Replaced only by onStartCommand while idle. It is read later by the worker thread and the
     * Handler, so it must not change mid-download.
     */
    private DownloadItemBean apkInfo;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * A zero-length array used only as a monitor object for onStartCommand.
     */
    private int[] lock = new int[0];
    private NotificationReceiver notificationReceiver;
    public static final String UPDATE_STATUS_ACTION = "UpdateVersionService.UPDATE_STATUS_ACTION";
    /**
     * Message codes for the Handler; PROGRESS carries a 0–100 percentage in arg1.
     */
    private final int PROGRESS = 0;
    private final int SUCCESS = 1;
    private final int FAILED = 2;
    /**
     * Set in onCreate and cleared in onDestroy, so callers get null whenever the service is not
     * running.
     */
    private static UpdateVersionService service;

    public static UpdateVersionService getUpdateVersionServiceInstance() {
        return service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        service = this;

        // One Notification object is built here, mutated by startDownload and the Handler, and
        // reposted each time so the same entry updates in place.
        notification = new Notification();
        notification.icon = R.mipmap.ic_launcher;
        notification.contentView = new RemoteViews(getPackageName(), R.layout.download_item);
        Log.i("onCreate Notification", "notification.flags" + notification.flags);
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR
                | Notification.FLAG_ONGOING_EVENT;
        // Until a download succeeds, tapping the notification sends this broadcast.
        // NotificationReceiver uses it to retry after a failure.
        Intent intent = new Intent(UPDATE_STATUS_ACTION);
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;

        notificationManager = (NotificationManager) getSystemService(android.app.Service.NOTIFICATION_SERVICE);

        // Registered here and unregistered in onDestroy, so retry taps are only heard while the
        // service lives.
        registerMessageReceiver();
    }

    @Override
    public void onDestroy() {
        service = null;
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);

        super.onDestroy();
    }

    public void registerMessageReceiver() {
        notificationReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(200);
        filter.addAction(UPDATE_STATUS_ACTION);
        registerReceiver(notificationReceiver, filter);
    }

    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UPDATE_STATUS_ACTION.equals(action)) {
                // Taps during a running download are ignored. After FAILED, a tap restarts with
                // the apkInfo already held.
                if (!isDownloading) {
                    startDownload();
                }
            }
        }

    }

    /**
     * 启动更新下载
     */
    private void startDownload() {
            // With no bean, nothing is posted and the flag is reset, so a later start request can
            // try again.
            if (apkInfo != null) {
                isDownloading = true;
                notification.tickerText = "准备下载";
                notification.contentView.setTextViewText(R.id.download_title, apkInfo.title);
                notification.contentView.setTextViewText(R.id.download_progress, "准备下载");
                // A maximum of 100 lets PROGRESS arg1 values and the final 100 map directly onto
                // the bar.
                notification.contentView.setProgressBar(R.id.download_progressbar, 100, 0, false);
                notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR
                        | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_SHOW_LIGHTS;
                notification.defaults = Notification.DEFAULT_LIGHTS;
                notification.ledARGB = Color.BLUE;
                notification.ledOnMS = 5000;
                notification.when = System.currentTimeMillis();
                notificationManager.notify(0, notification);
                // The blocking network and file work runs off the main thread; results come back
                // only through handler messages.
                new Thread(new downloadRunable()).start();
            } else {
                isDownloading = false;
            }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // The idle check and the apkInfo assignment happen together under the lock. A start
            // request during a download is only logged, and its bean is dropped.
            synchronized (lock) {
                if (!isDownloading) {
                    Log.i("onStartCommand", "download now");
                    // A null intent makes this call throw; the catch below absorbs it and nothing
                    // starts.
                    apkInfo = (DownloadItemBean) intent.getSerializableExtra("download");
                    startDownload();
                } else {
                    Log.i("onStartCommand", "is downloading");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return START_STICKY_COMPATIBILITY;
    }

    private class downloadRunable implements Runnable {
        @Override
        public void run() {
            try {
                // Downloads into a temp file first, so the save path only ever receives a complete
                // file through renameTo. An exception or a failed rename falls through to FAILED.
                File apkFile = new File(apkInfo.save_path);
                File tempFile = FileUtils.createTempFile("IS", ".tmp");
                downloadApkFile(apkInfo.url, tempFile);
                if (!apkFile.getParentFile().exists())
                    apkFile.getParentFile().mkdirs();

                if (tempFile.renameTo(apkFile)) {
                    // The bar is filled before SUCCESS because the PROGRESS steps may not have
                    // reached 100.
                    notification.contentView.setProgressBar(R.id.download_progressbar, 100, 100, false);
                    handler.sendEmptyMessage(SUCCESS);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.sendEmptyMessage(FAILED);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so
     * handleMessage runs there. Worker messages are therefore applied to the notification one at a
     * time.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message messge) {
            try {
                switch (messge.what) {
                    case SUCCESS:
                        isDownloading = false;
                        notification.tickerText = "下载完成";
                        notification.contentView.setTextViewText(R.id.download_progress, "点击安装");
                        // The same file URI feeds both the notification's install intent and the
                        // immediate openApk call.
                        Uri uri = Uri.fromFile(new File(apkInfo.save_path));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        PendingIntent contentIntent = PendingIntent.getActivity(UpdateVersionService.this, 0, intent, 0);
                        notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR
                                | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT
                                | Notification.FLAG_SHOW_LIGHTS;
                        // Sound is ORed onto the defaults set in startDownload, so the lights stay
                        // on.
                        notification.defaults |= Notification.DEFAULT_SOUND;
                        notification.ledARGB = Color.BLUE;
                        notification.ledOnMS = 5000;
                        // Replaces the retry broadcast, so after success a tap opens the package
                        // installer view instead of restarting.
                        notification.contentIntent = contentIntent;
                        notification.when = System.currentTimeMillis();

                        //直接启动安装应用程序
                        SpocketHelper.openApk(uri, UpdateVersionService.this);

                        // 发送下载成功广播
                        Intent updateSuccessIntent = new Intent();
                        // Lets other components react to completion through this action string.
                        updateSuccessIntent.setAction("UpdateVersionService.UPDATE_SUCCESS_ACTION");
                        sendBroadcast(updateSuccessIntent);
                        break;
                    case FAILED:
                        isDownloading = false;
                        notification.tickerText = "下载失败";
                        notification.when = System.currentTimeMillis();
                        notification.ledARGB = Color.BLUE;
                        notification.ledOnMS = 5000;
                        notification.defaults |= Notification.DEFAULT_SOUND;
                        // contentIntent is left as the retry broadcast, so tapping this
                        // notification re-enters startDownload.
                        notification.contentView.setTextViewText(R.id.download_progress, "点击重试");
                        // 发送下载失败广播
                        Intent updateFailIntent = new Intent();
                        updateFailIntent.setAction("UpdateVersionService.UPDATE_FAIL_ACTION");
                        sendBroadcast(updateFailIntent);
                        break;
                    case PROGRESS:
                        notification.contentView.setProgressBar(R.id.download_progressbar, 100, messge.arg1, false);
                        notification.contentView.setTextViewText(R.id.download_progress, messge.arg1 + "%");
                        break;
                    default:
                        break;
                }
                // Every message, PROGRESS included, reposts id 0, so each progress step refreshes
                // the visible notification.
                notificationManager.notify(0, notification);
                // Only success stops the service. After a failure it stays alive so the receiver
                // can handle a retry tap.
                if (messge.what == SUCCESS)
                    stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Streams the URL body into saveFile, overwriting it, and returns the number of bytes written.
     * Any exception is printed and rethrown to the worker after the connection and streams are
     * closed.
     */
    private long downloadApkFile(String url, File saveFile) throws Exception {
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        long current = 0;
        int progress = 0;
        try {
            URL apkUrl = new URL(url);
            conn = (HttpURLConnection) apkUrl.openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            if (current > 0) {
                conn.setRequestProperty("RANGE", "bytes=" + current + "-");
            }
            // Gives up after 10 s to connect or 20 s without data.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            int totle = conn.getContentLength();
            Log.i("downloadApkFile", "apk total size:" + totle);
            // Only a 404 is rejected explicitly here.
            if (conn.getResponseCode() == 404) {
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            fos = new FileOutputStream(saveFile, false);
            byte[] buffer = new byte[4096];
            int readsize = 0;
            // Reads in 4096-byte chunks until read returns -1.
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                current += readsize;
                //更新进度条
                if ((progress == 0 || (int) (100 * current / totle) - 1 > progress)) {
                    progress++;
                    Message msg = handler.obtainMessage();
                    msg.what = PROGRESS;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }

        }
        return current;
    }

}
