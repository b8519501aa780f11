/*
 * Gates a download action behind the read-external-storage permission. checkReadStoragePermission
 * runs the listener's nextDo at once when access is already granted or the OS is below Android
 * 6.0. Otherwise it asks through EasyPermissions with request code 6. The host activity's
 * permission results must reach onRequestPermissionsResult here. A grant then runs nextDo, and a
 * denial shows a dialog offering the app settings page or going on without the permission.
 */
package com.lorvorix.kaka.utils;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.M;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ReadStoreagePermission implements EasyPermissions.PermissionCallbacks {
    private Activity mContext;
    private nextListener mListener;

    public ReadStoreagePermission(Activity mContext, nextListener mListener) {
        this.mContext = mContext;
        this.mListener = mListener;
    }

    public interface nextListener {
        void nextDo();
    }

    /**
     * The single permission checked and requested by this class.
     */
    public static String[] readStorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public void checkReadStoragePermission() {
        // Below Android 6.0 permissions are granted at install time, so nextDo runs directly.
        if (SDK_INT >= M) {
            if (EasyPermissions.hasPermissions(mContext, readStorage)) {
                mListener.nextDo();
            } else {
                EasyPermissions.requestPermissions(mContext, "允许咔咔城堡下载文件", 6, readStorage);
            }
        } else {
            mListener.nextDo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes raw results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 6, the one used by checkReadStoragePermission, is acted on; other
        // codes are ignored.
        if (requestCode == 6) {
            mListener.nextDo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 6) {
            showMessageDialog(mContext);
        }
    }

    private void showMessageDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Opens this app's details page in system settings with request code 4. nextDo isn't
        // called on this path.
        builder.setPositiveButton("去设置", (dialog, which) -> {
            dialog.dismiss();
            Uri packageURI = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    packageURI);
            activity.startActivityForResult(intent, 4);
        });
        // Cancel still runs nextDo, so the action goes ahead without the permission.
        builder.setNegativeButton("取消", (dialog, which) -> {
            mListener.nextDo();
        });
        builder.setTitle("提示");
        // The dialog can't be dismissed by back or outside taps, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.setMessage("点击“去设置”，允许咔咔城堡下载文件");
        builder.create().show();
    }
}
