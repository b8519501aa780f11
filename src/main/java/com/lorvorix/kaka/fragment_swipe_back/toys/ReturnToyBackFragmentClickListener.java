/*
 * Wraps one fragment in the adapter's item-click interface; instances come only from the two
 * static factories, because the constructor is private.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.view.View;

import com.lorvorix.kaka.adapter.ReturnToyAdapter;

// Forwards adapter item clicks to the fragment.
final class ReturnToyBackFragmentClickListener implements ReturnToyAdapter.onItemClickListener {
  private final ReturnToyBackFragment fragment;

  private ReturnToyBackFragmentClickListener(ReturnToyBackFragment fragment) {
    this.fragment = fragment;
  }

  private static ReturnToyAdapter.onItemClickListener getLambda(ReturnToyBackFragment fragment) {
    return new ReturnToyBackFragmentClickListener(fragment);
  }

  public static ReturnToyAdapter.onItemClickListener lambdaFactory$(ReturnToyBackFragment fragment) {
    return new ReturnToyBackFragmentClickListener(fragment);
  }

  @Override
  public void onClick(int index, View anotherView, int state) {
    // Passes index, view and state to onSetAdapterItemClick unchanged and in the same order.
    fragment.onSetAdapterItemClick(index, anotherView, state);
  }
}
