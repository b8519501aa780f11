/* Stand-in for the XRecyclerView library (not served by any registry): the load-more footer at the end of an
 * XRecyclerView, written from this app's calls. It shows a spinner while a page is loading and takes no room otherwise. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingMoreFooter extends FrameLayout {
    private final LinearLayout content;

    LoadingMoreFooter(Context context) {
        super(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setPadding(height / 5, 0, 0, 0);
        text.setText("正在加载...");
        content.addView(text);
        content.setVisibility(GONE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // WRAP_CONTENT: with the content GONE the footer measures 0 high.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void setLoading(boolean loading) {
        content.setVisibility(loading ? VISIBLE : GONE);
    }
}
