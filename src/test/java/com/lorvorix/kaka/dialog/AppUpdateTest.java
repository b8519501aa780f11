/*
 * Covers the version check at start-up with the backend offering version 17100. Confirming the
 * dialog starts UpdateVersionService; the test runs that service by hand and waits for the package
 * installer intent. It then opens the saved file as a zip to check its version entry. Cancelling
 * closes the dialog without starting the download service or any activity. InitializeService must
 * run first in the download test, and teardown sets the offer back to 0.
 */
package com.lorvorix.kaka.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.service.InitializeService;
import com.lorvorix.kaka.service.UpdateVersionService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check at start, its dialog and the download of the new package. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * Server path of the offered package, reused when the offer is reset in teardown.
     */
    private static final String APK = "/download/kaka-17100.apk";

    @After
    public void tearDown() {
        AppHost.finish();
        // The stand-in offers no update to the tests that follow.
        AppHost.backend().setLatestVersion(0, APK);
    }

    /** Starts the app with an update on offer and waits for the update dialog. */
    private static Dialog startWithUpdate() {
        // The offer has to be set before AppHost.start, because the check runs at start-up.
        AppHost.backend().setLatestVersion(17100, APK);
        AppHost.start();
        AppHost.waitUntil("the update dialog", () -> updateDialog() != null);
        return updateDialog();
    }

    private static Dialog updateDialog() {
        // getShownDialogs also lists dialogs that have been dismissed, so only one that is still
        // showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CheckVersionDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void updatingDownloadsTheOfferedPackageAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android runs the start-up service the application asked for (it sets the download folder).
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), init.getComponent().getClassName());
        // handleIntent runs the service's work at once on the test thread, before the update
        // dialog appears.
        Robolectric.buildIntentService(InitializeService.class, init).create().handleIntent();

        Dialog dialog = startWithUpdate();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_message_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message_content)).getText().toString().contains("17100"));
        // Storage permission is granted before confirming, so the tap leads on to the download.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.btn_confim).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());

        Intent download = shadowOf(app).getNextStartedService();
        // Skips other started services up to the download service's intent.
        while (download != null && !UpdateVersionService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        // Runs the download with flags 0 and start id 1; the test then waits for its result on the
        // main looper.
        Robolectric.buildService(UpdateVersionService.class, download).create().startCommand(0, 1);
        // peekNextStartedActivity leaves the intent queued, so the same intent is read again after
        // the wait.
        AppHost.waitUntil("the installer", () -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The saved file name (kaka.17100.apk) is not the server path's name (kaka-17100.apk).
        File apk = new File(MyApplication.FILE_PATH_TEMP + "kaka.17100.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The package is read as a zip, and its version.txt entry must hold exactly "17100".
            assertEquals("17100", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(),
                    StandardCharsets.UTF_8));
        }
    }

    @Test
    public void laterClosesTheDialogWithoutDownloading() {
        Application app = RuntimeEnvironment.getApplication();
        Dialog dialog = startWithUpdate();
        dialog.findViewById(R.id.btn_cancel).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
        Intent started;
        // Drains every started service and fails if any of them is the download service.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertFalse(UpdateVersionService.class.getName().equals(started.getComponent().getClassName()));
        }
        // No installer or other activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
