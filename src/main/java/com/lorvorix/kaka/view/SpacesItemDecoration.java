/*
 * A RecyclerView item decoration that overrides nothing, so the inherited default offsets and
 * drawing apply.
 */
package com.lorvorix.kaka.view;

import android.support.v7.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
}
