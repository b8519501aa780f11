/*
 * Binds a list of BabyBean entries to rows that show only each entry's name, with no tap handling.
 * The list is kept by reference and its size sets the row count, so changes to it show only after
 * the owner notifies the adapter.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BabyBean;

import java.util.List;

public class BabyNameAdapter extends RecyclerView.Adapter<BabyNameAdapter.MyviewHolder> {
    /**
     * The caller's list object, not a copy.
     */
    private List<BabyBean> MbabyInfoBean;
    private Context mContext;

    public BabyNameAdapter(Context mContext, List<BabyBean> mbabyInfoBean) {
        this.mContext = mContext;
        this.MbabyInfoBean = mbabyInfoBean;
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.babyname_item, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        holder.babyNameTxt.setText(MbabyInfoBean.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return MbabyInfoBean.size();
    }

    class MyviewHolder extends RecyclerView.ViewHolder {
        private TextView babyNameTxt;

        public MyviewHolder(View itemView) {
            super(itemView);
            babyNameTxt = (TextView) itemView.findViewById(R.id.babyNameTxt);
        }
    }
}
