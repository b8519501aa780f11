/*
 * Settings screen with three actions: an "about us" entry, cache clearing and a logout button.
 * initView fills in labels, the EMUI background and the current cache size. initListener attaches
 * the click handlers. Both methods assume the @Bind fields are already set. Logout asks for
 * confirmation in a dialog, then logs out through userManage and replaces this screen with the
 * login screen.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.LoginFragment;
import com.lorvorix.kaka.utils.DataCleanManager;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLinearLayout;
import com.lorvorix.kaka.view.WaitingBar;

import indi.shengl.util.BaseCommon;

public class SettingBackFragment extends BaseBackFragment {
    @Bind(R.id.aboutMe)
    MyLinearLayout aboutMe;
    @Bind(R.id.clearCache)
    MyLinearLayout clearCache;
    @Bind(R.id.sureTxt)
    TextView        btnConfirm;
    @Bind(R.id.wating)
    WaitingBar      wating;
    @Bind(R.id.sureFl)
    FrameLayout     sureFl;
    @Bind(R.id.ll_root)
    LinearLayout    ll_root;

    public static SettingBackFragment newInstance() {
        SettingBackFragment fragment = new SettingBackFragment();
        return fragment;
    }

    /**
     * Only on EMUI, as Room.isEmui reports it, does the root layout get the dedicated huawei
     * background color. Elsewhere it keeps the layout's own background.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initView(View view) {
        if (Room.isEmui()) {
            ll_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        // The shared confirm button is enabled and restyled here as the "退出登录" (log out) button.
        btnConfirm.setEnabled(true);
        sureFl.setBackgroundResource(R.drawable.loading_radiou_shape);
        btnConfirm.setText("退出登录");
        initToolbarNav(view);
        setTitle("设置");
        aboutMe.setLeftTxt("关于我们");
        // setshow receives the desTxt id so that each row shows its description text. clearCache
        // uses that text for the cache size.
        aboutMe.setshow(R.id.desTxt);
        clearCache.setLeftTxt("清除缓存");
        clearCache.setshow(R.id.desTxt);
        // getTotalCacheSize may throw. If it does, the stack trace is printed and the row keeps
        // its previous description.
        try {
            clearCache.setDesTxt(DataCleanManager.getTotalCacheSize(_mActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        aboutMe.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                start(AboutMeBackFragment.newInstance());
            }
        });
        clearCache.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                // After clearing, the label is set straight to "0 KB" instead of measuring the
                // cache size again.
                DataCleanManager.clearAllCache(_mActivity);
                clearCache.setDesTxt("0 KB");
                BaseCommon.tip(_mActivity, "小城主,图片缓存已清理");
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * Builds a new confirmation dialog on every tap of the logout button. Its left button reads
     * "取消" (cancel) and its right button "退出" (exit).
     */
    private void showDialog() {
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setMessageContent("退出当前账号？");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("退出");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // type 1 is the right ("退出") button
                if (type == 1) {
                    // The order matters here. The dialog closes, the user is logged out, and then
                    // startWithPop opens the login screen and pops this fragment, so going back
                    // does not return to settings.
                    dialog.dismiss();
                    userManage.Logout();
                    startWithPop(LoginFragment.newInstance());
                }
            }
        });
        dialog.show();
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_setting;
    }
}
