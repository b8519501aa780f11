package com.lorvorix.kaka.activity;

import com.facebook.soloader.SoLoader;
import com.lorvorix.kaka.banner.AdvertManage;
import com.lorvorix.kaka.userInfo.UserManage;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The application under Robolectric (it picks a class named Test + the application's name). Each
 * test is a fresh start of the app, but Robolectric keeps one class loader for all of them, so the
 * process-wide state a new process would not have is cleared first. The host also gives no native
 * library folder, so Fresco's SoLoader is put in test mode.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            clear(UserManage.class, "userManage", null);
            clear(EventBus.class, "defaultInstance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        MainActivity.op = "";
        AdvertManage.bannersBeanList1.clear();
        AdvertManage.orginList.clear();
        MyApplication.isFirstPage = false;
        SoLoader.setInTestMode();
        super.onCreate();
    }

    private static void clear(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
