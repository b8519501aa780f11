/*
 * Checks that the common questions list, reached from the Personal tab, shows numbered questions.
 * It also checks that tapping one opens a web page titled with that question and loading its
 * answer from the backend. openQuestions logs in through PersonalTab and returns the list of
 * CommonProblemBackFragment.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment.home.PersonalTab;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Common questions, from the Personal tab. */
@RunWith(RobolectricTestRunner.class)
public class CommonProblemsTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    private static RecyclerView openQuestions(MainActivity activity) {
        PersonalFragment page = PersonalTab.open(activity, "13800000001");
        View screen = PersonalTab.row(activity, page, R.id.comm_problem, CommonProblemBackFragment.class).getView();
        return screen.findViewById(R.id.xrv_data);
    }

    @Test
    public void aQuestionOpensItsAnswerPage() {
        MainActivity activity = AppHost.start().get();
        RecyclerView list = openQuestions(activity);
        // The first question row must show its number prefix; the second row is then checked for
        // its question text and clicked.
        assertTrue(PersonalTab.shows(PersonalTab.rowOf(list, 1, 0, 3), "1、"));
        View second = PersonalTab.rowOf(list, 1, 1, 3);
        assertTrue(PersonalTab.shows(second, "押金什么时候退？"));
        second.performClick();

        AppHost.waitForTop(activity, WebViewBackFragment.class);
        View answer = AppHost.top(activity).getView();
        assertTrue(PersonalTab.shows(answer, "押金什么时候退？"));
        WebView web = answer.findViewById(R.id.webView);
        // The expected page is the kaka.backend system property plus the question's path, with id
        // 2 for the second row.
        assertEquals(System.getProperty("kaka.backend") + "/pages/faq/2", shadowOf(web).getLastLoadedUrl());
    }
}
