/*
 * Shows a toy's explanation as a scrolling list. After the enter animation, the string list stored
 * under "toy_explain" in the fragment arguments is handed to a GoodsDetailAdapter in EXPLAIN mode.
 * The adapter sits inside an XRecyclerView with refresh and load-more turned off, so there are no
 * listeners to wire.
 */
package com.lorvorix.kaka.fragment_swipe_back.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.GoodsDetailAdapter;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;

import java.util.List;

/**
 * 玩具说明
 */
public class ToysExplainBackFragment extends BaseBackFragment {


    public static ToysExplainBackFragment newInstance(Bundle bundle) {
        ToysExplainBackFragment fragment = new ToysExplainBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_toy_explain;
    }

    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("玩具说明");
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Needs arguments holding a "toy_explain" string list; newInstance sets arguments only
        // when given a non-null bundle.
        List<String> data = getArguments().getStringArrayList("toy_explain");
        setAdapter(data);
    }

    GoodsDetailAdapter adapter;

    private void setAdapter(List<String> data) {
        // The first call builds, configures and attaches the adapter; any later call only swaps in
        // the new list through setNewData.
        if (adapter == null) {
            adapter = new GoodsDetailAdapter(_mActivity, data, null, 0);
            adapter.setType(GoodsDetailAdapter.EXPLAIN);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLayoutManager(layoutManager);
            xrvData.setAdapter(adapter);
            xrvData.setLoadingMoreEnabled(false);
            xrvData.setPullRefreshEnabled(false);
            xrvData.setRefreshProgressStyle(22);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setNewData(data);
        }
    }
}
