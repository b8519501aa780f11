/* Stand-in for the ImmersionBar library (not served by any registry): written from this app's calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lays the activity out under a transparent status bar (translucent on KitKat), with dark status
 * bar icons on API 23+ when asked. Where dark icons are not possible, the bar is tinted black with
 * the given alpha instead so light icons stay readable. setTitleBar/setStatusBarView make room for
 * the bar in the page's own views.
 */
public class ImmersionBar {

    /** Views already padded by setTitleBar, so a view that is shown again is not padded twice. */
    private static final Set<View> paddedViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private Activity activity;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean navigationBarWithKitkat = true;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /**
     * @param alpha black tint of the bar (0..1) used where dark icons are not supported
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        this.darkFont = isDarkFont;
        this.darkFontAlpha = alpha;
        return this;
    }

    /** On KitKat, whether the navigation bar is made translucent as well. */
    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        this.navigationBarWithKitkat = enable;
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (navigationBarWithKitkat) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int ui = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui = darkFont ? ui | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : ui & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(darkFont ? Color.argb((int) (darkFontAlpha * 255), 0, 0, 0) : Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(ui);
    }

    public void destroy() {
        activity = null;
    }

    /** Pads the view's top by the status bar height and, when its height is fixed, grows it by as much. */
    public static void setTitleBar(Activity activity, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !paddedViews.add(view)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Makes the view exactly as tall as the status bar (a placeholder under it). */
    public static void setStatusBarView(Activity activity, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = getStatusBarHeight(activity);
        view.setLayoutParams(lp);
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
