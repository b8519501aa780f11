/*
 * Lists common problems from the nested list at bean.getData().getData(). Each row shows the
 * item's sort number followed by 、 and then its title. Row taps go to the OnItemClickListener set
 * via setListener, with type 0 and the adapter position minus one. addNewData appends more items
 * to that same nested list and redraws.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.CommonProblemBean;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.List;

public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemAdapter.MyViewHolder> {
    private Context mconetxt;
    private CommonProblemBean bean;
    private OnItemClickListener mlistener;

    public CommonProblemAdapter(CommonProblemBean bean, Context context) {
        this.bean = bean;
        mconetxt = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mconetxt).inflate(R.layout.common_problem_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Numbering comes from the item's own sort value, not its row index, e.g. sort 4 shows 4、
        // whichever row it lands on.
        holder.numTxt.setText(bean.getData().getData().get(position).getSort() + "、");
        holder.contentTxt.setText(bean.getData().getData().get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return bean.getData().getData().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView numTxt;
        TextView contentTxt;

        public MyViewHolder(View itemView) {
            super(itemView);
            numTxt = (TextView) itemView.findViewById(R.id.numTxt);
            contentTxt = (TextView) itemView.findViewById(R.id.contentTxt);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mlistener.click(getAdapterPosition() - 1, v, 0);
                }
            });
        }
    }

    public void setListener(OnItemClickListener oItemClickListener) {
        this.mlistener = oItemClickListener;
    }

    public CommonProblemBean getData() {
        return bean;
    }

    /**
     * Appends in place to the bean's list, so getData returns the grown list. Adding the same
     * items twice lists them twice.
     */
    public void addNewData(List<CommonProblemBean.DataBeanX.DataBean> dataBeen) {
        bean.getData().getData().addAll(dataBeen);
        notifyDataSetChanged();
    }
}
