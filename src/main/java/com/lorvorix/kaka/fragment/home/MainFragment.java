/*
 * Runs the four-tab home screen: a ViewPager of child pages, a bottom bar whose selected icon and
 * bold label follow the current page, a scan button and a cart badge. Tab changes come from bar
 * clicks or page selection, and both post a RefreshPageEvent (B, C or E for pages 0, 1, 2).
 * Registered on EventBus from onCreate to onDestroy, it turns CommonEvenBus op strings into tab
 * switches or new screens. Scanning goes through a camera check that branches on API level,
 * isMIUI() and Room.isFlyme(), using request code 3 for permission round-trips and 14 for the
 * scanner.
 */
package com.lorvorix.kaka.fragment.home;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.adapter.MainFragmentPagerAdapter;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.event.CartNumEvent;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.GoodsPicEvenBus;
import com.lorvorix.kaka.event.LoginNeedEvenBus;
import com.lorvorix.kaka.event.RefreshPageEvent;
import com.lorvorix.kaka.event.UploadingShareEvenBus;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment.webview.WebViewBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.GoodsDetailsBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.MessageBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.OpenDoorFragment;
import com.lorvorix.kaka.fragment_swipe_back.home.SearchResultBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.AddBabyInfoBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.BuyingOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FixedDepositBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FreeDepositBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.LeaseSucessBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MemberListBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyBuyingBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDataBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDiscountFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyReturnBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.ReturnOrderDetailBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.WalletFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.LeaseOrderDetailBackFragment;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.NoScrollViewPager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import indi.shengl.util.BaseCommon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页
 */

public class MainFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, PayUtils.payResultListener, View.OnClickListener {

    /**
     * Filled by MainFragment$$ViewBinder when the view is bound and set back to null on unbind;
     * they are package-private because the binder assigns them directly, so they hold views only
     * between those two points.
     */
    @Bind(R.id.viewPager)   NoScrollViewPager viewPager;
    /**
     * Created in initView on the child fragment manager, so the pager's pages are nested fragments
     * of this one.
     */
    MainFragmentPagerAdapter mainAdapter;
    @Bind(R.id.homeImage)   ImageView homeImage;
    @Bind(R.id.homeTxt)     TextView homeTxt;
    @Bind(R.id.ll_home)     LinearLayout llHome;
    @Bind(R.id.myToyImage)  ImageView myToyImage;
    @Bind(R.id.myToyTxt)    TextView myToyTxt;
    @Bind(R.id.ll_my_toy)   LinearLayout llMyToy;
    @Bind(R.id.cartImage)   ImageView cartImage;
    @Bind(R.id.cartTxt)     TextView cartTxt;
    @Bind(R.id.ll_cart)     LinearLayout llCart;
    @Bind(R.id.ll_personal) LinearLayout llPersonal;
    @Bind(R.id.llRoot)      LinearLayout llRoot;
    @Bind(R.id.iv_scan)     ImageView ivScan;
    @Bind(R.id.personalImage)   ImageView personalImage;
    @Bind(R.id.personalTxt)     TextView personalTxt;
    @Bind(R.id.bar_num)         TextView bar_num;
    /**
     * Tab index 0 to 3 last chosen from the bottom bar; onClick sets it and then moves the pager
     * to it. Tab switches made by CommonStartFragment do not update it.
     */
    private int currentPage = 0;

