/*
 * Reads the device location once, when the service is created, and stores the raw latitude and
 * longitude strings on the saved user profile, with no coordinate conversion.
 */
package com.lorvorix.kaka.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorvorix.kaka.userInfo.UserManage;
import com.lorvorix.kaka.utils.LocationUtil;

import indi.shengl.util.BaseCommon;

import java.util.HashMap;

public class GpsService extends Service {

    private Activity mActivity;



    public GpsService(Activity activity) {
        this.mActivity = activity;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service; it only works through onCreate.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getLocation();
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        UserManage userManage = UserManage.getUserManage(this);

        HashMap<String, String> map = (HashMap<String, String>) LocationUtil.getLocation(this,
                LocationUtil.getLocationManager(this));
        // Stores the map's "latitude" and "longitude" entries unchanged, then persists the
        // profile.
        if (!BaseCommon.empty(map)) {
            userManage.userInfo.setLatitude(map.get("latitude"));
            userManage.userInfo.setLongitude(map.get("longitude"));
            userManage.saveUserInfo();
        }
    }

}
