/*
 * Supplies a pager with four order-list tabs, each an OrderListBackFragment whose argument bundle
 * carries an integer "status" chosen by the tab's position. The title list both labels the tabs
 * and sets the page count, so adding a tab means adding a title here and a matching case in
 * getItem.
 */
package com.lorvorix.kaka.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvorix.kaka.fragment_swipe_back.toys.OrderListBackFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragmentAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private List<Fragment> list = new ArrayList<>();
    private List<String> title = new ArrayList<>();

    public MyOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        // Title order is tab order: index 0 is the all-orders tab, and getItem's switch gives each
        // index its status value.
        title.add("全部");
        title.add("待取货");
        title.add("待归还");
        title.add("待赔付");
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Fragments are built on first request and cached by position, so positions may be
        // requested in any order and list.get(position) returns the matching tab.
        while (list.size() <= position) {
            list.add(null);
        }
        if (list.get(position) == null) {
            Bundle bundle = new Bundle();
            // Position 0 sends status 0 and position 2 sends 211, the value MyReturnAdapter names
            // be_returned; a position with no case would get a bundle without a status key.
            switch (position) {
                case 0:
                    bundle.putInt("status", 0);
                    break;
                case 1:
                    bundle.putInt("status", 104);

                    break;
                case 2:
                    bundle.putInt("status", 211);
                    break;
                case 3:
                    bundle.putInt("status", 214);
                    break;
            }
            fragment = OrderListBackFragment.newInstance(bundle);
            list.set(position, fragment);

        } else {
            fragment = list.get(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title.get(position);
    }
}
