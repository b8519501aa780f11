package indi.shengl.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import indi.shengl.util.SystemUtil;

/**
 * Thin equal gaps between the photos of the picker grid, none on the outer edges: every row but
 * the first is pushed down by the gap, and the gap between two columns is shared by both cells.
 * The span count is read from the GridLayoutManager, which the layout params cast also requires.
 */
public class PhotoGridInsetDecoration extends RecyclerView.ItemDecoration {
    private static final int OFFSET_DP = 2;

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
            int marginLeft = column * offset / spanCount;
            int marginRight = offset - (column + 1) * offset / spanCount;
            int marginTop = position < spanCount ? 0 : offset;
            outRect.set(marginLeft, marginTop, marginRight, 0);
        }
    }
}
