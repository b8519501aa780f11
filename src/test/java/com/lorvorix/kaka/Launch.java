package com.lorvorix.kaka;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under its host: starts the backend stand-in, creates MainActivity as
 * Android would, prints the texts on the screen and saves it as target/screen.png.
 * Run with: mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in on " + System.getProperty("kaka.backend", "http://127.0.0.1:" + AppHost.backend().port()));
        ActivityController<MainActivity> controller = AppHost.start();
        settle();
        MainActivity activity = controller.get();
        // A first start has no baby list, so the home page asks the user to log in: log in as
        // the backend's seeded user, reading the SMS code the stand-in sent.
        if (AppHost.top(activity) instanceof LoginFragment) {
            AppHost.login(activity, "13800000001");
            AppHost.waitForTop(activity, MainFragment.class);
            settle();
        }
        View root = controller.get().getWindow().getDecorView();
        System.out.println("== screen texts ==");
        for (String text : AppHost.texts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        controller.pause().stop().destroy();
    }

    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
            Thread.sleep(20);
        }
    }
}
