/*
 * Supplies the Fresco bitmap memory cache limits: a byte budget scaled from the per-app memory
 * class, plus an entry cap that depends on the OS level.
 */
package com.lorvorix.kaka.utils;

import static android.os.Build.VERSION.SDK_INT;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class MyBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private  ActivityManager activityManager;
    public MyBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager =activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        // On Lollipop and later the entry cap is 56 instead of 256. The last three arguments are
        // Integer.MAX_VALUE, so only the byte size and the entry count limit the cache.
        if (SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            return new MemoryCacheParams(
                    getMaxCacheSize(),
                    56,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }else {
            return new MemoryCacheParams(
                    getMaxCacheSize(),
                    256,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }

    }
    /**
     * 按应用可用内存计算最大缓存大小
     */
    private int getMaxCacheSize(){
        // getMemoryClass is in megabytes, so multiplying by ByteConstants.MB gives bytes. For
        // example, a class of 48 gives 48 MB, which falls in the below-64 MB tier and yields 6 MB.
        final int maxMemory = Math.min(activityManager.getMemoryClass()*ByteConstants.MB,Integer.MAX_VALUE);
       //按手机内存进行相应配置缓存池
        if (maxMemory < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else {
            //less than 9  we should have a tight woking set
            if (VERSION.SDK_INT<=VERSION_CODES.GINGERBREAD){
                return 8*ByteConstants.MB;
            }else {
                // One quarter of the app's memory: a class of 256 gives a 64 MB cache.
                return maxMemory/4;
            }

        }
    }
}
