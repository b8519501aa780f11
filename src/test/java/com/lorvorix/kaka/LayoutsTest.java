/*
 * Two Robolectric tests over the app's resources, both run in a resumed AppCompat activity themed
 * with AppTheme. The first inflates each file under src/main/res/layout, finding its id through
 * the matching R.layout field by reflection. The second finds each ButterKnife $$ViewBinder
 * source, creates the screen class it belongs to, asks it for its layout and binds the screen to
 * that inflated layout. Each test ends by checking a lower bound on how many items it went
 * through.
 */
package com.lorvorix.kaka;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app (src/main/res/layout) inflates with the project's own views in an AppCompat screen. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent only supplies layout params; passing false keeps each view unattached, so one
        // parent serves every file.
        FrameLayout parent = new FrameLayout(activity);
        int count = 0;
        for (String file : new File("src/main/res/layout").list()) {
            // For example "main.xml" becomes "main", the R.layout field whose static int
            // getInt(null) reads.
            String name = file.replace(".xml", "");
            try {
                assertNotNull(inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
            count++;
        }
        // More than 130 files must have been inflated, so a near-empty directory fails.
        assertTrue(count > 130);
    }

    /** Each screen's layout holds every view that its ButterKnife binder binds, with the bound type. */
    @Test
    public void everyScreenBindsItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<Path> binders;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            binders = files.filter(f -> f.toString().endsWith("$$ViewBinder.java")).collect(Collectors.toList());
        }
        for (Path binder : binders) {
            // For example "a/b/X$$ViewBinder.java" becomes "a.b.X".
            String name = Paths.get("src/main/java").relativize(binder).toString()
                    .replace("$$ViewBinder.java", "").replace(File.separatorChar, '.');
            // The screen needs a no-argument constructor and a public no-argument setLayout
            // returning a layout id.
            Object screen = Class.forName(name).getDeclaredConstructor().newInstance();
            int layout = (Integer) screen.getClass().getMethod("setLayout").invoke(screen);
            try {
                ButterKnife.bind(screen, inflater.inflate(layout, new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                throw new AssertionError(name + " does not bind its layout", e);
            }
        }
        assertTrue(binders.size() > 50);
    }
}
