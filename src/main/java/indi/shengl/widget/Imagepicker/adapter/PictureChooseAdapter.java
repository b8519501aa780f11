package indi.shengl.widget.Imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import indi.shengl.widget.AlphaView.helper.OnItemClickListener;

/**
 * Strip of the chosen photos under the picker grid. Tapping a thumbnail takes it out of the strip
 * and then tells the listener, which copies the strip back as the grid's selection.
 */
public class PictureChooseAdapter extends RecyclerView.Adapter<PictureChooseAdapter.ChooseViewHolder> {
    private Context mContext;
    private ArrayList<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public PictureChooseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes a copy of paths as the strip's content.
     */
    public void setData(List<String> paths) {
        data = new ArrayList<>(paths);
    }

    /**
     * The strip's paths. The list is live: callers may add to it.
     */
    public ArrayList<String> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        int size = dp(60);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFEEEEEE);
        return new ChooseViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ChooseViewHolder holder, int position) {
        Glide.with(mContext).load(new File(data.get(position))).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    class ChooseViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ChooseViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    data.remove(position);
                    notifyItemRemoved(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }
}
