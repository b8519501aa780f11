/*
 * Shows BabyBean records as rows with name, birthday and a sex icon, and sends taps on a row or on
 * its shut icon to one OnItemClickListener. The adapter holds the caller's list itself: changeData
 * swaps it, delete removes from it, and both then redraw every row. The holder reads the adapter's
 * listener field at tap time, so a listener set after rows exist still takes effect.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.utils.OnItemClickListener;

import java.util.List;

public class BabyInfoAdapter extends RecyclerView.Adapter<BabyInfoAdapter.MyViewHolder> {
    /**
     * Held by reference, so delete also changes the caller's list.
     */
    private List<BabyBean> data;
    private Context mcontext;
    OnItemClickListener listener;

    public BabyInfoAdapter(Context context, List<BabyBean> data) {
        this.mcontext = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.bayby_info_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.nameTxt.setText(data.get(position).getName());
        holder.birthdayTxt.setText(data.get(position).getBirthday());
        // Integer.valueOf parses the sex string and is unboxed for the compare: "1" picks the boy
        // icon and any other number the girl icon; a non-numeric string throws
        // NumberFormatException.
        if (Integer.valueOf(data.get(position).getSex()) == 1) {
            holder.sexImage.setImageResource(R.drawable.global_boy_selected);
        } else {
            holder.sexImage.setImageResource(R.drawable.global_girl_selected);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the given list itself rather than a copy and redraws every row.
     */
    public void changeData(List<BabyBean> data) {
        this.data = null;
        this.data = data;
        notifyDataSetChanged();
    }

    public List<BabyBean> getData() {
        return data;
    }

    /**
     * The int argument selects List.remove by index, so the entry at that index is dropped before
     * the full redraw.
     */
    public void delete(int postion) {
        data.remove(postion);
        notifyDataSetChanged();
    }

/**
 * Inner, non-static, so both tap paths can reach the adapter's listener field.
 */
class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView sexImage;
    ImageView shutImage;
    TextView nameTxt;
    TextView birthdayTxt;

    public MyViewHolder(View itemView) {
        super(itemView);
        sexImage = (ImageView) itemView.findViewById(R.id.sexImage);
        shutImage = (ImageView) itemView.findViewById(R.id.shutImage);
        nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
        birthdayTxt = (TextView) itemView.findViewById(R.id.birthdayTxt);
        itemView.setOnClickListener(this);
        // Fires on ACTION_UP. The whole gesture is consumed, so the row does not take the tap. A
        // listener must be set before the first tap.
        shutImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Sends type 1 with the shut icon as the view; the index is one less than the
                    // adapter position, so adapter position 3 arrives as 2.
                    listener.click(getAdapterPosition() - 1, shutImage, 1);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Row taps send type 0 with the row view and the same one-less index.
        listener.click(getAdapterPosition() - 1, v, 0);
    }
}
}
