/*
 * Hosts the app's root fragment, checks for updates on creation and records a visit on each resume
 * while a user is logged in. Results of child activities arrive in onActivityResult, which turns
 * them into EventBus posts: a picked image path, a scanned code sorted by prefix into a toy, box
 * or device event, a pay result, or a location refresh tagged with the flow that asked for it.
 * Scanned box codes need a server lookup before their event is posted. Invalid scans all reuse one
 * cached error dialog.
 */
package com.lorvorix.kaka.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.BuildConfig;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.OpenGpsResultEvent;
import com.lorvorix.kaka.event.PicEventBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.userInfo.UserManage;
import com.lorvorix.kaka.utils.GPSUtil;
import com.lorvorix.kaka.utils.LocationUtil;
import com.lorvorix.kaka.utils.NetUtil;
import com.lorvorix.kaka.utils.Version;

import indi.shengl.util.BaseCommon;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * main activity
 */
public class MainActivity extends BaseActivity {
    /**
     * Static, so the last non-empty op extra outlives this instance; it is only overwritten when a
     * new intent carries a non-empty value.
     */
    public static String op = "";
    /**
     * Cached error dialog, built once by showErrorDialog and reshown afterwards instead of
     * stacking new ones.
     */
    CommDialog dialog;

    /**
     * Request code for the head image picker; its result is posted as a PicEventBus carrying the
     * returned path.
     */
    public static final int SELECT_HEAD_IMAGE = 0X01;

    /**
     * Flow tag sent in OpenGpsResultEvent; set from the request code just before getLocation runs,
     * and left unchanged by request code 8.
     */
    private String className = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Drops the window background so it is not drawn beneath the fragment content.
        getWindow().setBackgroundDrawable(null);
        hideBottomUIMenu();
        initImmersionBar();

        String mop = getIntent().getStringExtra("op");
        if (!BaseCommon.empty(mop)) {
            op = mop;
        }

        // On recreation the fragment manager restores the existing root fragment, so loading
        // another here would add a duplicate.
        if (savedInstanceState == null) {
            replaceLoadRootFragment(R.id.fl_container, MainFragment.newInstance(), true);
        }

