/*
 * Lets the user pick photos from a three-column grid whose album a spinner chooses, or take a
 * picture. In image mode the picks are mirrored in a horizontal strip and sent back as a list. In
 * avatar mode a pick goes to CropImageActivity and the cropped path is sent back. The selection
 * lives in photoController.photoAdapter, which the strip adapter and the confirm label copy after
 * every change. The picture path is static on PhotoController, and it and the crop path are saved
 * and restored across recreation.
 */
package indi.shengl.widget.Imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import indi.shengl.R;
import indi.shengl.widget.AlphaView.helper.OnItemClickListener;
import indi.shengl.widget.Imagepicker.adapter.PhotoAdapter;
import indi.shengl.widget.Imagepicker.adapter.PictureChooseAdapter;
import indi.shengl.widget.Imagepicker.control.AlbumController;
import indi.shengl.widget.Imagepicker.control.PhotoController;
import indi.shengl.widget.Imagepicker.entity.AlbumBean;
import indi.shengl.widget.Imagepicker.entity.PhotoBean;
import indi.shengl.widget.Imagepicker.util.WrapContentLinearLayoutManager;
import indi.shengl.widget.PhotoGridInsetDecoration;

import jp.wasabeef.recyclerview.animators.LandingAnimator;

public class PhotoPickerActivity extends AppCompatActivity{
    /**
     * Intent extra key for the mode; callers pass MODE_IMAGE or MODE_AVATAR, and a missing extra
     * means MODE_IMAGE.
     */
    public static final String MODE_TYPE = "type";
    public static final int MODE_IMAGE = 0x01;//图片选择模式
    public static final int MODE_AVATAR = 0x02;//头像选择模式

    private AppCompatSpinner albumSpinner;

    Button bt_finish;
    LinearLayout ll_pic_bottom;
    ImageView iv_back;
    TextView tv_toolbar_title;
    RecyclerView rl_choose_photo;

    int modeType = MODE_IMAGE;//picker模式
    int maxCount = 1;//设置最大选取数量
    /**
     * Read from the "purpose" extra, default 0, and checked only when the title is set.
     */
    int purpose;

    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Output path of the crop, returned under "path" when request 100 comes back; it is saved in
     * onSaveInstanceState so the path survives recreation while the crop screen is open.
     */
    String dstFilePath;
    PictureChooseAdapter photoChooseAdapter;

    private final AlbumController albumController = new AlbumController();
    public final PhotoController photoController = new PhotoController();

    /**
     * Selecting an album reloads the grid from that album through resetLoad, while a reset loads
     * the all-photos album through load.
     */
    private final AlbumController.OnDirectorySelectListener directorySelectListener = new AlbumController.OnDirectorySelectListener() {
        @Override
        public void onSelect(AlbumBean directory) {
            photoController.resetLoad(directory);
        }

        @Override
        public void onReset(AlbumBean allDirectory) {
            photoController.load(allDirectory);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore before the views are built; the static picture path is only filled in when it is
        // null, so a value still held in the process wins over the saved one.
        if(savedInstanceState != null){
            dstFilePath = savedInstanceState.getString("dstFilePath");
            if (PhotoController.TAKE_PICTURE_PATH == null) {
                PhotoController.TAKE_PICTURE_PATH = savedInstanceState.getString("takePicturePath");
            }
        }
        setContentView(R.layout.activity_photo_picker);
        // The extras are read before the init calls because initView passes maxCount and modeType
        // to photoController and initBottomView checks modeType.
        modeType = getIntent().getIntExtra(MODE_TYPE,MODE_IMAGE);
        maxCount = getIntent().getIntExtra("maxCount",1);
        purpose = getIntent().getIntExtra("purpose",0);
        // initView must run first, since it calls photoController.onCreate and finds the toolbar,
        // and the later steps use photoController.photoAdapter and that toolbar.
        initView();
        initBottomView();
        initListener();
    }

    private void initView(){
        iv_back = (ImageView)findViewById(R.id.iv_back);
        tv_toolbar_title = (TextView)findViewById(R.id.tv_toolbar_title);
        if(purpose == 1){
            tv_toolbar_title.setText("选择照片");
        }else{
            tv_toolbar_title.setText("选择照片");
        }
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        albumSpinner = (AppCompatSpinner)findViewById(R.id.spinner);
        // The spinner and listener are wired to the controller before loadAlbums, so album choices
        // reach directorySelectListener.
        albumController.onCreate(this,albumSpinner,directorySelectListener);
        albumController.loadAlbums();
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PhotoGridInsetDecoration());
        photoController.onCreate(this,recyclerView,null,maxCount,3,modeType);
        photoController.loadAllPhoto(this);
    }

