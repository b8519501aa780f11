/*
 * Shows the user's orders as tabbed pages, with a pager holding the adapter's child fragments and
 * the tab strip following it. initView sets up the toolbar and title, and initListener reads the
 * "page" argument and builds the pager so that it opens on that tab.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MyOrderFragmentAdapter;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;

public class MyOrderBackFragment extends BaseBackFragment {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    public static MyOrderBackFragment newInstance(Bundle args) {
        MyOrderBackFragment myOrdersFragment = new MyOrderBackFragment();
        if (args != null) {
            myOrdersFragment.setArguments(args);
        }
        return myOrdersFragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("我的订单");
    }

    @Override
    public void initListener() {

        final int[] page=new int[1];
        Bundle bundle=getArguments();
        page[0] =bundle.getInt("page");
        setAdapter(page[0]);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.my_order_fragment_layout;
    }

    private void setAdapter(int page) {
        MyOrderFragmentAdapter adapter = new MyOrderFragmentAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        // The tabs take their titles from the pager's adapter, so this call has to come after
        // setAdapter.
        tablayout.setupWithViewPager(viewPager);
        adapter.notifyDataSetChanged();
        // The start tab is selected last, once the adapter and tabs are in place; an index of 0,
        // which getInt also returns when "page" is absent, opens the first tab.
        viewPager.setCurrentItem(page);
    }
}