    /**
     * The single permission that checkCmera, onActivityResult and the EasyPermissions callbacks
     * check and request under request code 3.
     */
    private String[] CmeraPermission = {Manifest.permission.CAMERA};
    /**
     * System property keys looked up in build.prop by isMIUI(); the device counts as a match if
     * any one of the three is present.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the fragment's whole lifetime, including while other screens are started on top of
        // it.
        EventBus.getDefault().register(this);
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Once the enter animation ends, a MainActivity.op that BaseCommon.empty does not report
        // as empty opens the message screen on top of the home screen.
        if (!BaseCommon.empty(MainActivity.op))
        start(MessageBackFragment.newInstance());
    }

    @Override
    public void initView(View view) {
        // homeImage is marked selected by hand because page 0 is shown first and ViewPager fires
        // no onPageSelected for its initial page.
        mainAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), _mActivity);
        viewPager.setAdapter(mainAdapter);
        homeImage.setSelected(true);
    }

    @Override
    public void initListener() {
        // The scan icon starts the camera-permission flow in checkCmera rather than the scanner
        // itself.
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCmera();
            }
        });
        // Keeps the bottom bar in step with the pager whenever it settles on a new page, whether
        // by swipe or by setCurrentItem.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkChange(position);

                // Each of the first three pages gets a refresh request tagged with its letter: 0
                // gives B, 1 gives C, 2 gives E, and page 3 posts nothing. The same letters are
                // CommonEvenBus ops in CommonStartFragment that switch to these pages.
                if (position == 2) {
                    EventBus.getDefault().post(new RefreshPageEvent("E"));
                }
                if (position == 1) {
                    EventBus.getDefault().post(new RefreshPageEvent("C"));
                }
                if (position == 0) {
                    EventBus.getDefault().post(new RefreshPageEvent("B"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llHome.setOnClickListener(this);
        llMyToy.setOnClickListener(this);
        llCart.setOnClickListener(this);
        llPersonal.setOnClickListener(this);
    }

    /**
     * Marks exactly one tab: the icon at position is selected and its label bold, all others
     * unselected and normal. A position outside 0 to 3 matches no case and leaves the bar
     * unchanged. onClick repeats the same four cases inline.
     */
    private void checkChange(int position) {
        switch (position) {
            case 0:
                homeImage.setSelected(true);
                myToyImage.setSelected(false);
                cartImage.setSelected(false);
                personalImage.setSelected(false);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 1:
                homeImage.setSelected(false);
                myToyImage.setSelected(true);
                cartImage.setSelected(false);
                personalImage.setSelected(false);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 2:
                homeImage.setSelected(false);
                myToyImage.setSelected(false);
                cartImage.setSelected(true);
                personalImage.setSelected(false);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case 3:
                homeImage.setSelected(false);
                myToyImage.setSelected(false);
                cartImage.setSelected(false);
                personalImage.setSelected(true);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }
    }


