/*
 * Wraps an inner adapter so header views come before its items and footer views after them; the
 * count is headers plus items plus footers. Headers and footers get view types counted up from
 * Integer.MIN_VALUE and from MIN_VALUE + 1000, and onCreateViewHolder maps these back to list
 * indexes. All other positions and types go to the inner adapter, with positions shifted down by
 * the header count. An observer on the inner adapter shifts its change notices up by the same
 * count.
 */
package com.lorvorix.kaka.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds header views above and footer views below its items. Header and
 * footer positions get their own view types; every other position is passed to the inner adapter
 * shifted by the header count.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;
    /**
     * Header types take the values counted up from MIN_VALUE, so header and footer types stay
     * apart while there are at most 1000 headers.
     */
    private static final int TYPE_FOOTER_VIEW = Integer.MIN_VALUE + 1000;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions become outer ones by adding the header count: with 2 headers, an
            // inner change at 0 is announced at 2.
            notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A move is reported as a full change, not as a shifted move.
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        // Every item position shifts by one, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return mHeaderViews.size() > 0 && position < mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        // Footers fill the last positions: with 2 headers, 5 items and 1 footer the count is 8,
        // and only position 7 is a footer.
        return mFooterViews.size() > 0 && position >= getItemCount() - mFooterViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_VIEW + position;
        }
        if (isFooter(position)) {
            // Subtracting the first footer position gives the footer index, so position 7 in that
            // example gives MIN_VALUE + 1000 + 0.
            return TYPE_FOOTER_VIEW + position - (getItemCount() - mFooterViews.size());
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_VIEW && viewType < TYPE_HEADER_VIEW + mHeaderViews.size()) {
            // viewType - TYPE_HEADER_VIEW recovers the index that getItemViewType added to the
            // base type.
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_VIEW)) {
            };
        }
        if (viewType >= TYPE_FOOTER_VIEW && viewType < TYPE_FOOTER_VIEW + mFooterViews.size()) {
            return new RecyclerView.ViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_VIEW)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they were added, so there is nothing to bind.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }
}
