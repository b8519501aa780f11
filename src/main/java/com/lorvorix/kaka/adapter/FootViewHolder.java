/*
 * Holds a footer row's ll_foot container so that an adapter in this package can show or hide it.
 */
package com.lorvorix.kaka.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvorix.kaka.R;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public FootViewHolder(View itemView) {
        super(itemView);
        ll_foot = itemView.findViewById(R.id.ll_foot);
    }
    LinearLayout ll_foot;
}
