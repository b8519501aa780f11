/*
 * Network helpers built on ConnectivityManager. One reports whether any network is connected. One
 * shows a dialog that sends the user to wireless settings when none is. One reports whether the
 * active network is available, and one whether the mobile network is connected. Each method reads
 * connectivity state when called and keeps no state of its own.
 */
package com.lorvorix.kaka.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import com.lorvorix.kaka.R;

public class NetUtil {
    /**
     * 检查当前网络是否可用
     */

    public static boolean isNetworkAvalible(Context context) {

        // 获取手机所有连接管理对象（包括对Wi-Fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Without a connectivity service the device is treated as offline.
        if (connectivity == null) {
            return false;

        } else {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            // Scans every network the system reports, Wi-Fi and mobile alike. The first one in the
            // CONNECTED state returns true, and a null or empty array falls through to false.
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;

    }
    public static void checkNetwork(final Activity activity) {

        // The dialog appears only when isNetworkAvalible finds nothing connected; otherwise the
        // method does nothing.
        if (!NetUtil.isNetworkAvalible(activity)) {

            // The message is shown through a TextView passed as the dialog's custom view.
            TextView msg = new TextView(activity);
            msg.setText("当前没有可以使用的网络，请设置网络！");

            /* 构造对话框进行确认操作 */

            new AlertDialog.Builder(activity)

                    .setIcon(R.mipmap.ic_launcher)

                    .setTitle("网络状态提示")

                    .setView(msg)

                    .setPositiveButton("确定",

                            new DialogInterface.OnClickListener() {

                                @Override

                                public void onClick(DialogInterface dialog,

                                                    int whichButton) {
                                    Intent intent = new Intent(

                                            Settings.ACTION_WIRELESS_SETTINGS);

                                    // Opens the system wireless settings with request code 0 on
                                    // the calling activity.
                                    activity.startActivityForResult(intent, 0);

                                }

                            }).create().show();

        }



    }

    public static boolean netState(Context context) {
        boolean flag = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connManager.getActiveNetworkInfo();
        try {
            // The assignment stores the availability in flag and tests it in one step. When there
            // is no active network, getActiveNetworkInfo returns null. The call on it then throws,
            // the catch prints the trace, and flag stays false.
            if (flag = info.isAvailable()){
                Log.i("通知","当前的网络连接可用");
            }else {
                Log.i("通知","当前的网络连接不可用");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        return flag;
    }
    public static boolean IsMobileNetConnect(Context context) {
        boolean bool = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Any exception in this chain, such as a null info for the mobile type, is caught, so
            // the method returns false.
            NetworkInfo.State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            if (NetworkInfo.State.CONNECTED == mobile)
                bool = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }
}
