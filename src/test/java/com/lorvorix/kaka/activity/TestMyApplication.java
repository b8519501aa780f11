package com.lorvorix.kaka.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.soloader.SoLoader;
import com.lorvorix.kaka.userInfo.UserManage;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The application under Robolectric (it picks a class named Test + the application's name). Each
 * test is a fresh start of the app, but Robolectric keeps one class loader for all of them, so the
 * process-wide state a new process would not have is cleared first. The host also gives no native
 * library folder, so Fresco's SoLoader is put in test mode and Fresco is started again keeping
 * images in Java memory and decoding them with BitmapFactory (Robolectric's bitmaps can't be reused
 * as Fresco's own decoder asks).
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
        MyApplication.isFirstPage = false;
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder(new ImageDecoder() {
                    @Override
                    public CloseableImage decode(EncodedImage image, int length, QualityInfo quality, ImageDecodeOptions options) {
                        Bitmap bitmap = BitmapFactory.decodeStream(image.getInputStream());
                        return new CloseableStaticBitmap(bitmap, SimpleBitmapReleaser.getInstance(), quality, image.getRotationAngle());
                    }
                })
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    private static void clear(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
