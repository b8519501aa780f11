/*
 * Manages the user's shipping addresses. Once the enter animation ends, it fetches the address
 * list and rebuilds the adapter. It reports the outcome by posting a LoadingDataSucessEvent tagged
 * "G01-05", which this same fragment receives on the main thread to switch between the loading,
 * empty, error and no-connection panels. Taps on adapter rows set the default address, edit,
 * delete or pick an address. A successful delete, or a result of 2 on request code 1, triggers a
 * fresh fetch. The EventBus registration spans onCreate to onDestroy, so results are only handled
 * while the fragment exists.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MyAddressAdapter;
import com.lorvorix.kaka.bean.AddressBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.LoadingDataSucessEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.view.MyLoadingView;

import java.io.Serializable;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//地址管理
public class AddressBackFragment extends BaseBackFragment {
    @Bind(R.id.iv_back)
    ImageView ivBack;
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
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.tv_no_data_tip)
    TextView tvNoDataTip;
    @Bind(R.id.tv_no_data_make)
    TextView tvNoDataMake;
    @Bind(R.id.ll_no_data)
    LinearLayout llNoData;
    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.fl_layout)
    FrameLayout flLayout;
    @Bind(R.id.ll_add_address)
    LinearLayout ll_add_address;
    private MyAddressAdapter myAddressAdapter;
    private AddressBean addressBean;

    /**
     * getData assigns this flag before posting the event, and loadingSucess reads it only when the
     * status is 200. A non-200 response leaves the previous value in place.
     */
    private boolean havaData = true;


    private int selectPostion = -1;//修改默认位置的时候选择的位置


    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("收货地址");
        // The animation runs until loadingSucess handles the first "G01-05" event, which stops and
        // hides it.
        loadingView.startAnimator();
    }

    /**
     * A null bundle leaves the arguments unset, so getArguments() returns null and the pick action
     * (case 4) does nothing.
     */
    public static AddressBackFragment newInstance(Bundle bundle) {
        AddressBackFragment fragment = new AddressBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initListener() {
        ll_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onFragmentResult checks for, paired with result code
                // 2.
                startForResult(AddAddressBackFragment.newInstance(null), 1);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps loadingSucess subscribed for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The fetch waits until the enter animation ends.
        getData();
    }

    /**
     * The result is always reported through a "G01-05" event. A response code of 200 posts 200
     * whether the list is empty or not, any other response code posts that code, and a network
     * failure posts errorCode. An empty list sets havaData to false and does not rebuild the
     * adapter.
     */
    private void getData() {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.shop.example/api/v1/address", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, com.alibaba.fastjson.JSONObject response) {
                super.onSuccess(headers, response);
                if (response.getInteger("code") == 200) {
                    addressBean = JSONObject.parseObject(response.toJSONString(), AddressBean.class);
                    if (addressBean.getData().size() <= 0) {
                        havaData = false;
                    } else {
                        havaData = true;
                        // The first entry of a non-empty list is stored as the user's default
                        // address on every successful fetch.
                        userManage.userInfo.saveDefaultAddress(addressBean.getData().get(0));
                        setAdapter(addressBean);
                    }
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G01-05", 200));
                } else {
                    EventBus.getDefault().post(new LoadingDataSucessEvent("G01-05", response.getInteger("code")));
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                // In loadingSucess, an errorCode of 1003 shows the no-connection panel, and any
                // other code shows the page-load error panel.
                EventBus.getDefault().post(new LoadingDataSucessEvent("G01-05", errorCode));
            }
        });
    }

    /**
     * 删除
     */
    private void showDeletePop(final int postion, final int addressId) {
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("删除该地址？");
        dialog.setMessageContent("删除后不可恢复");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("删除");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                switch (type) {
                    case 1:
                        dialog.dismiss();
                        deleteAddress(postion, addressId);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 请求删除
     */
    private void deleteAddress(final int postion, final int addressId) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.delete("https://address.shop.example/api/v1/address/" + addressId, params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, com.alibaba.fastjson.JSONObject response) {
                super.onSuccess(headers, response);
                if (response.getInteger("code") == 200) {
                    getData();
                }
            }
        });
    }


    /**
     * A new adapter is built on each successful non-empty fetch. Click type 1 sets the tapped row
     * as default, type 2 opens the editor with that address under "data" and request code 1, and
     * type 3 asks to delete it. Type 4 returns a result only when the arguments hold a non-null
     * "from_page". For example, tapping row 2 then sends result code 1092 with "postion" = 2 and
     * pops this fragment.
     */
    private void setAdapter(final AddressBean bean) {
        myAddressAdapter = new MyAddressAdapter(_mActivity, bean);
        myAddressAdapter.setListener(new MyAddressAdapter.OnClickListener() {//1选择默认收货地址，2修改，3删除
            @Override
            public void Onclick(int type, int postion, AddressBean addressBean) {

                switch (type) {
                    case 1:
                        selectPostion = postion;
                        setDefaultAddress(addressBean.getData().get(postion).getAddressid());
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) bean.getData().get(postion));
                        _mActivity.startForResult(AddAddressBackFragment.newInstance(bundle), 1);
                        break;
                    case 3:
                        showDeletePop(postion, addressBean.getData().get(postion).getAddressid());
                        break;
                    case 4://选中某个地址
                        if (getArguments() != null && getArguments().getString("from_page", null) != null) {//选中地址之后后退
                            Bundle addressBundle = new Bundle();
                            addressBundle.putInt("postion", postion);
                            setFragmentResult(1092, addressBundle);
                            pop();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        // The whole list comes from a single request, so pull-to-refresh and load-more are turned
        // off.
        xrvData.setPullRefreshEnabled(false);
        xrvData.setLoadingMoreEnabled(false);
        xrvData.setLayoutManager(layoutManager);
        xrvData.setAdapter(myAddressAdapter);
        myAddressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Result code 2 on request code 1 refetches the whole list.
        if (requestCode == 1 && resultCode == 2) {//添加地址成功回调刷新
            boolean isreFresh = data.getBoolean("IsRefresh");
            getData();
        }
    }

    /**
     * 请求设置默认收货地址
     */
    private void setDefaultAddress(final int addressId) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.put("https://address.shop.example/api/v1/address/" + addressId + "/default", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, com.alibaba.fastjson.JSONObject response) {
                super.onSuccess(headers, response);
                if (response.getInteger("code") == 200) {
                }
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.fragment_address_layout;
    }

    /**
     * Events with other op tags are ignored. For status 200, all three panels are hidden when data
     * exists; otherwise the no-data panel shows with its tip text and its action view hidden.
     * Status 1003 only reveals the no-connection panel, and any other status only reveals the
     * load-error panel. In every "G01-05" case the loading view is stopped and hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadingSucess(LoadingDataSucessEvent event) {
        if (event.getOp().equals("G01-05")) {
            if (event.getStatue() == 200) {
                if (havaData) {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                } else {
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    tvNoDataTip.setText("小城主你还没添加收货地址哟");
                    tvNoDataMake.setVisibility(View.GONE);
                }
            } else if (event.getStatue() == 1003) {
                llNotNect.setVisibility(View.VISIBLE);
            } else {
                llPageLoadError.setVisibility(View.VISIBLE);
            }
            loadingView.stop();
            loadingView.setVisibility(View.GONE);
        }
    }

}
