package com.lorvorix.kaka.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * display item in each row.(in recyclerview or gridlayout)
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private int mSpanSize=1;
    private HeaderAndFooterRecyclerViewAdapter mAdapter;

    /**
     *
     * @param adapter
     * @param spanSize   how many items in each row.
     */
    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        mAdapter = adapter;
        mSpanSize=spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        // Fails fast when built without an adapter, since the header and footer checks need it.
        if (mAdapter==null){
            throw new RuntimeException("you must setAdapter for RecyclerView first.");
        }

        boolean isHeaderOrFooterPosition=mAdapter.isHeader(position) || mAdapter.isFooter(position);
        return isHeaderOrFooterPosition?mSpanSize:1;
    }
}
