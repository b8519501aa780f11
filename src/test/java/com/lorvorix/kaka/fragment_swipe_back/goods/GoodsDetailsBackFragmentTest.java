/*
 * Checks a toy's details page opened from the home grid: its price and title lines, picture
 * carousel, parameters popup, explanation page, popup of similar toys, and sharing with no WeChat
 * installed. Each test starts through details, which registers a baby aged 30 months, logs in,
 * opens grid row 2 and waits for the farm blocks' name. popup reads Robolectric's record of the
 * latest popup window, so it must be called right after the tap that shows the wanted popup.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A toy's details from the home grid: pictures, parameters, explanation, similar toys, share. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void detailsShowTheToyItsParametersAndExplanation() {
        MainActivity activity = details("13706000021");
        View page = AppHost.top(activity).getView();
        assertEquals("租金 ¥2/天", text(page, R.id.priceTxt));
        assertEquals("1.5-5岁 · 精细动作、想象力", text(page, R.id.titleTxt));
        // The banner's first child is taken as its ViewPager; waiting for more than one page means
        // several pictures came in.
        ViewPager pictures = (ViewPager) ((ViewGroup) page.findViewById(R.id.convenientBanner)).getChildAt(0);
        AppHost.waitUntil("the pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getCount() > 1);

        page.findViewById(R.id.paramsTxt).performClick();
        AppHost.idle();
        View params = popup().getContentView();
        assertEquals("乐高得宝", text(params, R.id.brandTxt));
        assertEquals("益智拼搭", text(params, R.id.classifyTxt));
        assertEquals("M (小型玩具)", text(params, R.id.packetSizeTxt));
        // The popup's sure button is tapped before the test goes on to the explanation.
        params.findViewById(R.id.sureBtn).performClick();
        AppHost.idle();

        page.findViewById(R.id.explainTxt).performClick();
        AppHost.waitForTop(activity, ToysExplainBackFragment.class);
        RecyclerView explain = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // The explanation list must hold more than 2 adapter items.
        AppHost.waitUntil("the explanation pictures", () -> explain.getAdapter() != null && explain.getAdapter().getItemCount() > 2);
    }

    @Test
    public void aSimilarToyOpensItsDetails() {
        MainActivity activity = details("13706000022");
        AppHost.top(activity).getView().findViewById(R.id.sameTxt).performClick();
        AppHost.idle();
        RecyclerView similar = popup().getContentView().findViewById(R.id.recycler_view);
        View sorter = Shop.row(similar, 0);
        assertEquals(Arrays.asList("形状配对盒"), AppHost.texts(sorter));
        // The click goes to the row's ll_item child, not to the row itself.
        sorter.findViewById(R.id.ll_item).performClick();
        // Both the fragment type and the name are checked, since the top is again a
        // GoodsDetailsBackFragment and only the name tells the new toy from the farm blocks.
        AppHost.waitUntil("the similar toy's details", () -> AppHost.top(activity) instanceof GoodsDetailsBackFragment
                && "形状配对盒".equals(text(AppHost.top(activity).getView(), R.id.nameTxt)));
    }

    @Test
    public void sharingWithoutWeChatOnlySaysSo() {
        MainActivity activity = details("13706000023");
        AppHost.top(activity).getView().findViewById(R.id.shareTxt).performClick();
        AppHost.idle();
        // With no WeChat present in the test environment, sharing only shows this toast and the
        // details page stays on top.
        assertEquals("本机未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.top(activity) instanceof GoodsDetailsBackFragment);
    }

    /** Logs in and taps the first toy of the home grid (the farm blocks, for a 30 months old baby). */
    private static MainActivity details(String phone) {
        AppHost.backend().addBaby(phone, "宝宝", 1, ShopSteps.monthsAgo(30));
        MainActivity activity = ShopSteps.start(phone);
        RecyclerView grid = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // Clicks row 2 only once the grid holds more than 3 items.
        AppHost.waitUntil("the toys", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 3);
        Shop.row(grid, 2).performClick();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
        View page = AppHost.top(activity).getView();
        AppHost.waitUntil("the toy's details", () -> "大颗粒农场积木".equals(text(page, R.id.nameTxt)));
        return activity;
    }

    private static PopupWindow popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails the test when no popup was recorded or when the latest one is no longer showing.
        assertTrue(window != null && window.isShowing());
        return window;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
