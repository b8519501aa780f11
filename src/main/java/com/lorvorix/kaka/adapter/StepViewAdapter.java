/*
 * Feeds a vertical step timeline in a ListView from a list of stock-progress entries, one row per
 * entry. getView reuses rows through a ViewHolder stored as the view tag and hides the connector
 * above the first row and below the last. It then styles the dot, lines and step blocks from the
 * entry's status, which getItemViewType returns unchanged: 0 unfinished, 1 current step, 2 fully
 * done.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.PickInfoBean;

import java.util.ArrayList;
import java.util.List;

public class StepViewAdapter extends BaseAdapter {

    /**
     * The empty list set here is replaced by the constructor's argument, which is kept by
     * reference; count and item lookups read that list directly.
     */
    private List<PickInfoBean.DataBean.StockProgressBean> traceList = new ArrayList<>();
    private Context context;

    private static final int TYPE_UNFINISH = 0;
    private static final int TYPE_IS_COMPLETE = 1;//当前完成现实
    private static final int TYPE_FINISH = 2;//全部完成显示
    /**
     * Position of the last row bound with the current-step status; it stays -1 until such a row
     * has been drawn.
     */
    private int finish = -1;


    public StepViewAdapter(Context context, List<PickInfoBean.DataBean.StockProgressBean> traceList) {
        this.context = context;
        this.traceList = traceList;
    }

    @Override
    public int getCount() {
        return traceList.size();
    }

    @Override
    public PickInfoBean.DataBean.StockProgressBean getItem(int position) {
        return traceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PickInfoBean.DataBean.StockProgressBean trace = getItem(position);
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only for newly inflated rows.
        if (null != convertView) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.stepview_adapter, parent, false);
            viewHolder.tvTopLine = (TextView) convertView.findViewById(R.id.tvTopLine);
            viewHolder.tvDot = (ImageView) convertView.findViewById(R.id.tvDot);
            viewHolder.tvDot_stpe_2 = (ImageView) convertView.findViewById(R.id.tvDot_stpe_2);
            viewHolder.tvLine = (TextView) convertView.findViewById(R.id.tvLine);
            viewHolder.tvAcceptStation = (TextView) convertView.findViewById(R.id.step_tv_des);
            viewHolder.rlTimeline = (RelativeLayout) convertView.findViewById(R.id.rlTimeline);
            viewHolder.ll_tvDot = (LinearLayout) convertView.findViewById(R.id.ll_tvDot);
            viewHolder.ll_step_1 = (LinearLayout) convertView.findViewById(R.id.ll_step_1);
            viewHolder.ll_step_2 = (LinearLayout) convertView.findViewById(R.id.ll_step_2);
            convertView.setTag(viewHolder);
        }

        // The top connector of the first row is made INVISIBLE, which keeps its space; the bottom
        // line of the last row uses GONE instead.
        if (position == 0) {
            viewHolder.tvTopLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvTopLine.setVisibility(View.VISIBLE);
        }

        //边框
        if (position == traceList.size() - 1) {
            viewHolder.tvLine.setVisibility(View.GONE);
        } else {
            viewHolder.tvLine.setVisibility(View.VISIBLE);
        }

        // Status drives the styling. For example, statuses [2, 1, 0] give yellow dots on the first
        // two rows with completed-colour lines, step block 1 only on the first row, and a plain
        // circle with the unfinished line colour on the third. Any other status keeps whatever
        // dot, colours and step blocks the recycled row already had.
        switch (getItemViewType(position)) {
            case TYPE_UNFINISH:
                viewHolder.tvLine.setBackgroundColor(context.getResources().getColor(R.color.tv_line_un_do));
                viewHolder.ll_tvDot.setBackgroundResource(R.drawable.normal_cricle);
                viewHolder.tvLine.setBackgroundColor(context.getResources().getColor(R.color.tv_line_un_do));
                viewHolder.ll_step_2.setVisibility(View.VISIBLE);
                viewHolder.ll_step_1.setVisibility(View.GONE);
                break;
            case TYPE_IS_COMPLETE:
                finish = position;
                viewHolder.ll_tvDot.setBackgroundResource(R.drawable.yellow_cricle);
                // For a current step after the first row, the top connector is forced visible and
                // given the completed colour, joining it to the finished step above.
                if (position > 0) {
                    viewHolder.tvTopLine.setVisibility(View.VISIBLE);
                }
                //设置连接线
                viewHolder.tvLine.setBackgroundColor(context.getResources().getColor(R.color.tv_line_complete));
                viewHolder.tvTopLine.setBackgroundColor(context.getResources().getColor(R.color.tv_line_complete));
                viewHolder.ll_step_2.setVisibility(View.VISIBLE);
                viewHolder.ll_step_1.setVisibility(View.GONE);
                break;
            case TYPE_FINISH:
                viewHolder.ll_tvDot.setBackgroundResource(R.drawable.yellow_cricle);
                //设置连接线
                viewHolder.tvLine.setBackgroundColor(context.getResources().getColor(R.color.tv_line_complete));
                viewHolder.tvTopLine.setBackgroundColor(context.getResources().getColor(R.color.tv_line_complete));
                viewHolder.ll_step_2.setVisibility(View.GONE);
                viewHolder.ll_step_1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        //设置文字
        viewHolder.tvAcceptStation.setText(trace.getTitle());
        return convertView;
    }

    /**
     * Cache of child views for one inflated row, attached to that row as its tag.
     */
    static class ViewHolder {

        public TextView tvAcceptStation;
        public TextView tvAcceptStationBelow;
        public TextView tvAcceptTime;
        public RelativeLayout rlTimeline;
        public TextView tvTopLine;
        public TextView tvLine;
        public ImageView tvDot;

        public ImageView tvDot_stpe_2;

        public LinearLayout ll_tvDot;
        public LinearLayout ll_step_1;
        public LinearLayout ll_step_2;
    }


    /**
     * The entry's status is used as the view type, so the switch in getView branches on the raw
     * status value.
     */
    @Override
    public int getItemViewType(int position) {
        return traceList.get(position).getStatus();
    }


}
