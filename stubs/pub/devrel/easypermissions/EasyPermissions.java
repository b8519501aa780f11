/* Stand-in for the easypermissions library (not served by any registry for the support library): written from this app's calls. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions through ActivityCompat/ContextCompat. Results come back through the host's
 * onRequestPermissionsResult, which hands them to onRequestPermissionsResult here.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms; the answer goes to fragment.onRequestPermissionsResult. When the system
     * says a rationale should be shown, the rationale is shown first; declining it answers
     * "denied" for every permission.
     */
    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        if (!showRationale) {
            fragment.requestPermissions(perms, requestCode);
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.requestPermissions(perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> fragment.onRequestPermissionsResult(requestCode, perms, denied(perms)))
                .show();
    }

    /** As requestPermissions(Fragment, ...), answered through activity.onRequestPermissionsResult. */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ActivityCompat.requestPermissions(activity, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, perms, denied(perms));
                    }
                })
                .show();
    }

    private static int[] denied(String[] perms) {
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        return results;
    }

    /**
     * Splits the answer into granted and denied permissions and calls onPermissionsGranted and/or
     * onPermissionsDenied on each receiver that is a PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /** True when one of perms is denied and the system will no longer ask for it ("don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
