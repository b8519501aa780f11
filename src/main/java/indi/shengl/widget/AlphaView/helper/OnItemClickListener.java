package indi.shengl.widget.AlphaView.helper;

import android.view.View;

/**
 * Click on a list item: its adapter position and its view.
 */
public interface OnItemClickListener {
    void onItemClick(int position, View itemView);
}
