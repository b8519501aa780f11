package indi.shengl.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import indi.shengl.util.SystemUtil;

/**
 * Spaces the cells of a grid evenly: every column gets the same gap on both outer edges and
 * between columns, the first row a top inset and every item a bottom inset. The span count is
 * read from the GridLayoutManager, which the layout params cast also requires.
 */
public class GridInsetDecoration extends RecyclerView.ItemDecoration {
    private static final int OFFSET_DP = 5;

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int position = layoutParams.getViewAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
        } else {
            int offset = SystemUtil.dip2px(parent.getContext(), OFFSET_DP);
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount;
            // With 4 columns each cell gives up 5/4 of the offset in total, so all gaps are equal.
            int marginLeft = offset - column * offset / spanCount;
            int marginRight = (column + 1) * offset / spanCount;
            int marginTop = position < spanCount ? offset : 0;
            outRect.set(marginLeft, marginTop, marginRight, offset);
        }
    }
}
