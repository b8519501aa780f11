/*
 * Supplies the four main tabs, creating the home, toys, shopping and personal fragments for
 * positions 0 to 3. Any position past 2 falls through to the personal fragment.
 */
package com.lorvorix.kaka.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvorix.kaka.fragment.home.HomeFragment;
import com.lorvorix.kaka.fragment.home.PersonalFragment;
import com.lorvorix.kaka.fragment.home.ShoppingFragment;
import com.lorvorix.kaka.fragment.home.ToysFragment;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

	Activity _mActivity;
	public MainFragmentPagerAdapter(FragmentManager fm,Activity mActivity) {
		super(fm);
		this._mActivity = mActivity;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
		// position yet, so each tab gets a fresh instance once.
		return position == 0 ? HomeFragment.newInstance()
				: position == 1 ? ToysFragment.newInstance()
				: position == 2 ? ShoppingFragment
				.newInstance() : PersonalFragment.newInstance();

	}

	@Override
	public int getCount() {
		return 4;
	}
}
