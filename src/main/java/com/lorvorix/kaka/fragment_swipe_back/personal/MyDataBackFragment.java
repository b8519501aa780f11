/*
 * Shows and edits the signed-in user's profile: avatar, nickname and phone. initView fills the
 * nickname and avatar from the cached userManage record, and once the enter animation ends
 * getUserInfo replaces them from the server and also fills the phone. A nickname edit comes back
 * through onFragmentResult, and a chosen avatar comes back as a PicEventBus event and is uploaded.
 * After either change the cache is saved and a PersonalDataChangeEvent is posted, with flag 2 for
 * the name and 1 for the avatar, while an event with flag 0 makes the page fetch again.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.BuildConfig;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.event.PersonalDataChangeEvent;
import com.lorvorix.kaka.event.PicEventBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Common;

import indi.shengl.widget.Imagepicker.activity.PhotoPickerActivity;

import java.io.File;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料：头像、昵称、手机号、宝贝信息、收货地址
 */
public class MyDataBackFragment extends BaseBackFragment {

    /**
     * Serves as the request code for the nickname page and as the result code that page must
     * return; onFragmentResult acts only when both codes equal it.
     */
    private static final int CHANGE_NICK_NAME = 273;

    SimpleDraweeView headImage;
    TextView nickNameTxt, phoneTxt;
    View headView, nickNameView, phoneView, babyView, addressView;
    /**
     * Filled by each successful getUserInfo; until then the phone row passes an empty old number.
     */
    private String mobile = "";

    public static MyDataBackFragment newInstance() {
        return new MyDataBackFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just while it is visible, so the
        // subscribers below still get events posted while a page started from here is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_my_data;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("个人资料");
        headImage = (SimpleDraweeView) view.findViewById(R.id.headImage);
        nickNameTxt = (TextView) view.findViewById(R.id.nickNameTxt);
        phoneTxt = (TextView) view.findViewById(R.id.phoneTxt);
        headView = view.findViewById(R.id.ll_head);
        nickNameView = view.findViewById(R.id.ll_nick_name);
        phoneView = view.findViewById(R.id.ll_phone);
        babyView = view.findViewById(R.id.ll_baby);
        addressView = view.findViewById(R.id.ll_address);
        // Cached values show at once, before the server reply; the phone has no cached copy here
        // and stays blank until getUserInfo succeeds.
        nickNameTxt.setText(userManage.userInfo.getName());
        Common.showPic(headImage, userManage.userInfo.getFaceUrl());
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Runs once the slide-in has finished; until the reply arrives, the cached values set in
        // initView stay on screen.
        getUserInfo();
    }

    @Override
    public void initListener() {
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 结果由 MainActivity 转成 PicEventBus
                Intent intent = new Intent(_mActivity, PhotoPickerActivity.class);
                intent.putExtra(PhotoPickerActivity.MODE_TYPE, PhotoPickerActivity.MODE_AVATAR);
                // The host activity starts the picker, not the fragment, so the SELECT_HEAD_IMAGE
                // result reaches MainActivity.
                _mActivity.startActivityForResult(intent, MainActivity.SELECT_HEAD_IMAGE);
            }
        });
        nickNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Sends the nickname currently shown, under the same key that onFragmentResult
                // reads back.
                bundle.putString("change_nick_name", nickNameTxt.getText().toString());
                startForResult(ChangeNickNameBackFragment.newInstance(bundle), CHANGE_NICK_NAME);
            }
        });
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // May be empty if no profile fetch has succeeded yet.
                bundle.putString("old_phone", mobile);
                start(ChangePhoneBackFragment.newInstance(bundle));
            }
        });
        babyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(BabyInfoBackFragment.newInstance(null));
            }
        });
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(AddressBackFragment.newInstance(null));
            }
        });
    }

    private void getUserInfo() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // false means no loading dialog, and the two-argument callback shows no toast, so on a
        // non-200 code the page keeps what it shows; 401 and 403 are still handled by the base
        // class.
        HttpRequest.get(BuildConfig.normal_url + "/api/v1/user", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Only the views and mobile are updated; the cached name and avatar in
                    // userManage stay as they were.
                    mobile = data.getString("mobile");
                    phoneTxt.setText(mobile);
                    nickNameTxt.setText(data.getString("name"));
                    Common.showPic(headImage, data.getString("head_image"));
                }
            }
        });
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // data is null when the nickname page closes without a result bundle, and the shown name
        // is then kept.
        if (requestCode == CHANGE_NICK_NAME && resultCode == CHANGE_NICK_NAME && data != null) {
            nickNameTxt.setText(data.getString("change_nick_name"));
            userManage.userInfo.setName(data.getString("change_nick_name"));
            // The name is written to memory, persisted, then announced to other subscribers with
            // flag 2.
            userManage.saveUserInfo();
            EventBus.getDefault().post(new PersonalDataChangeEvent(2));
        }
    }

    /**
     * 换绑手机号后（BindNewPhoneBackFragment 发出 0）重新取资料
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void phoneChange(PersonalDataChangeEvent event) {
        // Flags 1 and 2 are posted by this fragment itself and are ignored here, so its own
        // changes do not cause a refetch.
        if (event.getFlag() == 0) {
            getUserInfo();
        }
    }

    /**
     * 选好的头像上传后显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadHeadImage(PicEventBus event) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The picked file is sent as a multipart part named head_image.
        params.addFormDataPart("head_image", new File(event.getPath()));
        // true: a loading dialog covers the upload until onFinish.
        HttpRequest.post(BuildConfig.normal_url + "/api/v1/user/head_image", params, new MyJsonHttpRequestCallback(_mActivity, true) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    // The page shows and caches the URL the server returns, not the local file
                    // path.
                    String url = jsonObject.getJSONObject("data").getString("head_image");
                    Common.showPic(headImage, url);
                    userManage.userInfo.setFaceUrl(url);
                    userManage.saveUserInfo();
                    EventBus.getDefault().post(new PersonalDataChangeEvent(1));
                }
            }
        });
    }
}
