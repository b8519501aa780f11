/*
 * Callback for list item clicks, giving the position, clicked view and an id.
 */
package com.lorvorix.kaka.utils;

import android.view.View;

public interface OnItemClickListener {
    int clickItem = 0;
    void click(int position, View view, int id);
}