    private void initBottomView(){
        ll_pic_bottom = (LinearLayout)findViewById(R.id.ll_pic_bottom);
        rl_choose_photo = (RecyclerView)findViewById(R.id.rl_choose_photo);
        bt_finish = (Button)findViewById(R.id.bt_finish);

        rl_choose_photo.setHasFixedSize(true);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        // The manager is built vertical and then switched, so the strip scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_choose_photo.setLayoutManager(layoutManager);
        rl_choose_photo.setItemAnimator(new LandingAnimator());
        // Items added to the strip land with a 250 ms animation.
        rl_choose_photo.getItemAnimator().setAddDuration(250);
        photoChooseAdapter = new PictureChooseAdapter(this);
        rl_choose_photo.setAdapter(photoChooseAdapter);

        // The strip and confirm button exist only for multi-picking; avatar mode hides them.
        if(modeType == MODE_IMAGE){
            ll_pic_bottom.setVisibility(View.VISIBLE);
        }else {
            ll_pic_bottom.setVisibility(View.GONE);
        }

        // The label shows selected count over maxCount, for example 2 of 9 as "确定（2/9)".
        bt_finish.setText("确定（"+photoController.photoAdapter.getSelectedPhoto().size()+"/"+maxCount+")");
    }

    private void initListener(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        photoController.photoAdapter.setActionListener(new PhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onPreview(int position, PhotoBean photo, View itemView) {

            }

            @Override
            public void onSelect(String filePath) {
                if(modeType == MODE_IMAGE){
                    // The strip is refilled from the grid's selection rather than appended to, so
                    // both always show the same list.
                    photoChooseAdapter.setData(photoController.photoAdapter.getSelectedPhoto());
                    photoChooseAdapter.notifyDataSetChanged();
                    bt_finish.setText("确定（"+photoController.photoAdapter.getSelectedPhoto().size()+"/"+maxCount+")");
                    // Scrolling to size - 1 keeps the newest pick visible: with 3 picks the strip
                    // shows index 2.
                    rl_choose_photo.scrollToPosition(photoController.photoAdapter.getSelectedPhoto().size() - 1);
                }else {
                    // Inserts "AVATAR" and the current millisecond time before the extension, so
                    // "/p/a.png" becomes "/p/aAVATAR" + millis + ".png" and each crop gets a new
                    // file.
                    dstFilePath = filePath.substring(0,filePath.lastIndexOf(".")) + "AVATAR" +System.currentTimeMillis()+ filePath.substring(filePath.lastIndexOf("."),filePath.length());
                    // Request code 100 is handled in onActivityResult, which returns dstFilePath.
                    CropImageActivity.startImageCrop(PhotoPickerActivity.this,filePath,100,dstFilePath);//需要对图片进行裁剪
                }

            }

            @Override
            public void onDeselect(String filePath) {
                // Deselecting resyncs the strip and label but does not scroll it.
                photoChooseAdapter.setData(photoController.photoAdapter.getSelectedPhoto());
                photoChooseAdapter.notifyDataSetChanged();
                bt_finish.setText("确定（"+photoController.photoAdapter.getSelectedPhoto().size()+"/"+maxCount+")");
            }

        });

        photoChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // A strip click copies the strip's list back into the grid's selection, then
                // redraws both lists so the grid's marks match the strip.
                photoController.photoAdapter.setSelectedPhoto(photoChooseAdapter.getData());
                bt_finish.setText("确定（"+photoController.photoAdapter.getSelectedPhoto().size()+"/"+maxCount+")");
                photoController.photoAdapter.notifyDataSetChanged();
                photoChooseAdapter.notifyDataSetChanged();
            }
        });

        bt_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked the activity finishes without calling setResult, so the
                // caller gets the default result and no "path" extra.
                if(photoChooseAdapter.getData().size() > 0){
                    Intent intent = new Intent();
                    intent.putExtra("path",photoChooseAdapter.getData());
                    setResult(Activity.RESULT_OK,intent);
                }
                finish();
            }
        });

        // The back icon finishes without a result, unlike the toolbar navigation, which goes
        // through onBackPressed.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("dstFilePath",dstFilePath);
        // The static path is saved too, since request 1 reads it after recreation.
        outState.putString("takePicturePath", PhotoController.TAKE_PICTURE_PATH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picture or crop, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if(modeType == MODE_IMAGE){
                        {
                            // The new picture is only added while under the limit: with maxCount 9
                            // and 9 already picked, it is dropped.
                            if (photoController.photoAdapter.getSelectedPhoto().size() < maxCount) {
                                // The strip appends the path while the grid's selection inserts it
                                // at index 0.
                                photoChooseAdapter.getData().add(PhotoController.TAKE_PICTURE_PATH);
                                photoChooseAdapter.notifyDataSetChanged();
                                photoController.photoAdapter.getSelectedPhoto().add(0, PhotoController.TAKE_PICTURE_PATH);
                                photoController.photoAdapter.notifyDataSetChanged();
                                bt_finish.setText("确定（"+photoController.photoAdapter.getSelectedPhoto().size()+"/"+maxCount+")");
                            }
                        }
                    }else {
                        // Replaces the extension with "AVATAR.jpg", so "/p/IMG_1.jpg" becomes
                        // "/p/IMG_1AVATAR.jpg".
                        dstFilePath = PhotoController.TAKE_PICTURE_PATH.substring(0,PhotoController.TAKE_PICTURE_PATH.lastIndexOf(".")) + "AVATAR.jpg";
                        CropImageActivity.startImageCrop(PhotoPickerActivity.this,PhotoController.TAKE_PICTURE_PATH,100,dstFilePath);//需要对图片进行裁剪
                    }

                    break;
                case 100:
                    Intent intent = new Intent();
                    // The cropped file's path goes back under the same "path" key used for the
                    // image-mode list.
                    intent.putExtra("path",dstFilePath);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }
}
