package indi.shengl.widget.Imagepicker.entity;

/**
 * One image on the device: its file path and the name of the folder (bucket) holding it.
 */
public class PhotoBean {
    private String path;
    private String bucketName;

    public PhotoBean(String path, String bucketName) {
        this.path = path;
        this.bucketName = bucketName;
    }

    public String getPath() {
        return path;
    }

    public String getBucketName() {
        return bucketName;
    }
}
