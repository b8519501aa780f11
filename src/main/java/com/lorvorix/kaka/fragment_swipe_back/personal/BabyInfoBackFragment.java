/*
 * Shows the signed-in user's babies in a list and lets the user add, edit or remove them. initView
 * copies the cached list from userManage.userInfo, or fetches it from the server when nothing is
 * cached, and both paths end in setAdapter. setAdapter builds the adapter once and afterwards only
 * swaps its data. A removal goes through a confirm dialog whose listener reads the deletePostion
 * and baby_id fields that the remove click stored; a DELETE request then drops the row and posts
 * events. The fragment is registered with EventBus from onCreate to onDestroy, so a
 * BabyInfoChangeEvent reloads the list from the cache.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.BabyInfoAdapter;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.bean.BabyInfoBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.BabyInfoChangeEvent;
import com.lorvorix.kaka.event.DeleteBabyEvent;
import com.lorvorix.kaka.event.PersonalDataChangeEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.login.AddBabyInfoBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.utils.Room;

import indi.shengl.util.BaseCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyInfoBackFragment extends BaseBackFragment {

    @Bind(R.id.xrv_data)
    XRecyclerView xrvData;
    @Bind(R.id.ll_add_baby)
    LinearLayout llAddBaby;
    @Bind(R.id.fl_layout)
    FrameLayout fl_layout;
    /**
     * Row index picked for removal. It is set on the remove click and read when the server
     * confirms the delete, because the shared dialog listener receives no row argument.
     */
    private int deletePostion;
    BabyInfoAdapter mAdapter;
    BabyInfoBean babyInfoBean;
    /**
     * Id of the baby picked for removal, as a string, and empty until the first remove click. The
     * dialog listener sends this value, not the argument given to showDeletTip.
     */
    private String baby_id = "";
    CommDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This pairs with the unregister in onDestroy; without it babyInfoChange never receives
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * A null bundle leaves the arguments unset.
     */
    public static BabyInfoBackFragment newInstance(Bundle bundle) {
        BabyInfoBackFragment fragment = new BabyInfoBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        if (Room.isEmui()) {
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        setTitle("宝宝信息");

        // A null list means nothing is cached, so the list is fetched with progress shown. An
        // empty cached list is not null, so it shows an empty list with the add row visible.
        List<BabyBean> infoBean = userManage.userInfo.getBabyInfoBean();
        if (infoBean == null) {
            getBabyInfo(true);
        } else {
            // Builds new BabyBean objects that carry only name, id, birthday, months and sex, so
            // the adapter holds its own objects rather than the cached ones.
            List<BabyBean> babyBeanList = new ArrayList<>();
            for (int i = 0; i < infoBean.size(); i++) {
                BabyBean babyBean = new BabyBean();
                babyBean.setName(infoBean.get(i).getName());
                babyBean.setId(infoBean.get(i).getId());
                babyBean.setBirthday(infoBean.get(i).getBirthday());
                babyBean.setMonths(infoBean.get(i).getMonths());
                babyBean.setSex(infoBean.get(i).getSex());
                babyBeanList.add(babyBean);
            }
            setAdapter(babyBeanList);
        }
    }

    private void getBabyInfo(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.app.example/api/v1/babies", params, new MyJsonHttpRequestCallback(_mActivity, isShow) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only a body code of 200 counts as success; any other code leaves the list and
                // the cache unchanged.
                if (200 == jsonObject.getInteger("code")) {
                    babyInfoBean = JSONObject.parseObject(jsonObject.toJSONString(),
                            BabyInfoBean.class);
                    List<BabyBean> babyBeanList = new ArrayList<>();
                    for (int i = 0; i < babyInfoBean.getData().size(); i++) {
                        BabyBean babyBean = new BabyBean();
                        babyBean.setName(babyInfoBean.getData().get(i).getName());
                        babyBean.setId(babyInfoBean.getData().get(i).getId());
                        babyBean.setBirthday(babyInfoBean.getData().get(i).getBirthday());
                        babyBean.setMonths(babyInfoBean.getData().get(i).getMonths());
                        babyBean.setSex(babyInfoBean.getData().get(i).getSex());
                        babyBeanList.add(babyBean);
                    }
                    // Storing and saving the list lets later openings take the cached path in
                    // initView.
                    userManage.userInfo.setBabyInfoBean(babyBeanList);
                    userManage.saveUserInfo();
                    setAdapter(babyBeanList);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

            }
        });
    }

    private void deleteBabyInfo(String id, boolean isShow, int postion) {
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.delete("https://api.app.example/api/v1/babies/" + id, params, new
                MyJsonHttpRequestCallback(_mActivity, isShow) {
                    @Override
                    protected void onSuccess(Headers headers, JSONObject jsonObject) {
                        super.onSuccess(headers, jsonObject);
                        if (200 == jsonObject.getInteger("code")) {
                            // Removes the row at deletePostion, the index saved by the remove
                            // click.
                            mAdapter.delete(deletePostion);

                            // Notifies other subscribers that a baby was removed; the
                            // PersonalDataChangeEvent carries the value 3.
                            EventBus.getDefault().post(new DeleteBabyEvent());
                            EventBus.getDefault().post(new PersonalDataChangeEvent(3));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                    }
                });
    }

    @Override
    public void initListener() {
        llAddBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Adding passes page_from 1 with no baby_info, while the edit click passes the
                // chosen baby as well.
                bundle.putInt("page_from", 1);
                start(AddBabyInfoBackFragment.newInstance(bundle));
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_baby_info;
    }

    private void setAdapter(List<BabyBean> adapter) {
        // Five or more entries hide the add row. For example, a list of 4 keeps it visible and a
        // list of 5 hides it.
        if (adapter.size() >= 5) {
            llAddBaby.setVisibility(View.GONE);
        } else {
            llAddBaby.setVisibility(View.VISIBLE);
        }

        // The first call creates the adapter, sets its click listener and configures the list.
        // Later calls only hand the new data to changeData, so the listener and layout manager are
        // set once.
        if (mAdapter == null) {
            mAdapter = new BabyInfoAdapter(_mActivity, adapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int postion, View view, int flag) {
                    // flag 0: edit the baby, flag 1: remove it
                    switch (flag) {
                        case 0:
                            Bundle bundle = new Bundle();
                            bundle.putInt("page_from", 1);
                            bundle.putSerializable("baby_info", (Serializable) mAdapter
                                    .getData().get
                                            (postion));
                            start(AddBabyInfoBackFragment.newInstance(bundle));
                            break;
                        case 1:
                            // Index and id are stored before the dialog opens because the dialog
                            // listener reads them from these fields.
                            deletePostion = postion;
                            baby_id = String.valueOf(mAdapter.getData().get(postion).getId());

                            // With one entry or fewer the user gets a tip and no dialog opens, so
                            // the last baby cannot be removed from here.
                            if (mAdapter.getData().size() <= 1) {
                                BaseCommon.tip(_mActivity, "必须保留一个宝宝信息");
                            } else {
                                showDeletTip(String.valueOf(mAdapter.getData().get(postion).getId()),
                                        postion);
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
            // The list is shown in full, with load-more and pull-to-refresh turned off.
            xrvData.setLoadingMoreEnabled(false);
            xrvData.setPullRefreshEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            xrvData.setLayoutManager(layoutManager);
            xrvData.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.changeData(adapter);
        }
    }

    private void showDeletTip(String babyId, int postion) {
        // The dialog and its listener are created once and reused. The listener therefore reads
        // fields rather than babyId and postion, which it would hold fixed at the first call's
        // values.
        if (dialog == null) {
            dialog = new CommDialog(_mActivity);
            dialog.setMessageContent("移除宝宝信息？");
            dialog.setLestBtn("取消");
            dialog.setRightBtn("移除");
            dialog.setListener(new CommDialog.onClickListener() {
                @Override
                public void onClick(int type) {
                    switch (type) {
                        // Only type 1 starts the delete; any other type is ignored.
                        case 1:
                            deleteBabyInfo(baby_id, true, deletePostion);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Avoids calling show again on a dialog that is already open.
        if (!dialog.isShowing())
            dialog.show();
    }


    /**
     * Runs on the main thread and rebuilds the list from the cached user info, not from the
     * server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void babyInfoChange(BabyInfoChangeEvent event) {
        setAdapter(userManage.userInfo.getBabyInfoBean());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
