/*
 * Checks what MainActivity stores and announces when it gets the result for request 9, once with a
 * GPS fix inside China and once with a fix outside it. The test registers itself on the default
 * EventBus and collects each OpenGpsResultEvent's class name. It sets up the shadowed
 * LocationManager: location permission granted, GPS provider on, and a last known fix. Each
 * onActivityResult call is then checked against the user's saved latitude and longitude strings.
 */
package com.lorvorix.kaka.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.event.OpenGpsResultEvent;
import com.lorvorix.kaka.userInfo.UserManage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Back from the GPS settings (request 9), MainActivity saves the phone's fix converted from WGS-84
 * to GCJ-02 (only inside China) and tells the waiting screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {

    /**
     * Class names from OpenGpsResultEvent, in the order EventBus delivers them; one entry is
     * expected per onActivityResult call.
     */
    private final List<String> answers = new ArrayList<>();

    @Subscribe
    public void onGps(OpenGpsResultEvent event) {
        answers.add(event.getClassName());
    }

    @After
    public void tearDown() {
        // Unregisters before the app is finished so that this test object gets no further events.
        EventBus.getDefault().unregister(this);
        AppHost.finish();
    }

    @Test
    public void fixIsConvertedInsideChinaOnly() {
        MainActivity activity = AppHost.start().get();
        // Registered after the app has started, so only events from the two results below are
        // counted.
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        // The permission grant and the enabled provider let the activity read a last known GPS fix
        // from the shadows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        UserManage user = UserManage.getUserManage(activity);

        // A point inside China: the saved fix moves by about +0.0014 in latitude (39.9087 to
        // 39.91010) and +0.0062 in longitude (116.3975 to 116.40374).
        fix(manager, 39.9087, 116.3975);
        activity.onActivityResult(9, 0, null);
        assertEquals(39.91010, Double.parseDouble(user.userInfo.getLatitude()), 1e-4);
        assertEquals(116.40374, Double.parseDouble(user.userInfo.getLongitude()), 1e-4);

        // A point outside China: the 1e-9 tolerance shows the fix is saved without conversion.
        fix(manager, 48.8584, 2.2945);
        activity.onActivityResult(9, 0, null);
        assertEquals(48.8584, Double.parseDouble(user.userInfo.getLatitude()), 1e-9);
        assertEquals(2.2945, Double.parseDouble(user.userInfo.getLongitude()), 1e-9);

        assertEquals(2, answers.size());
        // Only the second answer's class name is checked.
        assertEquals("shopping", answers.get(1));
    }

    private static void fix(LocationManager manager, double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // Each call replaces the provider's last known fix, so each onActivityResult reads the
        // newest one.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
