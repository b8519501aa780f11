/*
 * Checks the My toys tab for an account with two leases. Each toy must appear only in the list for
 * its state, and the playing list's see-all screen must show the toy and its three action labels
 * and open the toy's details. names() reads every row of a RecyclerView through Shop.row, and
 * text() returns empty for a hidden view, so joined labels include only visible ones.
 */
package com.lorvorix.kaka.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.SeeAllBackFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My toys by state (tab 1) and "see all". */
@RunWith(RobolectricTestRunner.class)
public class ToysFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void myToysShowsEachToyUnderItsStateAndSeeAllListsThem() {
        String phone = "13706000041";
        AppHost.backend().addBaby(phone, "宝宝", 1, "2023-01-01");
        // State 0 puts the piano (103) in the take-away list and state 2 puts 106 in the playing
        // list, as the assertions below expect.
        AppHost.backend().addLease(phone, true, 0, 103);
        AppHost.backend().addLease(phone, true, 2, 106);
        MainActivity activity = ShopSteps.start(phone);
        AppHost.top(activity).getView().findViewById(R.id.ll_my_toy).performClick();
        // The tab's page is found by its FragmentPagerAdapter tag for position 1.
        View toys = AppHost.top(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").getView();
        // Each state's list answers on its own.
        AppHost.waitUntil("my toys", () -> names(toys, R.id.rv_playing).size() == 1 && names(toys, R.id.rv_take_away).size() == 1);
        assertEquals(Arrays.asList("电子琴小钢琴"), names(toys, R.id.rv_take_away));
        assertEquals(Arrays.asList("形状配对盒"), names(toys, R.id.rv_playing));
        assertEquals(0, names(toys, R.id.rv_bought).size());
        assertEquals(0, names(toys, R.id.rv_played).size());

        toys.findViewById(R.id.tv_see_all_playing).performClick();
        AppHost.waitForTop(activity, SeeAllBackFragment.class);
        View all = AppHost.top(activity).getView();
        assertEquals("正在玩的玩具", ((TextView) all.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView list = all.findViewById(R.id.xrv_data);
        // Three items for one playing toy; the toy sits at position 1.
        AppHost.waitUntil("the playing toys", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View sorter = Shop.row(list, 1);
        assertTrue(AppHost.texts(sorter).toString(), AppHost.texts(sorter).contains("形状配对盒"));
        // All three labels are visible here; a hidden one would add an empty string and change the
        // joined text.
        assertEquals("配件清单购买玩具归还玩具", text(all, R.id.oneTxt) + text(all, R.id.twoTxt) + text(all, R.id.threeTxt));
        sorter.performClick();
        AppHost.waitForTop(activity, GoodsDetailsBackFragment.class);
    }

    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    /** The toy names a row of my toys shows. */
    private static List<String> names(View page, int listId) {
        RecyclerView list = page.findViewById(listId);
        List<String> names = new ArrayList<>();
        // No adapter yet means nothing loaded; the empty list lets waitUntil poll again instead of
        // failing.
        if (list.getAdapter() == null) {
            return names;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's nameTxt holds the toy name; row i is taken by adapter position.
            TextView name = Shop.row(list, i).findViewById(R.id.nameTxt);
            names.add(name.getText().toString());
        }
        return names;
    }
}
