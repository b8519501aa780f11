/*
 * Shows each string of boxes as one centred TextView row, built in code rather than inflated. The
 * list is held by reference, so changes to it appear after a notify call on this adapter. A null
 * list gives zero rows.
 */
package com.lorvorix.kaka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lists the boxes of the scanned device that can be opened, one row per box name.
 */
public class OpenDeviceAdapter extends RecyclerView.Adapter<OpenDeviceAdapter.MyViewHolder> {
    private Context mcontext;
    private List<String> boxes;

    public OpenDeviceAdapter(Context mcontext, List<String> boxes) {
        this.mcontext = mcontext;
        this.boxes = boxes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mcontext);
        // 10 dp of padding converted to pixels for the screen density, for example 20 px at a
        // density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mcontext.getResources().getDisplayMetrics());
        // RecyclerView.LayoutParams make the row span the full width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xFF333333);
        return new MyViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.boxName.setText(boxes.get(position));
    }

    @Override
    public int getItemCount() {
        return boxes != null ? boxes.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView boxName;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The row view is the TextView itself, so it is cast instead of looked up.
            boxName = (TextView) itemView;
        }
    }
}
