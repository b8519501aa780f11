package indi.shengl.widget.Imagepicker.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import indi.shengl.widget.Imagepicker.activity.PhotoPickerActivity;
import indi.shengl.widget.Imagepicker.control.PhotoController;
import indi.shengl.widget.Imagepicker.entity.PhotoBean;

/**
 * Picker grid: a camera cell first, then one square cell per photo. In image mode a tap toggles the
 * photo's selection (at most maxCount); in avatar mode a tap picks the photo at once.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    public interface OnPhotoActionListener {
        void onPreview(int position, PhotoBean photo, View itemView);

        void onSelect(String filePath);

        void onDeselect(String filePath);
    }

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PHOTO = 1;

    private Activity activity;
    private int maxCount;
    private int spanCount;
    private int mode;
    private List<PhotoBean> photos = new ArrayList<>();
    private List<String> selectedPhoto = new ArrayList<>();
    private OnPhotoActionListener actionListener;

    public PhotoAdapter(Activity activity, int maxCount, int spanCount, int mode) {
        this.activity = activity;
        this.maxCount = maxCount;
        this.spanCount = spanCount;
        this.mode = mode;
    }

    public void setPhotos(List<PhotoBean> photos) {
        this.photos = photos;
    }

    /**
     * The chosen paths, in the order chosen. The list is live: callers may add to it.
     */
    public List<String> getSelectedPhoto() {
        return selectedPhoto;
    }

    /**
     * Takes a copy of selectedPhoto as the selection.
     */
    public void setSelectedPhoto(List<String> selectedPhoto) {
        this.selectedPhoto = new ArrayList<>(selectedPhoto);
    }

    public void setActionListener(OnPhotoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return photos.size() + 1;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getMeasuredWidth() / spanCount));
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(activity);
            camera.setText("拍照");
            camera.setTextColor(Color.WHITE);
            camera.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(0xFF555555);
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PhotoViewHolder(cell, null, null);
        }
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFEEEEEE);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(activity);
        int size = dp(22);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT);
        checkParams.topMargin = dp(4);
        checkParams.rightMargin = dp(4);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cell.addView(check, checkParams);
        if (mode == PhotoPickerActivity.MODE_AVATAR) {
            check.setVisibility(View.GONE);
        }
        return new PhotoViewHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            return;
        }
        String path = photos.get(position - 1).getPath();
        Glide.with(activity).load(new File(path)).centerCrop().into(holder.image);
        boolean selected = selectedPhoto.contains(path);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        if (selected) {
            mark.setColor(0xFFFF7E00);
            holder.check.setText("✓");
        } else {
            mark.setColor(0x33000000);
            mark.setStroke(dp(1), Color.WHITE);
            holder.check.setText("");
        }
        holder.check.setBackgroundDrawable(mark);
    }

    private void onCellClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0) {
            PhotoController.takePicture(activity);
            return;
        }
        String path = photos.get(position - 1).getPath();
        if (mode == PhotoPickerActivity.MODE_AVATAR) {
            actionListener.onSelect(path);
        } else if (selectedPhoto.contains(path)) {
            selectedPhoto.remove(path);
            notifyItemChanged(position);
            actionListener.onDeselect(path);
        } else if (selectedPhoto.size() >= maxCount) {
            Toast.makeText(activity, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selectedPhoto.add(path);
            notifyItemChanged(position);
            actionListener.onSelect(path);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView check;

        PhotoViewHolder(View itemView, ImageView image, TextView check) {
            super(itemView);
            this.image = image;
            this.check = check;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClick(getAdapterPosition());
                }
            });
        }
    }
}
