/*
 * Checks toy search from the home search bar. A keyword search is saved in the search_history
 * preference and then narrowed by a category picked from a filter popup; a blank keyword does
 * nothing; history tags are shown and cleared. Two other ways into the results are covered: the
 * newest-toys entry and a category message. The helpers open the search page from home, press
 * Enter on the input as a key-down and key-up pair, tap a row of the filter popup, read a private
 * field by reflection to see whether the filters have loaded, and lay out the result grid to read
 * every toy name in order.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.ShopSteps;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.utils.SharedPreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searching toys from the home search bar, with history and filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void searchByKeywordThenFilterByCategory() {
        MainActivity activity = homePage("13706000001");
        openSearch(activity);
        // The search history page holds the input; typing and pressing Enter switch to
        // SearchResultBackFragment.
        View history = AppHost.top(activity).getView();
        ((TextView) history.findViewById(R.id.searchInput)).setText("积木");
        pressEnter(history.findViewById(R.id.searchInput));

        AppHost.waitForTop(activity, SearchResultBackFragment.class);
        View results = AppHost.top(activity).getView();
        AppHost.waitUntil("the keyword's toys", () -> names(results).equals(Arrays.asList("大颗粒农场积木")));
        // The keyword is saved as the only entry of the search_history preference list.
        assertEquals(Arrays.asList("积木"), SharedPreferenceUtil.getStrListValue(activity, "search_history"));

        // Without a keyword, the category filter alone picks the toys (once the filters came).
        AppHost.waitUntil("the filters", () -> filtersLoaded(AppHost.top(activity)));
        ((TextView) results.findViewById(R.id.searchInput)).setText("");
        results.findViewById(R.id.ll_type).performClick();
        AppHost.idle();
        // The type filter opens a popup window, taken from Robolectric's record of the latest
        // popup.
        pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "运动出行");
        // The category must give these three toys in this order.
        AppHost.waitUntil("the category's toys", () -> names(results).equals(Arrays.asList("学步推车", "儿童滑滑梯", "海洋球池")));
        assertEquals("运动出行", ((TextView) results.findViewById(R.id.typeTxt)).getText().toString());
    }

    @Test
    public void enterWithoutAKeywordSearchesNothing() {
        MainActivity activity = homePage("13706000002");
        openSearch(activity);
        View history = AppHost.top(activity).getView();
        ((TextView) history.findViewById(R.id.searchInput)).setText("   ");
        pressEnter(history.findViewById(R.id.searchInput));
        AppHost.idle();
        // Enter leaves the history page on top, and nothing is saved.
        assertTrue(AppHost.top(activity) instanceof SearchHistoryBackFragment);
        assertTrue(SharedPreferenceUtil.getStrListValue(activity, "search_history").isEmpty());
    }

    @Test
    public void historyIsKeptAndCleared() {
        MainActivity activity = homePage("13706000003");
        openSearch(activity);
        View history = AppHost.top(activity).getView();
        ((TextView) history.findViewById(R.id.searchInput)).setText("钢琴");
        pressEnter(history.findViewById(R.id.searchInput));
        AppHost.waitForTop(activity, SearchResultBackFragment.class);
        // Cancel goes back to the main fragment; the search page opened next shows the saved
        // keyword as its one tag.
        AppHost.top(activity).getView().findViewById(R.id.cancelTxt).performClick();
        AppHost.waitForTop(activity, MainFragment.class);

        openSearch(activity);
        history = AppHost.top(activity).getView();
        ViewGroup tags = history.findViewById(R.id.flowlayout);
        assertEquals(Arrays.asList("钢琴"), AppHost.texts(tags));
        history.findViewById(R.id.lldelete).performClick();
        // Clearing asks for confirmation in a dialog; afterwards both the shown tags and the saved
        // list must be empty.
        Shop.tap(ShopSteps.dialog("小城主要清空搜索历史？"), "确定");
        assertEquals(0, tags.getChildCount());
        assertTrue(SharedPreferenceUtil.getStrListValue(activity, "search_history").isEmpty());
    }

    @Test
    public void newestToysAndACategoryMessageOpenTheResults() {
        String phone = "13706000004";
        // The message is sent before login so it is in this phone's inbox; op B01-01 with id 4
        // names the category whose toys the test expects.
        AppHost.backend().sendMessage(phone, "角色扮演上新", "快来看看", "B01-01", "{\"id\":4}");
        MainActivity activity = homePage(phone);
        // "新品上架" on the home page: every toy, newest first.
        View home = AppHost.top(activity).getView();
        AppHost.waitUntil("the home page's header", () -> AppHost.texts(home).contains("新品上架"));
        Shop.tap(home, "新品上架");
        AppHost.waitForTop(activity, SearchResultBackFragment.class);
        View newest = AppHost.top(activity).getView();
        // All six toys, newest first.
        AppHost.waitUntil("the newest toys", () -> names(newest).equals(Arrays.asList(
                "海洋球池", "电子琴小钢琴", "过家家厨房", "大颗粒农场积木", "学步推车", "儿童滑滑梯")));
        activity.onBackPressed();
        AppHost.waitForTop(activity, MainFragment.class);

        // A message about a category opens that category's toys.
        View main = AppHost.top(activity).getView();
        // The message entry is tapped on the same main view after switching to the cart tab.
        main.findViewById(R.id.ll_cart).performClick();
        AppHost.idle();
        main.findViewById(R.id.ll_message).performClick();
        AppHost.waitForTop(activity, MessageBackFragment.class);
        RecyclerView messages = AppHost.top(activity).getView().findViewById(R.id.xrv_data);
        // More than 2 adapter items means at least one message besides the list's two other items.
        AppHost.waitUntil("the messages", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 2);
        Shop.rowWith(messages, "角色扮演上新").performClick();
        AppHost.waitForTop(activity, SearchResultBackFragment.class);
        View category = AppHost.top(activity).getView();
        AppHost.waitUntil("the category's toys", () -> names(category).equals(Arrays.asList("过家家厨房")));
    }

    private static MainActivity homePage(String phone) {
        AppHost.backend().addBaby(phone, "宝宝", 1, "2023-01-01");
        MainActivity activity = ShopSteps.start(phone);
        return activity;
    }

    private static void openSearch(MainActivity activity) {
        AppHost.top(activity).getView().findViewById(R.id.ll_search).performClick();
        AppHost.waitForTop(activity, SearchHistoryBackFragment.class);
    }

    private static void pressEnter(View input) {
        // Enter is sent as a down and an up event, then the looper is idled so the search runs.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppHost.idle();
    }

    /** Taps the filter of the open filter window showing this text. */
    private static void pick(PopupWindow window, String text) {
        Shop.rowWith(window.getContentView().findViewById(R.id.recycler_view), text).performClick();
        AppHost.idle();
    }

    /** Whether the result page has its filter choices (GET toys_params answered). */
    private static boolean filtersLoaded(Fragment results) {
        try {
            // The field is read by reflection; a missing field fails the test as an AssertionError
            // rather than a checked exception.
            Field params = SearchResultBackFragment.class.getDeclaredField("toysParamsBean");
            params.setAccessible(true);
            return params.get(results) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The toy names the result grid shows, in order. */
    private static List<String> names(View results) {
        List<String> names = new ArrayList<>();
        RecyclerView grid = results.findViewById(R.id.xrv_data);
        // A hidden grid or one without an adapter gives an empty list, so the waits that compare
        // names stay false until results show.
        if (grid.getVisibility() != View.VISIBLE || grid.getAdapter() == null) {
            return names;
        }
        // Tall enough for every row to be laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        // Laying the grid out at that measured height lets it bind a holder for every position
        // that fits within 10000 pixels, so findViewHolderForAdapterPosition can return rows
        // beyond the visible screen.
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getTop() + grid.getMeasuredHeight());
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(i);
            // Positions with no holder or no nameTxt are skipped, so the list holds only the names
            // the grid shows.
            if (row != null) {
                TextView name = row.itemView.findViewById(R.id.nameTxt);
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
        }
        return names;
    }
}
