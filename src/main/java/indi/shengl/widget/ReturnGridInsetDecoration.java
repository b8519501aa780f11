/*
 * Spaces the items of a grid RecyclerView using a single offset from SystemUtil.dip2px(context,
 * 3). Positions 0 to 2 get half that offset on top, and later positions get the full offset. Even
 * positions get it on the right and none on the left, and odd positions get the reverse. The
 * bottom is always the full offset.
 */
package indi.shengl.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import indi.shengl.util.SystemUtil;

public class ReturnGridInsetDecoration extends RecyclerView.ItemDecoration {
    /**
     * The margin fields are reused as scratch values on each call; only marginBottom keeps its
     * constructor value.
     */
    private int offset;

    private int marginLeft;
    private int marginTop;
    private int marginBottom;
    private int marginRight;

    public ReturnGridInsetDecoration(Context context) {
        offset = (SystemUtil.dip2px(context, 3));
        marginLeft = offset;
        marginTop = offset;
        marginBottom = offset;
        marginRight = offset;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // The cast means the parent must be laid out by a GridLayoutManager.
        final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int position = layoutParams.getViewAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
        } else {
            // 前三项顶部偏移量为offset / 2
            if (position == 0 || position == 1 || position == 2) {
                marginTop = offset / 2;
            } else {
                marginTop = offset;
            }
            // 偶数左边偏移量为0，奇数为offset
            if (position % 2 == 1) {
                marginLeft = offset;
            } else {
                marginLeft = 0;
            }
            // 偶数右边偏移量为offset，奇数为0
            if (position % 2 == 0) {
                marginRight = offset;
            } else {
                marginRight = 0;
            }
            // With an offset of 6, position 2 gets left 0, top 3, right 6, bottom 6, and position
            // 5 gets left 6, top 6, right 0, bottom 6.
            outRect.set(marginLeft, marginTop, marginRight, marginBottom);
        }
    }
}
