/*
 * Takes an activity through runtime permission checks and a location-services prompt to a one-off
 * location read, whose result goes into the shared UserManage profile. checkLoactionPerMission is
 * the entry point: with permissions granted it reads the location, otherwise it asks through
 * EasyPermissions, whose answer comes back through onRequestPermissionsResult to the grant and
 * deny handlers. If location is off, a dialog opens system settings with a request code chosen
 * from page_type. setCancelListener must be called first, because the finishing paths call the
 * listener without a null check.
 */
package com.lorvorix.kaka.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.lorvorix.kaka.userInfo.UserManage;

import indi.shengl.util.BaseCommon;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class GetLocationUtil implements EasyPermissions.PermissionCallbacks
{
    /**
     * Used only by the permission callbacks; the entry method works on the activity passed to it.
     */
    private Activity mActiivty;
    private onResultListener mListener;
    private int page_type = -1;
    /**
     * Both permissions are requested together.
     */
    private String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_EXTERNAL_STORAGE};
    public interface onResultListener
    {
        void dialogCancel();
    }
    public GetLocationUtil(Activity mActiivty)
    {
        this.mActiivty = mActiivty;
    }

    public GetLocationUtil(Activity mActiivty,int page_type)
    {
        this.mActiivty = mActiivty;
        this.page_type = page_type;
    }

    public void checkLoactionPerMission(Activity activity)
    {
        // Below API 23 permissions are granted at install, so the read goes ahead directly.
        if(Build.VERSION.SDK_INT >= 23)
        {//动态权限校验
            if (EasyPermissions.hasPermissions(activity, locationPermission))
            {
                // On MIUI the fine-location app-op is also checked; when it is ignored the user is
                // sent to the app's settings screen instead.
                if(BaseCommon.isMIUI(activity))
                {
                    if(checkAppops(activity, AppOpsManager.OPSTR_FINE_LOCATION))
                    {
                        getLocation(activity);
                    }else{
                        showMessageDialog(activity);
                    }
                }else{
                    getLocation(activity);
                }
            } else
            {
                EasyPermissions.requestPermissions(activity, "点击“确定”，开启咔咔城堡的所需权限", Constant.PICK_WAY_SEND, locationPermission);
            }
        }else
        {
            getLocation(activity);
        }
    }

    private void getLocation(Activity activity)
    {
        if(BaseCommon.isOPen(activity))
        {
            UserManage userManage = UserManage.getUserManage(activity);
            // The returned map must be a HashMap for this cast to succeed.
            HashMap<String, String> map = (HashMap<String, String>) LocationUtil.getLocation(activity, LocationUtil.getLocationManager(activity));
            if (!BaseCommon.empty(map))
            {
                // Both keys must hold numeric strings, or parsing throws here; element 0 of
                // GPSUtil's result becomes latitude and element 1 longitude.
                double[] doubleGps = GPSUtil.gps84_To_Gcj02(Double.parseDouble(map.get("latitude")), Double.parseDouble(map.get("longitude")));
                userManage.userInfo.setLatitude(String.valueOf(doubleGps[0]));
                userManage.userInfo.setLongitude(String.valueOf(doubleGps[1]));
                userManage.saveUserInfo();
            }
            // Runs whether or not a position was found, so the listener hears the end of each
            // completed read.
            mListener.dialogCancel();
        }else{
            openGPS(activity);
        }
    }

    private void openGPS(final Activity activity)
    {
        if (!BaseCommon.isOPen(activity))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Example: page_type 3 opens settings under gps_isopen_shopping (9), so the
                    // host activity must match that code in onActivityResult.
                    if(page_type == 1)
                        activity.startActivityForResult(intent, Constant.gps_isopen_detail);
                    else if(page_type == 2)
                        activity.startActivityForResult(intent, Constant.gps_isopen_return);
                    else if(page_type == 3)
                        activity.startActivityForResult(intent, Constant.gps_isopen_shopping);
                    else if(page_type == 4)
                        activity.startActivityForResult(intent, Constant.gps_isopen_second_shopping);
                    else
                        activity.startActivityForResult(intent, Constant.gps_isopen);

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    BaseCommon.tip(activity, "获取定位失败");
                    mListener.dialogCancel();
                }
            });
            // The dialog closes only through its buttons; the positive one leaves further handling
            // to the settings result.
            builder.setCancelable(false);
            builder.setTitle("请开启定位服务");
            builder.setMessage("点击“立即开启”，并允许咔咔城堡的使用定位服务，以便获得周围服务点信息");
            builder.create().show();
        }
    }

    private boolean checkAppops(Context context, String op)
    {
        if (Build.VERSION.SDK_INT >= 19)
        {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Outside an incoming IPC, Binder.getCallingUid returns this process's own uid. Only
            // MODE_IGNORED counts as blocked, and below API 19 the check always passes.
            int checkOp = appOpsManager.checkOp(op, Binder.getCallingUid(), context.getPackageName());
            return checkOp != AppOpsManager.MODE_IGNORED;
        }
        return true;
    }

    private void showMessageDialog(final Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        packageURI);
                activity.startActivityForResult(intent, Constant.PICK_WAY_SEND);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                mListener.dialogCancel();
            }
        });
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setMessage("点击“去设置”，开启咔咔城堡的所需权限");
        builder.create().show();
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms)
    {
        // A grant of storage alone does not start a read; fine location has to be the first
        // granted entry.
        if(requestCode == Constant.PICK_WAY_SEND && perms.get(0).equals(locationPermission[0]))
        {
            getLocation(mActiivty);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms)
    {
        // Any denial under this code, even of storage alone, shows the settings prompt.
        if(requestCode == Constant.PICK_WAY_SEND)
        {
            showMessageDialog(mActiivty);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The host activity must forward its own permission results here, or neither handler above
        // runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void setCancelListener(GetLocationUtil.onResultListener listener)
    {
        this.mListener = listener;
    }
}
