/*
 * Asks the update endpoint for the latest version, compares its version_no with the fixed current
 * version 17000, and, when the version is newer and the alert flag is 1, shows a
 * CheckVersionDialog. The response callback fills the instance fields, such as version, desc,
 * downloadurl and savePath, and the dialog callbacks read them later. Confirming runs a
 * storage-permission check and then either opens an APK already saved at savePath or starts
 * UpdateVersionService with a DownloadItemBean. The receiver registered by registerMessageReceiver
 * relabels the confirm button on success or failure broadcasts. That relabeling reads tipdialog,
 * which only showDownloadDialog assigns.
 */
package com.lorvorix.kaka.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.SupportActivity;

import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.bean.DownloadItemBean;
import com.lorvorix.kaka.dialog.CheckVersionDialog;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.service.UpdateVersionService;

import indi.shengl.util.BaseCommon;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class Version {

    private SupportActivity context;
    private CheckVersionDialog tipdialog;
    /**
     * Set from the response's force flag; when true, the dialog stays open after an install or
     * download is started.
     */
    private boolean isForced;
    HttpCycleContext cycleContext;
    /**
     * Static, so it is shared by every Version instance and holds the last version_no received.
     */
    public static int versionNew = 0;
    int version = 0;  //版本号
    String desc = "";      //升级信息
    String downloadurl = "";  //下载地址
    int filesize = 0;    //文件大小
    /**
     * Built as FILE_PATH_TEMP + "kaka." + version + ".apk", so version 17100 gives a file ending
     * in kaka.17100.apk; if that file exists, the APK is treated as already downloaded.
     */
    String savePath = "";
    String title = "";
    /**
     * Passed to the callback and also decides whether the "already latest" tip is shown.
     */
    private boolean isShowf = false;


    public Version(SupportActivity ctx, HttpCycleContext cycleContext, boolean isShow){
        context = ctx;
        isShowf = isShow;
        this.cycleContext = cycleContext;
    }

    public void getVersionInfo(){
        MyRequestParams params =  new MyRequestParams(context,cycleContext);
        params.addFormDataPart("os", "android");
        // The current version is sent as the constant 17000, and the same constant is the
        // threshold in the comparison below.
        params.addFormDataPart("current_version", 17000);
        params.md5Sign();
        HttpRequest.get("https://api.rental-app.example/api/v1/update_version", params, new MyJsonHttpRequestCallback(context,isShowf){
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                JSONObject jsonObjeData;
                try{
                    // Only code 200 with non-empty data goes further; any other reply ends
                    // silently, even when isShowf is set. A missing integer key unboxes null and
                    // throws, which the catch below swallows.
                    if (jsonObject.getInteger("code")==200 && !BaseCommon.empty(jsonObject.getJSONObject("data"))){
                        jsonObjeData = (JSONObject) jsonObject.getJSONObject("data");
                        version = jsonObjeData.getInteger("version_no");    //版本号
                        versionNew = version;
                        desc = jsonObjeData.getString("content");     //升级信息
                        title = jsonObjeData.getString("title");
                        downloadurl = jsonObjeData.getString("apk_url");  //下载地址
                        savePath = MyApplication.FILE_PATH_TEMP + "kaka."+version+".apk"; //     自定义保存  下载地址
                        Boolean isnew = false;
                        // Example: version_no 17100 is above 17000, so it is new; 17000 is not new
                        // and only shows the tip when isShowf is true.
                        if (versionNew > 17000){
                            isnew = true;
                        }
                        if (isnew){
                            // The force and alert keys are unboxed too, so if either is missing
                            // the exception skips the dialog.
                            if (1 == jsonObjeData.getInteger("force")){
                                isForced = true;
                            }else {
                                isForced = false;
                            }
                            // A newer version with alert other than 1 shows nothing at all.
                            if (jsonObjeData.getInteger("alert")==1){
                                showDownloadDialog();
                            }
                        }else {
                            if (isShowf){
                                BaseCommon.tip(context,"当前已是最新版本", 0);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    //下载更新
    public void showDownloadDialog() {
        // A new dialog is created on each call and replaces tipdialog, which the broadcast
        // receiver later relabels.
        tipdialog = new CheckVersionDialog(context);
        tipdialog.isForceUpdata(isForced);
        tipdialog.setTitle(title);
        tipdialog.setMsg(desc.toString());
        File file = new File(savePath);
        // The existence check at build time only picks the label; onConfirm checks the same File
        // again when clicked.
        if (file.exists()) {
            tipdialog.setConfirmButtonText("立即安装");
        } else {
            tipdialog.setConfirmButtonText("立即更新");
        }
        tipdialog.setClickCallback(new CheckVersionDialog.IClickCallback() {
            @Override
            public void onConfirm() {
                // nextDo holds the install-or-download step; it is handed to
                // ReadStoreagePermission and triggered through checkReadStoragePermission below.
                ReadStoreagePermission readStoreagePermission = new ReadStoreagePermission(context, new ReadStoreagePermission.nextListener() {
                    public void nextDo() {
                        // On Marshmallow and later the permission is checked again and a failure
                        // tip is shown if it is missing; earlier releases have no runtime
                        // permissions and go straight to the same branches.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            if (EasyPermissions.hasPermissions(context, ReadStoreagePermission.readStorage)) {
                                if (file.exists()) {
                                    SpocketHelper.openApk(file, context);
                                    if (!isForced) {
                                        tipdialog.dismiss();
                                    }
                                } else {
                                    // The bean carries the title, path, size and URL to the
                                    // service as an Intent extra; filesize is not set by the
                                    // response handler, so total_size stays 0.
                                    DownloadItemBean download = new DownloadItemBean();
                                    download.title = title;
                                    download.save_path = savePath;
                                    download.total_size = filesize;
                                    download.url = downloadurl;
                                    Intent intent = new Intent(context, UpdateVersionService.class);
                                    intent.putExtra("download", download);
                                    context.startService(intent);
                                    tipdialog.setConfirmButtonText("正在下载...");
                                    // For a forced update the dialog stays visible with the
                                    // downloading label.
                                    if (!isForced) {
                                        tipdialog.dismiss();
                                    }
                                }
                            }else {
                                BaseCommon.tip(context,"更新失败");
                            }
                        }else {
                            if (file.exists()) {
                                SpocketHelper.openApk(file, context);
                                if (!isForced) {
                                    tipdialog.dismiss();
                                }
                            } else {
                                DownloadItemBean download = new DownloadItemBean();
                                download.title = title;
                                download.save_path = savePath;
                                download.total_size = filesize;
                                download.url = downloadurl;
                                Intent intent = new Intent(context, UpdateVersionService.class);
                                intent.putExtra("download", download);
                                context.startService(intent);
                                tipdialog.setConfirmButtonText("正在下载...");
                                if (!isForced) {
                                    tipdialog.dismiss();
                                }
                            }
                        }
                    }
                });
                readStoreagePermission.checkReadStoragePermission();
            }

            @Override
            public void onCancel() {
                tipdialog.dismiss();
            }

            @Override
            public void onNeglect() {
                // Stores the skipped version as a string under key "version_info" in prefs
                // "version_info"; commit writes synchronously before the dialog closes.
                SharedPreferences homePreferences = context.getSharedPreferences("version_info", Context.MODE_PRIVATE);
                homePreferences.edit().putString("version_info", version + "").commit();
                tipdialog.setNeglectBackgound(true);
                tipdialog.dismiss();
            }
        });
        tipdialog.show();
    }


    /**
     * 从服务器下载成功后.通过广播接受，进行安装
     */
     public class NotificationReceiver extends BroadcastReceiver {
         @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // These action strings must match the ones added in registerMessageReceiver: success
            // switches the button to the install label, and failure switches it to retry.
            if ("UpdateVersionService.UPDATE_SUCCESS_ACTION".equals(action)) {// 下载成功
                showInstallDialog(true);
            }
            if ("UpdateVersionService.UPDATE_FAIL_ACTION".equals(action)) {// 下载失败
                showInstallDialog(false);
            }
        }
    }

    /**
     * 注册下载广播
     */
    public void registerMessageReceiver() {
        // The receiver is an inner class, so it reaches this instance's tipdialog. It is
        // registered on the activity context.
        NotificationReceiver mMessageReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("UpdateVersionService.UPDATE_SUCCESS_ACTION");
        filter.addAction("UpdateVersionService.UPDATE_FAIL_ACTION");
        context.registerReceiver(mMessageReceiver, filter);
    }


    /**
     * Only the label changes; a later click still goes through onConfirm, which opens the APK if
     * the file exists at savePath and downloads again if it does not.
     */
    private void showInstallDialog(boolean isOk) {
        if (isOk) {
            tipdialog.setConfirmButtonText("立即安装");
        } else {
            tipdialog.setConfirmButtonText("重试");
        }
    }

}
