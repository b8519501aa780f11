/*
 * Shows a form for a baby's name, sex and birthday, used either right after login or to edit an
 * existing entry, depending on the "page_from" argument. initView sets the mode. initListener
 * wires the inputs, prefills them from a "baby_info" argument, and keeps the confirm button
 * enabled only while all three fields are filled. Confirming either posts a new entry or puts
 * changes to an existing one. On success, both paths reload the full baby list, store it in the
 * user info, broadcast change events and leave the screen.
 */
package com.lorvorix.kaka.fragment_swipe_back.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.bean.BabyInfoBean;
import com.lorvorix.kaka.event.BabyInfoChangeEvent;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.event.PersonalDataChangeEvent;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.NameLengthFilter;

import indi.shengl.util.BaseCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class AddBabyInfoBackFragment extends BaseBackFragment {

    @Bind(R.id.imageB)
    ImageView imageB;
    @Bind(R.id.imageG)
    ImageView imageG;
    @Bind(R.id.tipTxt)
    TextView tipTxt;
    @Bind(R.id.nameInput)
    EditText nameInput;
    @Bind(R.id.birthdayInput)
    EditText birthdayInput;
    @Bind(R.id.sureBtn)
    TextView sureBtn;
    @Bind(R.id.tipTxtTwo)
    TextView tipTxtTwo;

    /**
     * When true, the confirm button sends an update for baby_id instead of creating an entry; it
     * is set only when a "baby_info" argument is present.
     */
    private boolean isUpdateBabyInfo = false;
    /**
     * Replaced by the prefilled entry's id, and read only on the update path, which runs only
     * after that replacement.
     */
    private int baby_id = 17;
    /**
     * Cleared only in login mode (page_from 0), where it makes back presses follow the
     * double-press exit rule instead of closing the screen.
     */
    private boolean havaBabyInfo = true;
    /**
     * Becomes true on the first tap of either sex image or on prefill, and nothing sets it back to
     * false.
     */
    private boolean selectSex = false;

    public static AddBabyInfoBackFragment newInstance(Bundle args) {
        AddBabyInfoBackFragment fragment = new AddBabyInfoBackFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Stays -1 without arguments, and any value other than 1 makes a successful save return to the
     * main screen instead of just popping.
     */
    private int page_from = -1;
    private boolean hasName = false;
    private boolean hasBrithday = false;
    Bundle bundle;

    /**
     * Mode 0 hides the back arrow, turns off swipe-back and prompts the user to complete the info.
     * Mode 1 hides both tips and relabels the button as save. Other values leave the layout as it
     * is.
     */
    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("宝宝信息");
        bundle = getArguments();
        if (bundle != null) {
            page_from = bundle.getInt("page_from");
        }
        if (bundle != null) {
            switch (bundle.getInt("page_from")) {
                case 0://登录进入
                    iv_back.setVisibility(View.GONE);
                    havaBabyInfo = false;
                    setSwipeBackEnable(false);
                    BaseCommon.tip(_mActivity, "为了你的正常使用，请先完善宝宝信息");
                    break;
                case 1://编辑返回
                    tipTxt.setVisibility(View.INVISIBLE);
                    tipTxtTwo.setVisibility(View.GONE);
                    sureBtn.setText("保存");
                    break;
            }
        }

    }

    @Override
    public int setLayout() {
        return R.layout.fragment_add_baby_info;
    }

    /**
     * Uses the bundle field stored by initView; when it is null, the prefill step is skipped.
     */
    @Override
    public void initListener() {
        imageB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageB.setSelected(true);
                imageG.setSelected(false);
                selectSex = true;
                // The same three-flag check is repeated in every listener below, so the button is
                // enabled only when a name, a birthday and a sex are all present.
                if (hasBrithday && hasName && selectSex) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }
        });
        imageG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageG.setSelected(true);
                imageB.setSelected(false);
                selectSex = true;
                if (hasBrithday && hasName && selectSex) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }
        });
        // The birthday is set only through the picker, which opens each time this field gains
        // focus.
        birthdayInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    initTimePickerView();
                }
            }
        });
        // Prefill for editing: sex 0 selects imageG and any other value selects imageB, matching
        // the 1/0 that the save requests send.
        if (bundle != null && bundle.getSerializable("baby_info") != null) {
            BabyBean babyBean = (BabyBean) bundle.getSerializable("baby_info");
            if (Integer.valueOf(babyBean.getSex()) == 0) {
                imageG.setSelected(true);
                imageB.setSelected(false);
            } else {
                imageB.setSelected(true);
                imageG.setSelected(false);
            }
            selectSex = true;

            // The text watchers are attached further down, so the setText calls below do not
            // update these flags; they are set here by hand.
            hasBrithday = true;
            hasName = true;
            sureBtn.setEnabled(true);

            nameInput.setText(babyBean.getName());
            birthdayInput.setText(changeFormat(babyBean.getBirthday()).toString());
            isUpdateBabyInfo = true;
            baby_id = babyBean.getId();
        }
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdateBabyInfo) {
                    updateBabyInfo(true, baby_id);
                } else {
                    addBabyInfo(true);
                }


            }
        });
        // setFilters replaces any input filters declared in the layout, leaving NameLengthFilter
        // as the only one on the name field.
        NameLengthFilter nameLengthFilter = new NameLengthFilter(_mActivity);
        InputFilter[] filter_name = {nameLengthFilter};
        nameInput.setFilters(filter_name);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, even whitespace, counts as a name here, although the value sent
                // to the server is trimmed.
                if (s.length() > 0) {
                    hasName = true;
                } else {
                    hasName = false;
                }
                if (hasBrithday && hasName && selectSex) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        birthdayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hasBrithday = true;
                } else {
                    hasBrithday = false;
                }
                if (hasBrithday && hasName && selectSex) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hides the keyboard when the name field loses focus, for example when focus moves to the
        // birthday field that opens the picker.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    hideSoftInput();
                }
            }
        });
    }

    /**
     * Turns each year, month and day character into a separator, e.g. "2020年1月2日" becomes
     * "2020-1-2 " with a trailing space.
     */
    private String changeFormat(String date) {
        return date.replace("年", "-").replace("月", "-").replace("日", " ");
    }

    /**
     * Builds a new picker on each call, showing only year, month and day, with choices from 1
     * January 2000 up to the current moment. The chosen date is written as yyyy-MM-dd, which fires
     * the birthday text watcher and sets hasBrithday.
     */
    private void initTimePickerView() {
        Calendar customDate = Calendar.getInstance();
        customDate.set(2000, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        TimePickerView timePickerView = new TimePickerView.Builder(_mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                birthdayInput.setText(sdf.format(date));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setRangDate(customDate, endDate)
                .build();
        Calendar todaCal = Calendar.getInstance();
        int year = todaCal.get(Calendar.YEAR);
        timePickerView.show();
    }

    /**
     * Sends the trimmed name and birthday plus sex (1 when imageB is selected, else 0) as form
     * fields. Only a body code of 200 triggers the reload; other codes and failures are left to
     * the shared callback.
     */
    private void addBabyInfo(final boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("name", nameInput.getText().toString().trim());
        params.addFormDataPart("sex", imageB.isSelected() ? 1 : 0);
        params.addFormDataPart("birthday", birthdayInput.getText().toString().trim());
        HttpRequest.post("https://api.babyapp.example/api/v1/babies", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    getBabyInfo(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Sends the same form fields as addBabyInfo, using PUT on a path that ends with the baby_id
     * field. On code 200 it shows the server's message before reloading.
     */
    private void updateBabyInfo(final boolean isShow, final int babyid) {
        final MyRequestParams params = new MyRequestParams(_mActivity, this);
        params.addFormDataPart("name", nameInput.getText().toString().trim());
        params.addFormDataPart("sex", imageB.isSelected() ? 1 : 0);
        params.addFormDataPart("birthday", birthdayInput.getText().toString().trim());

        HttpRequest.put("https://api.babyapp.example/api/v1/babies" + "/" + baby_id, params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                    getBabyInfo(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Fetches the full baby list, and the result replaces the stored list rather than adding to
     * it.
     */
    private void getBabyInfo(final boolean isShow) {

        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.babyapp.example/api/v1/babies", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {

            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (200 == jsonObject.getInteger("code")) {
                    // Reparses the whole response into BabyInfoBean, then copies the five fields
                    // of each entry into new BabyBean objects.
                    BabyInfoBean babyInfoBean = JSONObject.parseObject(jsonObject.toJSONString(), BabyInfoBean.class);
                    if (babyInfoBean.getData().size() > 0) {
                        List<BabyBean> babyBeans = new ArrayList<BabyBean>();
                        for (int i = 0; i < babyInfoBean.getData().size(); i++) {
                            BabyBean babyBean = new BabyBean();
                            babyBean.setName(babyInfoBean.getData().get(i).getName());
                            babyBean.setId(babyInfoBean.getData().get(i).getId());
                            babyBean.setBirthday(babyInfoBean.getData().get(i).getBirthday());
                            babyBean.setMonths(babyInfoBean.getData().get(i).getMonths());
                            babyBean.setSex(babyInfoBean.getData().get(i).getSex());
                            babyBeans.add(babyBean);
                        }
                        userManage.userInfo.setBabyInfoBean(babyBeans);
                        userManage.userInfo.setBabyInfo(true);
                    } else {
                        // An empty list only clears the has-baby flag; the previously stored list
                        // stays as it was.
                        userManage.userInfo.setBabyInfo(false);
                    }
                    // Saves the user info first, then posts a baby-info change event and a
                    // personal-data change event carrying code 3.
                    userManage.saveUserInfo();
                    EventBus.getDefault().post(new BabyInfoChangeEvent());
                    EventBus.getDefault().post(new PersonalDataChangeEvent(3));
                    // Edit mode just closes this screen. Any other mode (login 0, or -1 without
                    // arguments) announces that a baby now exists and pops back to MainFragment,
                    // keeping MainFragment itself.
                    if (page_from==1){
                        pop();
                    }else{
                        EventBus.getDefault().post(new LoginHavaBabyEvent());
                        popTo(MainFragment.class,false);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }
        });
    }

    /**
     * Window in milliseconds within which a second back press exits.
     */
    public static final int INTERVAL = 2000;
    private long mExitTime;

    /**
     * In login mode, a press shows an exit tip and records the time, and a second press within
     * 2000 ms logs out and ends the process. Since mExitTime starts at 0, the first press always
     * lands in the tip branch. Returning true consumes every press in this mode, so back never
     * closes the screen there.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (!havaBabyInfo) {
            if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
                BaseCommon.tip(_mActivity, "再按一次  退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                userManage.Logout();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);// 完全停止程序进程
            }
            return true;
        }
        return super.onBackPressedSupport();
    }

}
