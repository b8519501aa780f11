/*
 * Application entry that first stores itself in a static field. It then configures Fresco with a
 * custom bitmap memory cache and OkHttpFinal with a 15 s timeout, starts InitializeService, and
 * installs a crash handler. The static instance backs getContext and setAlias, so both need
 * onCreate to have run. The crash handler opens ErrorActivity in a fresh task, then passes the
 * exception to whatever handler was installed before.
 */
package com.lorvorix.kaka.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lorvorix.kaka.service.InitializeService;
import com.lorvorix.kaka.utils.MyBitmapMemoryCacheParamsSupplier;

/**
 * Application: sets up images, the HTTP client, the start-up service and the crash page.
 */
public class MyApplication extends Application {

    public static MyApplication myApplication;
    /** Set by InitializeService; the downloaded apk is kept here. */
    public static String FILE_PATH_TEMP = "";
    /** Shared by the base fragments: true once the first page has become visible. */
    public static boolean isFirstPage = false;

    public static Context getContext() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getContext and the crash handler's Intent have a context before
        // anything else runs.
        myApplication = this;
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setBitmapMemoryCacheParamsSupplier(new MyBitmapMemoryCacheParamsSupplier((ActivityManager) getSystemService(ACTIVITY_SERVICE)))
                .build();
        Fresco.initialize(this, config);
        OkHttpFinal.getInstance().init(new OkHttpFinalConfiguration.Builder().setTimeout(15000).build());
        InitializeService.start(this);
        // Kept so that each crash is still passed on after the error page is started.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                Intent intent = new Intent(myApplication, ErrorActivity.class);
                // NEW_TASK is needed when starting an activity from the application context;
                // CLEAR_TASK drops the activities of the crashed task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
    }

    /**
     * 设置推送别名
     */
    public static void setAlias(String pushId) {
        JPushInterface.setAlias(myApplication, 1, pushId);
    }
}
