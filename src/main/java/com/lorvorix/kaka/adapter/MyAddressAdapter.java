/*
 * Shows a list of saved addresses, each with receiver, phone, address, a default-address marker, a
 * free-shipping tag and buttons to change, delete or set as default. The adapter reads every row
 * from the single AddressBean it holds, and remembers which data index is the default in
 * AddressdefaultPostion so that setting a new default clears the old one. Clicks go out through
 * OnClickListener as a type code plus an index. setNewData and removeData swap or shrink the data
 * and keep the remembered default index consistent before redrawing.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.AddressBean;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyViewHolder> {
    private Context mcontext;
    private AddressBean addressBean;
    /**
     * Index in addressBean.getData() of the current default address, or -2 when none is known; it
     * is filled in while binding and changed by clicks, setNewData and removeData.
     */
    private int AddressdefaultPostion = -2;

    public MyAddressAdapter(Context mcontext, AddressBean addressBean) {
        this.mcontext = mcontext;
        this.addressBean = addressBean;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.address_item, parent, false);

        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding reads the data at the adapter position itself, while the click handlers below
        // use the adapter position minus one.
        AddressBean.DataBean dataBean = addressBean.getData().get(position);
        holder.nameTxt.setText(dataBean.getReceiver());
        holder.phoneTxt.setText(dataBean.getMobile());
        holder.addressTxt.setText(dataBean.getAddress());

        // Only the exact string "true" marks the default; any other value shows the "set as
        // default" label and an unselected image.
        if(dataBean.getIsDefault().equals("true")) {
            // Remembered so that a later set-default click can turn this row's flag off.
            AddressdefaultPostion = position;


            holder.isDefaultTxt.setText("默认地址");
            holder.imageSelect.setSelected(true);
        } else {
            holder.isDefaultTxt.setText("设为默认地址");
            holder.imageSelect.setSelected(false);
        }

        // With only one address the delete button is hidden, so the list can't be emptied from a
        // row.
        if(addressBean.getData().size() == 1) {
            holder.deleteLL.setVisibility(View.GONE);
        } else {
            holder.deleteLL.setVisibility(View.VISIBLE);
        }
        //提示地址   1==包邮
        if (dataBean.getFreight_free() == 1) {
            holder.flagTxt.setVisibility(View.VISIBLE);
            holder.flagTxt.setText("同地址免费");
            holder.flagTxt.setBackground(mcontext.getResources().getDrawable(R.drawable.pick_up_way_flag_free));
        } else {
            holder.flagTxt.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return addressBean.getData().size();
    }

    /**
     * 点击事件
     */
    public interface OnClickListener {
        void Onclick(int type, int position, AddressBean addressBean);
    }

    /**
     * Each click handler calls this directly, so setListener must be called before the first
     * click.
     */
    OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt;
        TextView phoneTxt;
        TextView addressTxt;
        ImageView imageSelect;
        LinearLayout changeLL;
        LinearLayout deleteLL;
        TextView isDefaultTxt;
        LinearLayout setDefaultLL;
        LinearLayout rootLL;
        TextView flagTxt;


        public MyViewHolder(View itemView) {
            super(itemView);
            nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
            phoneTxt = (TextView) itemView.findViewById(R.id.phoneTxt);
            addressTxt = (TextView) itemView.findViewById(R.id.addressTxt);
            imageSelect = (ImageView) itemView.findViewById(R.id.imageSelect);
            changeLL = (LinearLayout) itemView.findViewById(R.id.changeLL);
            deleteLL = (LinearLayout) itemView.findViewById(R.id.deleteLL);
            isDefaultTxt = (TextView) itemView.findViewById(R.id.isDefaultTxt);
            setDefaultLL = (LinearLayout) itemView.findViewById(R.id.setDefaultLL);
            rootLL = (LinearLayout) itemView.findViewById(R.id.rootLL);
            flagTxt = (TextView) itemView.findViewById(R.id.flagTxt);

            setDefaultLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the bean before the flags below change. Example: default
                    // at index 0, tap the row at adapter position 3, so index 2 becomes "true",
                    // index 0 becomes "false" and the remembered index becomes 2.
                    mListener.Onclick(1, getAdapterPosition() - 1, addressBean);
                    // 如果是默认地址则另一个地址置空
                       // 设置选中默认地址
                       addressBean.getData().get(getAdapterPosition() - 1).setIsDefault("true");
                       // Skipped when no default is known (-2) or the tapped row is already the
                       // default, so a row is never both set and cleared.
                       if (AddressdefaultPostion != -2 && AddressdefaultPostion != getAdapterPosition() - 1) {
                           addressBean.getData().get(AddressdefaultPostion).setIsDefault("false");
                       }

                    AddressdefaultPostion = getAdapterPosition() - 1;

                    // Full redraw so every row's label and image reflect the changed flags.
                    notifyDataSetChanged();
                }
            });
            // Type codes sent to the listener are 1 set default, 2 change, 3 delete and 4 the
            // whole row, all with the same minus-one index.
            changeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.Onclick(2, getAdapterPosition() - 1, addressBean);

                }
            });
            deleteLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.Onclick(3, getAdapterPosition() - 1, addressBean);

                }
            });
            rootLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.Onclick(4, getAdapterPosition() - 1, addressBean);

                }
            });
        }

    }

    /**
     * 更新数据
     */
    public void setNewData(AddressBean addressBean) {
        this.addressBean = addressBean;
        // The new data's default isn't known until its rows are bound again.
        AddressdefaultPostion = -2;
        notifyDataSetChanged();
    }

    public void removeData(int postion) {
        addressBean.getData().remove(postion);
        // Keeps the remembered index on the same item. Example: default at 4, removing 2 gives 3;
        // removing 4 gives -2; removing 6 leaves 4.
        if (postion == AddressdefaultPostion) {
            AddressdefaultPostion = -2;
        } else if (postion < AddressdefaultPostion) {
            AddressdefaultPostion--;
        }
        notifyDataSetChanged();
    }
}
