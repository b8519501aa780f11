package indi.shengl.widget.Imagepicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One album of the picker: a folder (bucket) name with its photos, newest first. The first album
 * of the list holds every photo.
 */
public class AlbumBean {
    private String name;
    private List<PhotoBean> photos = new ArrayList<>();

    public AlbumBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoBean> getPhotos() {
        return photos;
    }
}
