package indi.shengl.widget.Imagepicker.control;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import indi.shengl.widget.Imagepicker.adapter.PhotoAdapter;
import indi.shengl.widget.Imagepicker.entity.AlbumBean;
import indi.shengl.widget.Imagepicker.entity.PhotoBean;

/**
 * Feeds the picker grid: reads the device's images from the MediaStore, shows all of them or one
 * album, and starts the camera for the grid's camera cell.
 */
public class PhotoController {
    /**
     * File the camera writes its picture to; set each time the camera is started.
     */
    public static String TAKE_PICTURE_PATH;
    /**
     * Request code of the camera; the picker handles its result as case 1.
     */
    private static final int TAKE_PICTURE = 1;

    public PhotoAdapter photoAdapter;
    private RecyclerView recyclerView;

    /**
     * Puts the photo adapter on the grid. selectedPhoto (may be null) are the paths chosen
     * beforehand; spanCount is the grid's column count, mode the picker mode.
     */
    public void onCreate(Activity activity, RecyclerView recyclerView, List<String> selectedPhoto, int maxCount, int spanCount, int mode) {
        this.recyclerView = recyclerView;
        photoAdapter = new PhotoAdapter(activity, maxCount, spanCount, mode);
        if (selectedPhoto != null) {
            photoAdapter.setSelectedPhoto(selectedPhoto);
        }
        recyclerView.setAdapter(photoAdapter);
    }

    public void loadAllPhoto(Activity activity) {
        photoAdapter.setPhotos(queryPhotos(activity));
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the photos of album.
     */
    public void load(AlbumBean album) {
        photoAdapter.setPhotos(album.getPhotos());
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the photos of album from the top of the grid.
     */
    public void resetLoad(AlbumBean album) {
        load(album);
        recyclerView.scrollToPosition(0);
    }

    /**
     * Every non-empty image of the shared storage, newest first.
     */
    static List<PhotoBean> queryPhotos(Context context) {
        List<PhotoBean> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + ">?", new String[]{"0"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    photos.add(new PhotoBean(path, cursor.getString(1)));
                }
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    /**
     * Creates a new entry in the MediaStore, keeps its file path in TAKE_PICTURE_PATH and lets the
     * camera write the picture into it.
     */
    public static void takePicture(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    TAKE_PICTURE_PATH = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }
}
