/* Stand-in for the easypermissions library (not served by any registry for the support library): written from this app's calls. */
package pub.devrel.easypermissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * A dialog that sends the user to this app's system settings page. The positive button starts it
 * with fragment.startActivityForResult(intent, requestCode), so the fragment can check again in
 * onActivityResult.
 */
public class AppSettingsDialog {

    private final Fragment fragment;
    private final String rationale;
    private final String title;
    private final String positiveButton;
    private final String negativeButton;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        this.fragment = builder.fragment;
        this.rationale = builder.rationale;
        this.title = builder.title;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.requestCode = builder.requestCode;
    }

    public void show() {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
                    fragment.startActivityForResult(intent, requestCode);
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;
        private String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private int requestCode;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Unlike easypermissions, whose build() fills unset texts with the library's default
         * strings and an unset request code with its own default, this stub keeps only what was
         * set: unset texts stay null and the request code stays 0.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
