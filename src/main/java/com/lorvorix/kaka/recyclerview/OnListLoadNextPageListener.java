package com.lorvorix.kaka.recyclerview;

import android.view.View;

/**
 * Callback asked to load the next page of list data into the given view.
 */
public interface OnListLoadNextPageListener {
    /**
     * Loading the next page of data.
     * @param contentView   display load view.
     */
    void onLoadNextPage(View contentView);
}
