/*
 * Runs one-time app startup work on the IntentService worker thread. start() sends a private
 * action, and onHandleIntent acts only on that action. performInit prepares the temp directory and
 * reads the location below API 23. It then initialises push in debug mode and starts
 * JobHandlerService on API 21 and above. Last, it schedules a repeating AlarmReceiver broadcast
 * that checks whether PushService is running.
 */
package com.lorvorix.kaka.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.resever.AlarmReceiver;
import com.lorvorix.kaka.userInfo.UserManage;
import com.lorvorix.kaka.utils.GPSUtil;
import com.lorvorix.kaka.utils.LocationUtil;
import com.lorvorix.kaka.utils.PollingUtils;

import indi.shengl.util.BaseCommon;

import java.io.File;
import java.util.HashMap;

public class InitializeService extends IntentService {

    /**
     * This action string is all that onHandleIntent accepts; the concatenation forms a single
     * constant.
     */
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.lorvorix.lepao" +
            ".service.action.INIT";

    private static Context mcontext;

    public InitializeService(String name) {
        super(name);
    }

    /**
     * The no-argument constructor lets the system create the service from the manifest.
     */
    public InitializeService() {
        super("InitializeService");
    }

    /**
     * App's Start of initialisation
     *
     * @param context Use this parameter to start IntentService
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action, or with none, are ignored.
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    /**
     * Initialize when application starts
     */
    private void performInit() {
        // Init App's cache directory
        init_app_path();

        //安卓 6.0 以下直接获取定位
        if (android.os.Build.VERSION.SDK_INT < 23) {
            //初始化Gps
            getLocation();
        }

        /**
         * 初始化极光推送
         */
        JPushInterface.setDebugMode(true);
        // Push initialisation runs after the directory and location steps, on this worker thread.
        JPushInterface.init(this);

        // JobScheduler exists only from API 21, so the job-based keep-alive starts only there.
        if (Build.VERSION.SDK_INT>=21){
            Intent intent = new Intent();
            intent.setClass(this, JobHandlerService.class);
            startService(intent);
        }
        // 定时检查极光推送是否正在运行
        PollingUtils.startPollingService(this, 30, null, AlarmReceiver.RECEIVER_SERVICE_CHECK_ACTION);
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        UserManage userManage = UserManage.getUserManage(this);

        HashMap<String, String> map = (HashMap<String, String>) LocationUtil.getLocation(this,
                LocationUtil.getLocationManager(this));
        if (!BaseCommon.empty(map)) {
            // Parses both strings and converts WGS-84 to GCJ-02. The result array holds latitude
            // at index 0 and longitude at index 1. A missing or non-numeric value makes
            // parseDouble throw.
            double[] doubleGps = GPSUtil.gps84_To_Gcj02(Double.parseDouble(map.get("latitude")),
                    Double.parseDouble(map.get("longitude")));   //转换为火星坐标
            userManage.userInfo.setLatitude(String.valueOf(doubleGps[0]));
            userManage.userInfo.setLongitude(String.valueOf(doubleGps[1]));
            userManage.saveUserInfo();
        }
    }

    /**
     * 初始化程序的根目录
     */
    public void init_app_path() {
        String filePath;
        // Uses the SD card root when one is present, otherwise the app's own directory; "temp/" is
        // appended directly to the path.
        if (BaseCommon.isSDcardExist()) {
            filePath = BaseCommon.getSDFilePath();
        } else {
            filePath = BaseCommon.getAppPath(getApplicationContext());
        }

        // This static field is shared with the rest of the app, so this method must run before any
        // code reads it.
        MyApplication.FILE_PATH_TEMP = filePath + "temp/";

        // Auto-construction Directory
        File isPath = new File(MyApplication.FILE_PATH_TEMP);
        // Creates the directory and any missing parents only when it is not already there.
        if (!isPath.exists()){
            isPath.mkdirs();
        }
    }



}
