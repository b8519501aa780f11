/*
 * Supplies a ViewPager with one GoodsFragment per BabyBean, passing the baby's id in a Bundle
 * under "baby_id" and using the baby's name as the tab title. changeData swaps the list, and
 * because getItemPosition always returns POSITION_NONE, every existing page is dropped and rebuilt
 * from the new list.
 */
package com.lorvorix.kaka.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.fragment.GoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<BabyBean> babyInfoBean;
    public List<Fragment> list = new ArrayList<>();

    public GoodsFragmentPageAdapter(FragmentManager fm, List<BabyBean> babyInfoBean) {
        super(fm);
        this.babyInfoBean = babyInfoBean;
    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position indexes babyInfoBean directly, so it has to stay below getCount().
        bundle.putInt("baby_id", babyInfoBean.get(position).getId());
        return GoodsFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return babyInfoBean.size();
    }

    @Override
    public int getItemPosition(Object object) {
        //标签页的改变
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return babyInfoBean.get(position).getName();
    }

    public void changeData(List<BabyBean> bean) {
        this.babyInfoBean = bean;
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
