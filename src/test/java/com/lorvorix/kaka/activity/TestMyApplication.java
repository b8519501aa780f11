package com.lorvorix.kaka.activity;

import com.facebook.soloader.SoLoader;

/**
 * The application under Robolectric (it picks a class named Test + the application's name): the
 * host gives no native library folder, so Fresco's SoLoader is put in test mode first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
