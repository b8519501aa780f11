/*
 * Lets the user edit a name, prefilled from the "change_nick_name" argument, and send it with a
 * PUT request. The confirm button is enabled only while the text has at least two characters. A
 * click first runs BaseCommon.compileExChar on the text and shows a tip instead of sending when
 * that returns true. On a reply with code 200, the new name goes back to the previous screen as a
 * fragment result under the same key, and this screen closes.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.ClearEditText;

import indi.shengl.util.BaseCommon;

import okhttp3.Headers;

public class ChangeNickNameBackFragment extends BaseBackFragment {


    @Bind(R.id.nameInput)
    ClearEditText nameInput;
    @Bind(R.id.sureBtn)
    TextView sureBtn;

    public static ChangeNickNameBackFragment newInstance(Bundle bundle) {
        ChangeNickNameBackFragment fragment = new ChangeNickNameBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);

        setTitle("姓名");

        String name = getArguments().getString("change_nick_name");

        // The name is written into the input only when BaseCommon.empty returns false for the
        // input view.
        if (!BaseCommon.empty(nameInput)) {
            nameInput.setText(name);
        }

    }

    @Override
    public void initListener() {
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing one character disables the button, the second enables it, and deleting
                // back to one disables it again. Until the first edit, the button state comes from
                // the layout.
                if (s.length() >= 2) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseCommon.compileExChar(nameInput.getText().toString())) {
                    BaseCommon.tip(_mActivity, "姓名只能为汉字或字母");
                } else {
                    changeNickName(true);
                }
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_change_nickname;
    }

    private void changeNickName(final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);

        // The name is sent as form field "name", read from the input at the moment of sending.
        params.addFormDataPart("name", nameInput.getText().toString());

        HttpRequest.put("https://api.shop.example/api/v1/user_nickname", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Other codes get no handling here beyond the base callback, so the screen stays
                // open for another try.
                if (200 == jsonObject.getInteger("code")) {
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                    Bundle bundle = new Bundle();
                    // The name is read from the input again after the reply. The caller must match
                    // result code 273 to pick it up before pop closes this screen.
                    bundle.putString("change_nick_name", nameInput.getText().toString());
                    setFragmentResult(273, bundle);
                    pop();
                }
            }
        });
    }
}
