/*
 * Full-screen image viewer started through startViewPagerActivity with a list of URLs and a start
 * index. onCreate reads both extras and builds one SimpleDraweeView per page on demand. It keeps a
 * "current/total" counter in tv_indicator in step with the pager, and tapping an image closes the
 * activity.
 */
package com.lorvorix.kaka.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.Common;

import java.util.ArrayList;

/**
 * 全屏查看图片：左右滑动浏览，点击图片关闭
 */
public class ViewPagerActivity extends Activity {

    private ArrayList<String> urls;
    private TextView tv_indicator;

    /**
     * The extra keys "urls" and "position" here must match the ones onCreate reads.
     */
    public static void startViewPagerActivity(Activity activity, ArrayList<String> urls, int position) {
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        urls = getIntent().getStringArrayListExtra("urls");
        // A missing extra becomes an empty list, so getCount and showIndicator can call size
        // without a null check.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so comparing identity
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(ViewPagerActivity.this);
                Common.showOrginPic(image, urls.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Added at full size so the picture fills the page; destroyItem removes the same
                // view when the pager drops the page.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Default 0 opens the first image. showIndicator is called directly because setCurrentItem
        // to page 0 at creation does not fire onPageSelected, so the counter would stay empty.
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Positions are zero-based, so index 2 of 5 URLs shows "3/5".
        tv_indicator.setText((position + 1) + "/" + urls.size());
    }
}
