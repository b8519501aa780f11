/*
 * Shows a contact page whose four contact texts are selectable, and turns a tap on the phone text
 * into a direct call to a fixed number. The tap runs onCall. On API 23 and later, onCall checks
 * the CALL_PHONE runtime permission and dials at once if it is granted; otherwise it asks for it.
 * The answer arrives in onRequestPermissionsResult, which dials on a grant or shows a toast on
 * denial. The fragment registers with the default EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.view.MyLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactFragment extends BaseBackFragment {

    /**
     * The paired ViewBinder fills these fields using the same ids. They stay package-visible so it
     * can assign them, and they are null again after unbind.
     */
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt) TextView tvRightTxt;
    @Bind(R.id.iv_right) Button iv_right;
    @Bind(R.id.rightImage) ImageView rightImage;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.ll_toolbar) FrameLayout llToolbar;
    @Bind(R.id.loadingView) MyLoadingView loadingView;
    @Bind(R.id.tv_no_connect_tip) TextView tvNoConnectTip;
    @Bind(R.id.ll_not_nect) LinearLayout llNotNect;
    @Bind(R.id.tv_page_load_tip) TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error) LinearLayout llPageLoadError;
    @Bind(R.id.no_data_iv) ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip) TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make) TextView tvNoDataMake;
    @Bind(R.id.ll_no_data) LinearLayout llNoData;
    /**
     * Of the four contact texts, only this one gets a click listener; initView makes all four
     * selectable.
     */
    @Bind(R.id.phoneTxt) TextView phoneTxt;
    @Bind(R.id.wechatTxt) TextView wechatTxt;
    @Bind(R.id.gongzhongTxt) TextView gongzhongTxt;
    @Bind(R.id.douyinTxt) TextView douyinTxt;

    /**
     * Arguments are attached only when non-null, so newInstance(null) leaves getArguments()
     * returning null.
     */
    public static ContactFragment newInstance(Bundle args) {
        ContactFragment fragment = new ContactFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("联系我们");
        // Hidden at once, because nothing in this fragment loads data.
        loadingView.setVisibility(View.GONE);
        // Selectable text lets the user long-press to copy each contact value.
        phoneTxt.setTextIsSelectable(true);
        wechatTxt.setTextIsSelectable(true);
        gongzhongTxt.setTextIsSelectable(true);
        douyinTxt.setTextIsSelectable(true);
    }

    @Override
    public void initView(View view, LayoutInflater inflater, ViewGroup container) {
        super.initView(view, inflater, container);
    }

    @Override
    public void initListener() {
        phoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same literal appears in onRequestPermissionsResult, which dials it after a
                // grant instead of this argument, so changing the number means changing both
                // places.
                onCall("400-000-0000");
            }
        });
    }

    /**
     * ACTION_CALL places the call without a dialer confirmation step and needs CALL_PHONE granted.
     * For example, 400-000-0000 becomes the URI tel:400-000-0000.
     */
    public void callPhone(String phoneNum){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phoneNum));
        startActivity(intent);
    }

    public  void  onCall(String mobile) {
        // Stays 0 below API 23, where the permission is granted at install and the outer else
        // branch dials directly.
        int checkCallPhonePermission = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity mContext = getActivity();
            checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);

            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                // Asked through the fragment, so the answer comes to onRequestPermissionsResult here.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE_ASK_CALL_PHONE);
                // Returns without dialing; any call happens later, once the permission answer
                // arrives.
                return;
            }else{
                callPhone(mobile);
            }
        } else {
            callPhone(mobile);
        }

    }
    /**
     * Matched in onRequestPermissionsResult; any other request code is passed to the superclass.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_CALL_PHONE:
                // The length check covers an empty result array, which Android delivers when the
                // request is interrupted. Only the first entry matters, since exactly one
                // permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone("400-000-0000");
                } else {
                    // Permission Denied
                    Toast.makeText(getActivity(), "CALL_PHONE Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Registering the same instance twice throws, so this
        // must run once per create.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public int setLayout() {
        // This layout must contain every id the ViewBinder requires, or binding fails.
        return R.layout.contact;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering lets the default bus drop its reference to this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