        // The update check runs on every onCreate, including recreation after a configuration
        // change.
        getVersion();
    }

    private void setSystemBar() {
        // The translucent bar flags exist only from API 19; below that this method changes
        // nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Gives fragments started from this activity horizontal slide transitions.
     */
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_HEAD_IMAGE && RESULT_OK == resultCode) {
            String path = data.getStringExtra("path");
            PicEventBus picEventBus = new PicEventBus();
            picEventBus.setPath(path);
            EventBus.getDefault().post(picEventBus);
        }

        // Request code 14 carries a scanned string in result_string. It must start with one of the
        // two accepted hosts, contain a numeric id, and then match the toys, boxes or devices
        // path; anything else shows the error dialog. For example, a toys path ending in /42 posts
        // a B03 event with id 42 and tag md.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            // Without a network the scan is dropped with a toast, before any parsing.
            if (!NetUtil.isNetworkAvalible(this)) {
                BaseCommon.tip(this, "网络连接失败,请先打开网络");
                return;
            }
            if (!data.getStringExtra("result_string").startsWith(BuildConfig.normal_url) && !data.getStringExtra("result_string").startsWith("https://scan.sharetoys.example:8080")){
                showErrorDialog();return;
            }
            String id = getScanId(data.getStringExtra("result_string"));
            // The id is the first digit run from getScanId; an empty result rejects the scan.
            if (BaseCommon.empty(id)||!isNumeric(id)){showErrorDialog();return;}
            if (data.getStringExtra("result_string").startsWith(BuildConfig.normal_url +"/toys/") || data.getStringExtra("result_string").startsWith("https://scan.sharetoys.example:8080/toys/")) {
                EventBus.getDefault().post(new CommonEvenBus("B03", id, "md"));
            } else if (data.getStringExtra("result_string").startsWith(BuildConfig.normal_url +"/boxes") || data.getStringExtra("result_string").startsWith("https://scan.sharetoys.example:8080/boxes")) {
                // Box codes are checked with the server first; the event is posted only when it
                // answers code 200.
                getBoxToyDetail(id);
            } else if (data.getStringExtra("result_string").startsWith(BuildConfig.normal_url +"/devices/") || data.getStringExtra("result_string").startsWith("https://scan.sharetoys.example:8080/devices/")) {
                // For device codes the whole text after the devices prefix becomes the payload,
                // not the digit run from getScanId; an empty remainder is rejected.
                String order = "";
                if (data.getStringExtra("result_string").startsWith(BuildConfig.normal_url +"/devices/")) {
                    order = data.getStringExtra("result_string").replace(BuildConfig.normal_url +"/devices/", "");
                } else if (data.getStringExtra("result_string").startsWith("https://scan.sharetoys.example:8080/devices/")) {
                    order = data.getStringExtra("result_string").replace("https://scan.sharetoys.example:8080/devices/", "");
                }
                if (BaseCommon.empty(order)){showErrorDialog();return;}
                EventBus.getDefault().post(new CommonEvenBus("D03", order, null));
            } else {
                showErrorDialog();
            }

        }

        // Request code 17 returns a PayResultBean, which is posted unchanged for whichever
        // subscriber handles pay results.
        if (resultCode == RESULT_OK && requestCode == 17) {
            PayResultBean payResultBean = (PayResultBean) data.getSerializableExtra("PayResultBean");
            EventBus.getDefault().post(payResultBean);

        }
        // Codes 5, 7, 9 and 10 each set a flow tag and then refresh the location; these checks
        // ignore the result code, so a cancelled screen still triggers a location read and an
        // event.
        if (requestCode == 5) {
            className = "lease";
            getLocation();
        }
        if (requestCode == 7) {
            className = "return";
            getLocation();
        }
        if (requestCode == 9) {
            className = "shopping";
            getLocation();
        }

        if (requestCode == 10) {
            className = "second_shopping";
            getLocation();
        }

        // Code 8 refreshes the location without setting className, so the event carries the tag
        // from the previous request, or an empty string on first use.
        if (requestCode == 8) {
            getLocation();
        }
    }

    /**
     * Asks the server about the box with this id and maps the reply code: 200 posts a B03 event
     * tagged zsg, 4011, 4012 and 4013 show titled dialogs with the server message, and any other
     * code shows the message with no title.
     */
    private void getBoxToyDetail(String toyid) {
        MyRequestParams params = new MyRequestParams(this, this);
        HttpRequest.get(BuildConfig.normal_url +"/api/v1/boxes/" + toyid, params, new MyJsonHttpRequestCallback(MainActivity.this, false, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                if (response.getInteger("code") == 200) {
                    EventBus.getDefault().post(new CommonEvenBus("B03", toyid, "zsg"));
                } else if (response.getInteger("code") == 4011) {
                    showDialog("二维码信息错误", response.getString("message"), "确定");
                } else if (response.getInteger("code") == 4012) {
                    showDialog("该展示柜为空", response.getString("message"), "确定");
                } else if (response.getInteger("code") == 4013) {
                    showDialog("该玩具暂无法租赁", response.getString("message"), "知道了");
                } else {
                    showDialog("", response.getString("message"), "知道了");
                }

            }
        });
    }

    /**
     * Builds a new one-button dialog on each call; an empty title hides the title row, and any
     * click dismisses it.
     */
    private void showDialog(String title, String msg, String button) {
        CommDialog dialog = new CommDialog(MainActivity.this
        );
        if (!BaseCommon.empty(title)) {
            dialog.setTitle(title);
        } else {
            dialog.hideTitle();
        }
        dialog.setMessageContent(msg);
        dialog.hideLeftButton();
        dialog.setRightBtn(button);
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Reads a location through LocationUtil, converts it with GPSUtil.gps84_To_Gcj02 and saves it
     * in the stored user info. The OpenGpsResultEvent is posted even when no location was found,
     * so listeners cannot assume new coordinates were saved.
     */
    private void getLocation() {
        UserManage userManage = UserManage.getUserManage(this);

        HashMap<String, String> map = (HashMap<String, String>) LocationUtil.getLocation(this, LocationUtil.getLocationManager(this));
        if (!BaseCommon.empty(map)) {
            // Index 0 of the converted pair is stored as latitude and index 1 as longitude.
            double[] doubleGps = GPSUtil.gps84_To_Gcj02(Double.parseDouble(map.get("latitude")), Double.parseDouble(map.get("longitude")));
            userManage.userInfo.setLatitude(String.valueOf(doubleGps[0]));
            userManage.userInfo.setLongitude(String.valueOf(doubleGps[1]));
            userManage.saveUserInfo();
        }

        EventBus.getDefault().post(new OpenGpsResultEvent(className));

    }


    /**
     * True when every character passes Character.isDigit, which also accepts non-ASCII digits; an
     * empty string returns true because the loop never runs.
     */
    public boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the error dialog on first use and afterwards only reshows it if it is hidden, so
     * repeated bad scans never stack dialogs. Its text is fixed, unlike the dialogs from
     * showDialog.
     */
    private void showErrorDialog() {
        if (dialog == null) {
            dialog = new CommDialog(
                    MainActivity.this
            );
            dialog.setTitle("二维码信息错误");
            dialog.setMessageContent("请扫描玩具柜或自提柜的二维码信息\n如有疑问请联系门店管理员");
            dialog.hideLeftButton();
            dialog.setRightBtn("确定");
            dialog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    // Only a click reported as type 1 dismisses; other types leave the dialog
                    // open.
                    if (type == 1) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Returns the first run of digits in the scan, or an empty string when there is none; for
     * example a boxes path ending in /0012 gives 0012.
     */
    private String getScanId(String scan) {
        Pattern p = Pattern.compile("\\d+");//匹配数字
        // Removing :8080 first keeps the port from being read as the id: host:8080/toys/42 gives
        // 42.
        Matcher m = p.matcher(scan.replace(":8080", ""));
        if (!m.find()) {
            return "";
        }
        return m.group();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visit is recorded on every resume, not just at launch, but only for a logged-in user.
        if (UserManage.getUserManage(this).userInfo.getLogin()) {
            up_source_point();
        }
    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API 12 to 18 can only hide the navigation bar, which returns on the next touch.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // Sticky immersive mode lets a swipe show the bars briefly before they hide again, so
            // navigation and status bars stay hidden.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }


    /**
     * 检查版本更新
     */
    private void getVersion() {

        // The update check happens inside Version.getVersionInfo; this method only creates the
        // checker and starts it.
        Version check = new Version(this, this, false);

        check.getVersionInfo();
    }



    /**
     * 上传来源点
     */
    private void up_source_point() {
        MyRequestParams params = new MyRequestParams(this, this);
        // Sends from=1 to the visitor records endpoint; the reply is given no handling beyond the
        // shared callback's.
        params.addFormDataPart("from", 1);
        HttpRequest.post(BuildConfig.normal_url +"/api/v1/visitor_records", params, new MyJsonHttpRequestCallback(MainActivity.this, false, false) {

            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);

            }
        });
    }
}