    /**
     * Opens the scanner only when the camera looks usable. From API 23 it needs the runtime
     * permission first; once granted, devices where isMIUI() is true also need the camera app op
     * not ignored, devices where Room.isFlyme() is true must pass the cameraIsCanUse probe, and
     * others open straight away. Below API 23 the probe alone decides. Failures lead to a
     * permission request or a settings prompt under request code 3, picked up by
     * onPermissionsGranted, onPermissionsDenied or onActivityResult.
     */
    private void checkCmera() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (EasyPermissions.hasPermissions(_mActivity, CmeraPermission)) {
                if (isMIUI()) {
                    if (checkAppops(_mActivity, "android:camera")) {
                        // The capture activity is started from the host activity with request code
                        // 14, so its result goes to the activity's onActivityResult, not to this
                        // fragment's.
                        _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                    } else {
                        // Here the permission is granted but the camera app op is ignored; the
                        // request reuses code 3, so whatever follows returns through the
                        // EasyPermissions callbacks below.
                        EasyPermissions.requestPermissions(this, "为了你的正常使用请开启相机功能", 3, CmeraPermission);
                    }
                } else if (Room.isFlyme()) {
                    // This probe really opens the camera, because on these devices a granted
                    // permission alone is not taken as proof the camera works.
                    if (cameraIsCanUse()) {
                        _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                    } else {
                        // The settings dialog carries request code 3, so coming back from system
                        // settings lands in onActivityResult, which repeats these checks.
                        new AppSettingsDialog.Builder(this).setRationale("点击“设置”，开启咖咖城堡的相机权限").setTitle("需允许咖咖城堡进行拍照").setPositiveButton("设置").setNegativeButton("取消").setRequestCode(3).build().show();
                    }
                } else {
                    _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                }
            } else {
                // EasyPermissions shows the rationale and requests the permission under code 3;
                // the answer arrives in onPermissionsGranted or onPermissionsDenied.
                EasyPermissions.requestPermissions(this, "为了你的正常使用请开启相机功能", 3, CmeraPermission);
            }
        } else {
            // Before API 23 permissions are granted at install time, so only the open-camera probe
            // can tell whether camera use is blocked.
            try {
                if (cameraIsCanUse()) {
                    _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
                    builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri packageURI = Uri.parse("package:" + _mActivity.getPackageName());//快速去往相机配置页面需要的字段
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            // Started from the fragment rather than the activity, so the return
                            // from the app-details settings page reaches this fragment's
                            // onActivityResult with code 3.
                            startActivityForResult(intent, 3);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setTitle("需允许咖咖城堡进行拍照");
                    builder.setMessage("点击“设置”，开启咖咖城堡的相机权限");
                    builder.create().show();
                }
            } catch (Exception e) {
                // Any exception from the probe or from building the dialog ends the flow with a
                // tip instead of crashing.
                BaseCommon.tip(_mActivity, "缺少权限");
            }
        }


    }


    /**
     * Check if it is possible for MIUI AppOpsManager privilege management page to be has right to use
     *
     * @param context application context
     * @return true can use
     */
    public boolean checkAppops(Context context, String op) {
        // Below KITKAT the app-ops service is not queried and the answer is true. From KITKAT it
        // asks AppOpsManager about op for the calling uid and this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int checkOp = appOpsManager.checkOp(op, Binder.getCallingUid(), context.getPackageName());
            // Only MODE_IGNORED counts as blocked; MODE_ALLOWED, MODE_ERRORED and MODE_DEFAULT all
            // return true.
            return checkOp != AppOpsManager.MODE_IGNORED;
        }
        return true;
    }

    /**
     * Determine if it is a MIUI system; the result is cached in shared preferences.
     *
     * @return true is MIUI system
     */
    public boolean isMIUI() {
        // The answer is cached in preferences file miui under key miuiVersion as 1 for a match or
        // 2 for none, so once a read succeeds later calls skip build.prop. Any other stored value
        // falls through to a fresh read.
        SharedPreferences sp = _mActivity.getSharedPreferences("miui", 0);
        String miui = sp.getString("miuiVersion", null);
        if (miui != null) {
            if ("1".equals(miui)) return true;
            if ("2".equals(miui)) return false;
        }

        Properties prop = new Properties();
        FileInputStream in = null;
        // Environment.getRootDirectory() is the system partition, so this loads its build.prop as
        // a properties file; the stream is closed in finally whether or not loading fails.
        try {
            in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            prop.load(in);
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure answers false without caching it, so the next call tries the file
            // again.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Any one key is enough: a file holding only the version-name key gives true and stores 1,
        // while a file with none of them stores 2.
        boolean result = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;

        //如果sp里保存过miui版本信息就不重新保存了
        sp.edit().putString("miuiVersion", result ? "1" : "2").commit();
        return result;
    }

    /**
     * 检测相机是否被允许使用
     *
     * @return true 可以使用
     */
    public boolean cameraIsCanUse() {
        // Probes the camera by opening it and writing its own parameters back; any exception from
        // open, getParameters or setParameters gives false. Camera.open() returns null when there
        // is no back-facing camera, which then fails on getParameters and also gives false.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        // The camera is released whenever it was opened, even after a failed parameter call, so
        // the scanner can open it next; a failing release is logged and leaves the answer
        // unchanged.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_main_test;
    }

    /**
     * Routes CommonEvenBus ops on the main thread. Each op is a separate if comparing getOp() with
     * equals, so a null op throws NullPointerException before any route runs. Routes carrying an
     * id parse getOrder_id() with Integer.valueOf, which throws NumberFormatException on
     * non-numeric text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommonStartFragment(CommonEvenBus event) {
        if (event != null) {
            if (event.getOp().equals("H-01")) {//先登录
                if (event.isTop())
                    start(LoginFragment.newInstance());
                else
                    start(LoginFragment.newInstance());
            }
            if (event.getOp().equals("G-01")) {//个人信息
                start(MyDataBackFragment.newInstance());
            }
            // Passes page_from 0 to the add-baby screen; isTop picks startWithPop over start.
            if (event.getOp().equals("H-02")) {//登录之后绑定宝贝
                Bundle bundle = new Bundle();
                bundle.putInt("page_from", 0);
                if (event.isTop())
                    startWithPop(AddBabyInfoBackFragment.newInstance(bundle));
                else
                    start(AddBabyInfoBackFragment.newInstance(bundle));
            }
            // E and C first popTo this fragment, keeping it, so screens above it close before the
            // tab switch; B and G only switch tabs. When the page actually changes, onPageSelected
            // updates the bar and posts the matching RefreshPageEvent.
            if (event.getOp().equals("E")) {//点击购物车
                popTo(MainFragment.class, false);
                viewPager.setCurrentItem(2);
            }
            if (event.getOp().equals("B")) {//去首页选择
                viewPager.setCurrentItem(0);
            }
            if (event.getOp().equals("C")) {//去我的玩具
                popTo(MainFragment.class, false);
                viewPager.setCurrentItem(1);
            }

            if (event.getOp().equals("G")) {//去个人中心
                viewPager.setCurrentItem(3);
            }
            if (event.getOp().equals("E01-01")) {//玩具租赁成功
                startWithPop(LeaseSucessBackFragment.newInstance(event.getBundle()));
            }
            if (event.getOp().equals("B03")) {//首页去往商品详情
                Bundle bundle = new Bundle();
                // toy_id must be numeric; from_page takes the event title and page_from the
                // event's form page.
                bundle.putInt("toy_id", Integer.valueOf(event.getOrder_id()));
                bundle.putString("from_page", event.getTitle());
                bundle.putString("page_from", event.getForm_page());
                start(GoodsDetailsBackFragment.newInstance(bundle));
            }
            if (event.getOp().equals("G02-01")){
                Bundle bundle=new Bundle();
                bundle.putInt("order_id",Integer.valueOf(event.getOrder_id()));
                // Started through the host activity rather than through this fragment's start,
                // unlike the other routes.
                _mActivity.start(LeaseOrderDetailBackFragment.newInstance(bundle));
            }
            if (event.getOp().equals("G03-01")){
                Bundle bundle=new Bundle();
                bundle.putInt("order_id",Integer.valueOf(event.getOrder_id()));
                start(ReturnOrderDetailBackFragment.newInstance(bundle));
            }
            if (event.getOp().equals("G04-01")){
                Bundle bundle=new Bundle();
                bundle.putInt("order_id",Integer.valueOf(event.getOrder_id()));
                start(BuyingOrderDetailBackFragment.newInstance(bundle));
            }
            if (event.getOp().equals("G08")){
                start(MyDiscountFragment.newInstance(null));
            }
            if (event.getOp().equals("F")){
                start(MessageBackFragment.newInstance());
            }
            //WEB活动跳转
            if (event.getOp().equals("WEB")) {
                // Without a form page the web screen gets getOrder_id(), the title and the show
                // flag; with one, the form page is passed as a fourth argument.
                if (BaseCommon.empty(event.getForm_page()))
                    start(WebViewBackFragment.newInstance(event.getOrder_id(), event.getTitle(), event.isHavaShow()));
                else
                    start(WebViewBackFragment.newInstance(event.getOrder_id(), event.getTitle(), event.isHavaShow(), event.getForm_page()));

            }
            if (event.getOp().equals("D03")){
                Bundle bundle=new Bundle();
                bundle.putString("device_id", event.getOrder_id());
                start(OpenDoorFragment.newInstance(bundle));
            }
            if (event.getOp().equals("B01-01")){
                Bundle bundle=new Bundle();
                bundle.putInt("categoryid",Integer.valueOf(event.getOrder_id()));
                start(SearchResultBackFragment.newInstance(bundle));
            }
if (event.getOp().equals("G10")){
    start(MemberListBackFragment.newInstance());
}
            if (event.getOp().equals("G10-01")){
                Bundle bundle=new Bundle();
                bundle.putString("from_page",event.getForm_page());
                // getForm_page() must be non-null here; when it equals free_deposit_list the
                // member screen also gets select_position 2.
                if (event.getForm_page().equals("free_deposit_list"))
                    bundle.putInt("select_position", 2);
                start(OpenMemberBackFragment.newInstance(bundle));
            }
            if (event.getOp().equals("G12")){
                start(WalletFragment.newInstance(null));
            }
            if (event.getOp().equals("G11-02")){
                start(FixedDepositBackFragment.newInstance(null));
            }
            if (event.getOp().equals("G11")){
                start(FreeDepositBackFragment.newInstance(null));
            }
            if (event.getOp().equals("G02")){
                start(MyOrderBackFragment.newInstance(null));
            }
            if (event.getOp().equals("G03")){//我的归还
                start(MyReturnBackFragment.newInstance());
            }
            if (event.getOp().equals("G04")){//我的购买
                start(MyBuyingBackFragment.newInstance());
            }

        }
    }

    /**
     * Opens the picture viewer activity with the event's picture list and starting position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPic(GoodsPicEvenBus event) {
        Intent intent = new Intent(_mActivity, ViewPagerActivity.class);
        ViewPagerActivity.startViewPagerActivity(_mActivity, event.getPics(), event.getPosition());
    }

    /**
     * 需要登录界面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedLogin(LoginNeedEvenBus event) {
        start(LoginFragment.newInstance());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep this destroyed
        // fragment reachable and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareResult(UploadingShareEvenBus event) {
        // Shows a success or failure tip based only on isShare().
        if (event.isShare())
            BaseCommon.tip(_mActivity, "分享成功");
        else
            BaseCommon.tip(_mActivity, "分享失败");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 3:
                // Code 3 is the camera request; once granted the scanner opens without rerunning
                // the app-op or probe checks, and other codes are ignored.
                _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 3) {
            // Only a permanent denial shows the settings dialog; a plain denial does nothing, and
            // the next scan tap asks again.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setRationale("点击“设置”，开启咖咖城堡的相机权限").setTitle("需允许咖咖城堡进行拍照").setPositiveButton("设置").setNegativeButton("取消").setRequestCode(3).build().show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 returns from either settings prompt. The checks of checkCmera run again, but a
        // failed app-op or probe check now ends silently; only a still-missing permission shows a
        // tip.
        if (requestCode == 3) {
            if (EasyPermissions.hasPermissions(_mActivity, CmeraPermission)) {
                if (isMIUI()) {
                    if (checkAppops(_mActivity, "android:camera")) {
                        _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                    }
                } else if (Room.isFlyme()) {
                    if (cameraIsCanUse()) {
                        _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                    }
                } else {
                    _mActivity.startActivityForResult(new Intent(_mActivity, CaptureActivity.class), 14);
                }

            } else {
                BaseCommon.tip(_mActivity, "打开相机失败");
            }

        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back press is handed to exit() and true marks it handled, so the default back
        // handling does not run on the home screen.
        exit();
        return true;
    }

    @Override
    public void onSucess(PayResultBean data) {

    }

    @Override
    public void onFailed(PayResultBean data) {

    }

    /**
     * Sets the bar state and currentPage directly for the four bottom-bar tabs, then moves the
     * pager without animation. If the page actually changes, onPageSelected also runs checkChange
     * and posts its own RefreshPageEvent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                currentPage = 0;
                homeImage.setSelected(true);
                myToyImage.setSelected(false);
                cartImage.setSelected(false);
                personalImage.setSelected(false);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case R.id.ll_my_toy:
                currentPage = 1;
                homeImage.setSelected(false);
                myToyImage.setSelected(true);
                cartImage.setSelected(false);
                personalImage.setSelected(false);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case R.id.ll_cart:
                currentPage = 2;
                homeImage.setSelected(false);
                myToyImage.setSelected(false);
                cartImage.setSelected(true);
                personalImage.setSelected(false);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            case R.id.ll_personal:
                currentPage = 3;
                homeImage.setSelected(false);
                myToyImage.setSelected(false);
                cartImage.setSelected(false);
                personalImage.setSelected(true);
                homeTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                myToyTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                cartTxt.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                personalTxt.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }
        viewPager.setCurrentItem(currentPage, false);
        // Same letters as onPageSelected: page 0 posts B, 1 posts C, 2 posts E, and page 3 posts
        // nothing.
        if (currentPage == 2) {
            EventBus.getDefault().post(new RefreshPageEvent("E"));
        }
        if (currentPage == 1) {
            EventBus.getDefault().post(new RefreshPageEvent("C"));
        }
        if (currentPage == 0) {
            EventBus.getDefault().post(new RefreshPageEvent("B"));
        }

    }


    /**
     * Updates the cart badge from the count in each CartNumEvent, on the main thread since it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCartNum(CartNumEvent event) {
        int cartNum = event.getNum();
        // Counts 1 to 9 show the digit, larger counts show 9+ (12 gives 9+), and zero or negative
        // counts hide the badge.
        if (cartNum > 0 && cartNum <= 9) {
            bar_num.setVisibility(View.VISIBLE);
            bar_num.setText("" + cartNum);
        } else if (cartNum > 9) {
            bar_num.setVisibility(View.VISIBLE);
            bar_num.setText("9+");
        } else {
            bar_num.setVisibility(View.GONE);
        }
    }


}
