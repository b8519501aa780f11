package indi.shengl.widget.Imagepicker.control;

import android.app.Activity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import indi.shengl.widget.Imagepicker.entity.AlbumBean;
import indi.shengl.widget.Imagepicker.entity.PhotoBean;

/**
 * Fills the album spinner: first "all photos", then one album per image folder (bucket name) with
 * its photo count. Choosing the first entry reports onReset, any other onSelect.
 */
public class AlbumController {
    public interface OnDirectorySelectListener {
        void onSelect(AlbumBean directory);

        void onReset(AlbumBean allDirectory);
    }

    private Activity activity;
    private AppCompatSpinner spinner;
    private OnDirectorySelectListener listener;
    private final List<AlbumBean> albums = new ArrayList<>();

    public void onCreate(Activity activity, AppCompatSpinner spinner, OnDirectorySelectListener listener) {
        this.activity = activity;
        this.spinner = spinner;
        this.listener = listener;
    }

    public void loadAlbums() {
        albums.clear();
        AlbumBean all = new AlbumBean("所有图片");
        Map<String, AlbumBean> buckets = new LinkedHashMap<>();
        for (PhotoBean photo : PhotoController.queryPhotos(activity)) {
            all.getPhotos().add(photo);
            AlbumBean album = buckets.get(photo.getBucketName());
            if (album == null) {
                album = new AlbumBean(photo.getBucketName());
                buckets.put(photo.getBucketName(), album);
            }
            album.getPhotos().add(photo);
        }
        albums.add(all);
        albums.addAll(buckets.values());

        List<String> names = new ArrayList<>();
        for (AlbumBean album : albums) {
            names.add(album.getName() + "(" + album.getPhotos().size() + ")");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    listener.onReset(albums.get(0));
                } else {
                    listener.onSelect(albums.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
