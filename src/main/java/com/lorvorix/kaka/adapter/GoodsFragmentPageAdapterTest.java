/*
 * Pager adapter that always reports exactly one page of GoodsFragmentTest. That page's "baby_id"
 * comes from the list entry at the position when a list was given, or else from the id passed to
 * the other constructor, which leaves the list null.
 */
package com.lorvorix.kaka.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.fragment.GoodsFragmentTest;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragmentPageAdapterTest extends FragmentStatePagerAdapter {

    private List<BabyBean> babyInfoBean;
    public List<Fragment> list = new ArrayList<>();
    /**
     * Holds -1 until the id constructor sets it; getItem reads it only while babyInfoBean is null.
     */
    private int baby_id = -1;
    public GoodsFragmentPageAdapterTest(FragmentManager fm,int id) {
        super(fm);
        baby_id = id;
    }
    public GoodsFragmentPageAdapterTest(FragmentManager fm, List<BabyBean> babyInfoBean) {
        super(fm);
        this.babyInfoBean = babyInfoBean;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        if (babyInfoBean==null) {
            bundle.putInt("baby_id", baby_id);
        }else {
            bundle.putInt("baby_id", babyInfoBean.get(position).getId());
        }
        return GoodsFragmentTest.newInstance(bundle);
    }

    @Override
    public int getCount() {
        // Fixed at one page whatever the list size, so only position 0 is requested.
        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        //标签页的改变
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the list, so a title exists only when the adapter holds a BabyBean list.
        return babyInfoBean.get(position).getName();
    }

    /**
     * Setting a list here also makes getItem switch from the stored id to the list's entry.
     */
    public void changeData(List<BabyBean> bean) {
        this.babyInfoBean = bean;
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
