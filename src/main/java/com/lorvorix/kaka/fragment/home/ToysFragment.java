/*
 * Shows the user's toys in four horizontal rows, one for each toy_status from 1 to 4, each with a
 * "see all" link. The static arrays are indexed in parallel by row 0..3, and the row index plus
 * one is the toy_status sent both to the server and to the see-all page. When the user is logged
 * in, initListener starts one GET to /api/v1/user_toys per row, and each fills only its own row's
 * adapter on success. A RefreshPageEvent for page "C" runs the same four requests again, and
 * tapping a toy posts a CommonEvenBus with code "B03" and the toy id.
 */
package com.lorvorix.kaka.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.BuildConfig;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.MyToysAdapter;
import com.lorvorix.kaka.bean.MyToysBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.RefreshPageEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.toys.SeeAllBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的玩具：待取走、正在玩、已购买、曾玩过，每类一行，可查看全部
 */
public class ToysFragment extends BaseFragment {

    /** toy_status 1..4 与各行的控件、适配器类型一一对应 */
    private static final int[] LIST_IDS = {R.id.rv_take_away, R.id.rv_playing, R.id.rv_bought, R.id.rv_played};
    /**
     * Must keep the same order and length as LIST_IDS and TYPES, since all three are read with the
     * same row index.
     */
    private static final int[] SEE_ALL_IDS = {R.id.tv_see_all_take_away, R.id.tv_see_all_playing, R.id.tv_see_all_bought, R.id.tv_see_all_played};
    private static final String[] TYPES = {"ITEM_CAN_TAKE_WAY", "ITEM_PLAYING", "ITEM_BOUGHT", "ITEM_PLAYED"};

    /**
     * Filled in initView. Every loop here assumes exactly four rows, matching the array lengths.
     */
    private RecyclerView[] lists = new RecyclerView[4];
    private View[] seeAlls = new View[4];

    public static ToysFragment newInstance() {
        return new ToysFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_toys;
    }

    @Override
    public void initView(View view) {
        for (int i = 0; i < 4; i++) {
            lists[i] = (RecyclerView) view.findViewById(LIST_IDS[i]);
            // Each row scrolls sideways. The layout manager is set once here, while the adapter is
            // set later, when that row's request answers.
            lists[i].setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
            seeAlls[i] = view.findViewById(SEE_ALL_IDS[i]);
        }
    }

    @Override
    public void initListener() {
        for (int i = 0; i < 4; i++) {
            // toy_status is copied into a final local on each pass, so each click listener keeps
            // its own value; for example, the third link (i = 2) always opens the list with
            // toy_status 3.
            final int toy_status = i + 1;
            seeAlls[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("toy_status", toy_status);
                    _mActivity.start(SeeAllBackFragment.newInstance(bundle));
                }
            });
        }
        // Loading starts only after the listeners are set and only for a logged-in user. A
        // logged-out user sends no requests, and the rows stay without adapters.
        if (userManage.userInfo.getLogin()) {
            getData();
        }
    }

    /**
     * Sends four independent requests. They may answer in any order, but each touches only its own
     * row, so the order does not matter.
     */
    private void getData() {
        for (int i = 0; i < 4; i++) {
            getToys(i);
        }
    }

    private void getToys(final int index) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        // The server numbers statuses from 1 and the arrays from 0, hence index + 1; only the
        // first page is requested for each row.
        params.addFormDataPart("toy_status", index + 1);
        params.addFormDataPart("page", 1);
        HttpRequest.get(BuildConfig.normal_url + "/api/v1/user_toys", params, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 fills the row. Any other code leaves the row as it was,
                // keeping its previous adapter if it had one.
                if (200 == jsonObject.getInteger("code")) {
                    // The reply is turned back into text and parsed into MyToysBean with fastjson,
                    // and getData().getData() then gives the toy list for this row.
                    MyToysBean bean = JSONObject.parseObject(jsonObject.toJSONString(), MyToysBean.class);
                    // A new adapter replaces the old one on every load, so a refresh rebuilds the
                    // row instead of updating it. TYPES[index] tells the adapter which row style
                    // to use.
                    final MyToysAdapter adapter = new MyToysAdapter(bean.getData().getData(), _mActivity, TYPES[index]);
                    adapter.setOnItemClickListener(new MyToysAdapter.onIntemClickListener() {
                        @Override
                        public void onClick(int position, int type, View view) {
                            // The toy id is looked up by position in adapter.getData() when the
                            // tap happens, then sent as a string with page code B03. The type and
                            // view arguments are not used.
                            EventBus.getDefault().post(new CommonEvenBus("B03", String.valueOf(adapter.getData().get(position).getToy_id())));
                        }
                    });
                    lists[index].setAdapter(adapter);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPage(RefreshPageEvent event) {
        // Reloads only for page code "C" and only while the user is logged in, repeating all four
        // row requests.
        if ("C".equals(event.getPage()) && userManage.userInfo.getLogin()) {
            getData();
        }
    }
}
