/*
 * Spaces the items of a grid RecyclerView using a single offset from SystemUtil.dip2px(context,
 * 3). Positions 0 to 2 get half that offset on top. Even positions get it on the left and odd
 * positions on the right. The bottom is always the full offset, and NO_POSITION views get no
 * spacing.
 */
package indi.shengl.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import indi.shengl.util.SystemUtil;

public class SeachResultGridInsetDecoration extends RecyclerView.ItemDecoration{
		private int offset;//每个item四周的margin

		private int marginLeft;
		private int marginTop;
		private int marginBottom;
		private int marginRight;

		public SeachResultGridInsetDecoration(Context context) {
			// Only offset is set here; top, left and right are assigned on each call before use.
			offset = (SystemUtil.dip2px(context,3));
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
				// 偶数左边偏移量为offset，奇数为0
				if (position % 2 == 1) {
					marginLeft = 0;
				} else {
					marginLeft = offset;
				}
				// 偶数右边偏移量为0，奇数为offset
				if (position % 2 == 0) {
					marginRight = 0;
				} else {
					marginRight = offset;
				}
				// The bottom comes straight from offset. With an offset of 6, position 3 gets left
				// 0, top 6, right 6, bottom 6.
				outRect.set(marginLeft, marginTop, marginRight, offset);
			}
		}
	}
