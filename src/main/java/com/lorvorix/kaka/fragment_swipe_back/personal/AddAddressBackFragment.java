/*
 * Form screen for creating a delivery address or, when a "data" argument is passed, editing an
 * existing one. Four text watchers keep completeness flags and enable the submit button only when
 * all are set, or always while editing. After the enter animation it loads the area tree and a
 * notice; the area JSON is parsed on a worker thread into list, which the region picker opened by
 * showPop reads. The picker callback stores the chosen ids, and submitting posts the form to the
 * add or edit endpoint, then sets an IsRefresh result and pops on success.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.AddressBean;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;

import indi.shengl.entity.CityBean;
import indi.shengl.util.BaseCommon;
import indi.shengl.util.CityChoose;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;

/**
 * description：添加地址
 */
public class AddAddressBackFragment extends BaseBackFragment {
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.iv_right)
    Button ivRight;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_toolbar)
    FrameLayout llToolbar;
    @Bind(R.id.receiverUserInput)
    EditText receiverUserInput;
    @Bind(R.id.phoneInput)
    EditText phoneInput;
    @Bind(R.id.addressDesInput)
    EditText addressDesInput;
    @Bind(R.id.defaultLL)
    LinearLayout defaultLL;
    @Bind(R.id.sureBtn)
    TextView sureBtn;
    @Bind(R.id.addressLL)
    LinearLayout addressLL;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.imageSelect)
    ImageView imageSelect;
    @Bind(R.id.noticeTxt)
    TextView noticeTxt;

    /**
     * Set only in initView when a "data" argument exists; it switches the submit URL to the edit
     * endpoint and makes every watcher keep sureBtn enabled.
     */
    private boolean isEditAddress=false;
    private String isDefault;
    private AddressBean.DataBean data;
    /**
     * Stays -1 unless editing; in edit mode it is taken from data and placed in the edit URL.
     */
    private int addressId = -1;
    /**
     * receiver, address and mobile are filled from the inputs, trimmed, only when sureBtn is
     * clicked, just before addReciverAddress reads them.
     */
    private String receiver;
    private String address;
    private String mobile;
    /**
     * The four completeness flags, one per watched field; each watcher updates its own flag and
     * then checks all four together.
     */
    private boolean IsaddressUser = false;
    private boolean isPhone = false;
    private boolean isAddress = false;
    private boolean isAddressDes = false;
    /**
     * Null until the region picker returns; while provinceid is empty, addReciverAddress uses the
     * ids from data instead.
     */
    private String provinceid;
    private String cityid;
    private String countyid;
    /**
     * parse() fills this list on the UI thread once its background parsing ends. showPop hands
     * this same list object to CityChoose.
     */
    ArrayList<CityBean> list = new ArrayList<>();

    /**
     * Created on the first showPop and reused afterwards, so its data and listener are set once.
     */
    private CityChoose cityChose;

    /**
     * The bundle, if given, may carry a Serializable AddressBean.DataBean under "data" to open the
     * screen in edit mode; a null bundle leaves no arguments, which gives add mode.
     */
    public static AddAddressBackFragment newInstance(Bundle bundle) {
        AddAddressBackFragment fragment = new AddAddressBackFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_add_address_layout;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("添加收货地址");
        Bundle bundle=getArguments();
        if(null!=bundle&&bundle.getSerializable("data")!=null){
            isEditAddress=true;
            data= (AddressBean.DataBean) bundle.getSerializable("data");
            receiverUserInput.setText(data.getReceiver());
            phoneInput.setText(data.getMobile());
            addressId=data.getAddressid();
            // The label is "province-city" when the county is empty and "province-city-county"
            // otherwise, the same format the picker callback writes.
            if (BaseCommon.empty(data.getCounty())) {
                addressTxt.setText(data.getProvince() + "-" + data.getCity());
            } else {
                addressTxt.setText(data.getProvince() + "-" + data.getCity() + "-" + data.getCounty());
            }
            addressDesInput.setText(data.getAddress());
            // isDefault arrives as a string; only the exact text "true" marks the default toggle
            // selected.
            imageSelect.setSelected(data.getIsDefault().equals("true"));
            // In edit mode all fields start filled, so the button is enabled directly rather than
            // waiting for the watchers.
            sureBtn.setEnabled(true);
        }
    }

    @Override
    public void initListener() {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed here while the watchers count untrimmed length, so a name of
                // only spaces enables the button but is sent as an empty string.
                receiver = receiverUserInput.getText().toString().trim();
                mobile = phoneInput.getText().toString().trim();
                address = addressDesInput.getText().toString().trim();
                addReciverAddress();
            }
        });
        addressLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                showPop();
            }
        });
        // Toggles the selection state that addReciverAddress sends as isDefault, 1 when selected
        // and 0 otherwise.
        defaultLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelect.setSelected(!imageSelect.isSelected());
            }
        });
        receiverUserInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    IsaddressUser = true;
                } else {
                    IsaddressUser = false;
                }
                // Example: name, region label and details filled but a 10-character phone leaves
                // isPhone false, so the button stays disabled until the phone reaches 11
                // characters.
                if (IsaddressUser && isPhone && isAddress && isAddressDes) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
                // Runs after the check, so while editing the button stays enabled even when a
                // field is cleared.
                if(isEditAddress){
                    sureBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked: exactly 11 characters of any kind sets isPhone,
                // while 10 or 12 clears it.
                if (s.length() == 11) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
                if (IsaddressUser && isPhone && isAddress && isAddressDes) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
                if(isEditAddress){
                    sureBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addressDesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isAddressDes = true;
                } else {
                    isAddressDes = false;
                }
                if (IsaddressUser && isPhone && isAddress && isAddressDes) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
                if(isEditAddress){
                    sureBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // addressTxt is not typed into; it changes when initView or the picker callback sets the
        // region label, and that text change is what sets isAddress.
        addressTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isAddress = true;
                } else {
                    isAddress = false;
                }
                if (IsaddressUser && isPhone && isAddress && isAddressDes) {
                    sureBtn.setEnabled(true);
                } else {
                    sureBtn.setEnabled(false);
                }
                if(isEditAddress){
                    sureBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Both requests start only after the enter animation ends and run independently; until the
     * areas response is parsed, list stays empty.
     */
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        isAddressAreas();
        getNotice();
    }

    /**
     * 添加收货地址
     */
    private void addReciverAddress() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // A region chosen in this session takes precedence; otherwise the ids come from the
        // address being edited and are stored in the fields so a later submit reuses them.
        if (!BaseCommon.empty(provinceid)) {
            params.addFormDataPart("provinceid", provinceid);
            params.addFormDataPart("cityid", cityid);
            params.addFormDataPart("countyid", countyid);
        } else {
            params.addFormDataPart("provinceid", data.getProvinceid());
            params.addFormDataPart("cityid", data.getCityid());
            params.addFormDataPart("countyid", data.getCountyid());
            provinceid = data.getProvinceid();
            cityid = data.getCityid();
            countyid = data.getCountyid();
        }
        params.addFormDataPart("address", address);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("receiver", receiver);
        params.addFormDataPart("isDefault", imageSelect.isSelected() ? 1 : 0);
        String url;
        if(isEditAddress){
            // Editing targets the address by its id; adding uses the add endpoint with the same
            // form fields.
            url="https://address.app.example/api/v1/address/"+addressId+"/edit";
        }else{
            url="https://address.app.example/api/v1/address/add";
        }
        HttpRequest.post(url, params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 counts as success: it sets IsRefresh true as the
                // fragment result under request code 2 and closes this screen, while any other
                // code shows the server's message and keeps the form open.
                if (jsonObject.getInteger("code") == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IsRefresh", true);
                    setFragmentResult(2, bundle);
                    pop();
                } else {
                    BaseCommon.tip(_mActivity, jsonObject.getString("message"));
                }
            }
        });
    }

    /**
     * 获取页面的取货区域
     */
    private void isAddressAreas() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://address.app.example/api/v1/areas", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    // The fastjson object is turned back into text because parse reads it with
                    // org.json.
                    parse(jsonObject.toJSONString());
                }

            }
        });

    }

    /**
     * 页面的底部通告
     */
    private void getNotice() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://address.app.example/api/v1/notice", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    // Shows data.notice from the response at the bottom of the form; other codes
                    // leave the notice unchanged.
                    noticeTxt.setText(jsonObject.getJSONObject("data").getString("notice"));
                }

            }
        });

    }

    /**
     * Assigned and used only inside parse's worker thread; each parse replaces it.
     */
    Iterator<String> ProvinceKey;
    /**
     * json 地址解析成数据
     */
    private void parse(final String data) {

        //解析json，不要在主线程中运行

        new Thread(new Runnable() {
            @Override
            public void run() {
                // data maps a parent id to an object of child id to name: provinces are the
                // entries under key "86", each province id keys its cities, and each city id keys
                // its counties. Example: {"86":{"11":"A"},"11":{"1101":"B"},"1101":{"110101":"C"}}
                // yields province A (11) with city B (1101) holding county C (110101). The tree is
                // built in this local list so the UI thread never sees it half filled.
                final ArrayList<CityBean> list = new ArrayList<>();
                try {
                    org.json.JSONObject json = new org.json.JSONObject(data);
                    org.json.JSONObject dataJson = json.getJSONObject("data");
                    org.json.JSONObject ProvinceJson = dataJson.getJSONObject("86");
                    ProvinceKey = ProvinceJson.keys();
                    while (ProvinceKey.hasNext()) {
                        String key = ProvinceKey.next();

                        CityBean cb = new CityBean();
                        cb.setName(ProvinceJson.getString(key) + "");
                        cb.setProvinceId(key + "");
                        list.add(cb);
                        // Removing each key empties ProvinceJson as it is read; the object is not
                        // read again afterwards.
                        ProvinceKey.remove();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        // Every province needs its own entry in data; a missing one throws
                        // JSONException, which ends parsing and leaves later provinces without
                        // cities.
                        org.json.JSONObject CityJson = dataJson.getJSONObject(list.get(i).getProvinceId());
                        Iterator<String> Citykeys = CityJson.keys();
                        List<CityBean.City> cityList = new ArrayList<CityBean.City>();
                        while (Citykeys.hasNext()) {
                            String Citykey = Citykeys.next();
                            CityBean.City cityobj = new CityBean.City();
                            cityobj.setName(CityJson.getString(Citykey));
                            cityobj.setCityId(Citykey);
                            cityList.add(cityobj);
                            Citykeys.remove();
                        }
                        list.get(i).setCities(cityList);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < list.get(i).getCities().size(); j++) {
                            org.json.JSONObject AreaJson;
                            // A city without its own entry is skipped and keeps no county list.
                            if (dataJson.has(list.get(i).getCities().get(j).getCityId())) {
                                 AreaJson = dataJson.getJSONObject(list.get(i).getCities().get(j).getCityId());
                            }else{
                                continue;
                            }
                            Iterator<String> AreaKeys = AreaJson.keys();
                            List<CityBean.City.countiesBean> countiesList = new ArrayList<CityBean.City.countiesBean>();
                            while (AreaKeys.hasNext()) {
                                String Countykey = AreaKeys.next();
                                CityBean.City.countiesBean countiesBean = new CityBean.City.countiesBean();
                                countiesBean.setName(AreaJson.getString(Countykey));
                                countiesBean.setCountyId(Countykey);
                                countiesList.add(countiesBean);
                            }
                            list.get(i).getCities().get(j).setCounties(countiesList);
                        }

                    }
                } catch (JSONException e) {
                    // Parsing stops at the first error, but whatever was built so far is still
                    // handed to the UI thread below.
                    e.printStackTrace();
                }
                // The field list is changed only on the UI thread, where showPop reads it.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // addAll appends without clearing, so a second successful areas load would
                        // add every province again.
                        AddAddressBackFragment.this.list.addAll(list);
                    }
                });


            }
        }).start();
    }

    /**
     * 显示地址选择框
     */
    private void showPop() {

        // The picker is built once with this fragment's list object and a callback that writes
        // back the chosen region.
        if (cityChose == null) {

            cityChose = new CityChoose(_mActivity);
            cityChose.setCustomData(list);
            cityChose.setOnBackClickListener(new CityChoose.OnBackClickListener() {
                @Override
                public void OnBack(String provinceName, String provinceID, String citieName, String citieID, String countyName, String countyID) {
                    // An empty county name gives the two-part label; setting addressTxt triggers
                    // its watcher, which updates isAddress and the button state.
                    if (BaseCommon.empty(countyName)) {
                        addressTxt.setText(provinceName + "-" + citieName);
                    } else {
                        addressTxt.setText(provinceName + "-" + citieName + "-" + countyName);
                    }
                    // The ids are kept for addReciverAddress, where a non-empty provinceid makes
                    // them override the edited address's ids.
                    AddAddressBackFragment.this.provinceid = provinceID;
                    AddAddressBackFragment.this.cityid = citieID;
                    AddAddressBackFragment.this.countyid = countyID;
                }
            });

        }
        cityChose.showView();
    }
}
