/*
 * Shows the groups of a PartBean, each with a name, instructions and a nested list of its parts.
 * Every bind builds a fresh PartsListAdapter and LinearLayoutManager for the row's inner
 * RecyclerView, so a recycled row never keeps another group's parts. Tapping a part picture
 * collects the image URLs of all parts in that group, in list order, and opens ViewPagerActivity
 * at the tapped index. Because this casts the context to Activity, the adapter must be built with
 * an Activity context.
 */
package com.lorvorix.kaka.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.bean.PartBean;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

//配件列表/包装清单主列表
public class PartsListMainAdapter extends RecyclerView.Adapter<PartsListMainAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The whole response bean. Both the row count and each row's data come from
     * getData().getItems().
     */
    private PartBean data;

    public PartsListMainAdapter(Context mContext, PartBean data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public PartsListMainAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_part_list_main, parent, false);
        return new PartsListMainAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartsListMainAdapter.MyViewHolder holder, int position) {
        PartBean.DataBean.ItemsBean dataBean = data.getData().getItems().get(position);

        holder.nameTxt.setText(dataBean.getName());
        holder.instructionsTxt.setText(dataBean.getInstructions());

        // Each bind gives the inner list a new adapter, which replaces the one it had before.
        setDetailAdapter(holder.detailRecycler, dataBean.getParts());

    }

    private void setDetailAdapter(RecyclerView recyclerView, List<PartBean.DataBean.ItemsBean.PartsBean> beanList) {

        PartsListAdapter adapter = new PartsListAdapter(mContext, beanList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int postion, View view, int flag) {
                ArrayList<String> imageUrl = new ArrayList<>();
                // The URLs are read from the nested adapter's own list when the picture is tapped,
                // so their indices match postion. For example, tapping the third part opens the
                // viewer at index 2 of that group's URLs.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    imageUrl.add(adapter.getData().get(i).getImage_url());
                }
                // Casting mContext only works for an Activity; any other Context type throws
                // ClassCastException here.
                ViewPagerActivity.startViewPagerActivity((Activity) mContext, imageUrl, postion);
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row for each item group.
        return data.getData().getItems().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        TextView instructionsTxt;
        RecyclerView detailRecycler;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTxt = itemView.findViewById(R.id.nameTxt);
            instructionsTxt = itemView.findViewById(R.id.instructionsTxt);
            detailRecycler = itemView.findViewById(R.id.detailRecycler);
        }
    }
}
