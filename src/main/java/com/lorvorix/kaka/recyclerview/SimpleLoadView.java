/*
 * Builds the load-more footer in code: a hidden spinner and a grey hint text side by side, centred
 * in a full-width row 50dp tall. The three pull methods of IFooterWrapper each set the spinner's
 * visibility and the text for one stage of the pull.
 */
package com.lorvorix.kaka.recyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dengzq.simplerefreshlayout.IFooterWrapper;

/**
 * Load-more footer of the refresh layout: a hint text while pulling up, and a spinner with
 * "loading" once released.
 */
public class SimpleLoadView extends LinearLayout implements IFooterWrapper {
    private ProgressBar progressBar;
    private TextView textView;

    public SimpleLoadView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // dp values are converted to pixels for this screen: at density 3 the row is 150 px tall
        // and the spinner 60 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setMinimumHeight(height);

        progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(size, size);
        // Half the spinner size, 10dp, separates the spinner from the text.
        progressParams.rightMargin = size / 2;
        addView(progressBar, progressParams);
        progressBar.setVisibility(GONE);

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF999999);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setText("上拉加载更多");
    }

    @Override
    public View getFooterView() {
        return this;
    }

    @Override
    public void pullUp() {
        progressBar.setVisibility(GONE);
        textView.setText("上拉加载更多");
    }

    @Override
    public void pullUpReleasable() {
        progressBar.setVisibility(GONE);
        textView.setText("松开加载更多");
    }

    @Override
    public void pullUpRelease() {
        // Only this state shows the spinner; the other two hide it again.
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载...");
    }
}
