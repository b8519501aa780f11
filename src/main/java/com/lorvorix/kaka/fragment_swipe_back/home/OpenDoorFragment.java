/*
 * Drives a screen that opens a device cabinet for a lease or a return and then shows the result.
 * After the enter transition, getOrderDetail asks the server what the scanned device is for.
 * orderStatue turns that reply into a state code kept in order_statue, which decides whether
 * openDoor runs at once or a dialog asks first. While openDoor waits for its reply, startAnimator
 * plays OpenDoorView. A successful reply sets isSucess and stores openDeviceBean, after which
 * startTwoAnimator finishes the animation and calls setData to fill the result layout. The error
 * dialogs pop the fragment and may post an EventBus event for another screen.
 */
package com.lorvorix.kaka.fragment_swipe_back.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.adapter.OpenDeviceAdapter;
import com.lorvorix.kaka.bean.OpenDeviceBean;
import com.lorvorix.kaka.bean.ScanDeviceBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.dialog.LeaseReturnDialog;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.view.OpenDoorView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class OpenDoorFragment extends BaseBackFragment {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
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
    @Bind(R.id.oneSdv)
    SimpleDraweeView oneSdv;
    @Bind(R.id.twoSdv)
    SimpleDraweeView twoSdv;
    @Bind(R.id.threeSdv)
    SimpleDraweeView threeSdv;
    @Bind(R.id.listTxt)
    TextView listTxt;
    @Bind(R.id.goHomeTxt)
    TextView goHomeTxt;
    @Bind(R.id.ll_sucess)
    LinearLayout llSucess;
    @Bind(R.id.openDoorView)
    OpenDoorView openDoorView;
    @Bind(R.id.ll_open)
    LinearLayout llOpen;
    @Bind(R.id.boxRecyclerView)
    RecyclerView boxRecyclerView;
    @Bind(R.id.ll_pic)
    LinearLayout ll_pic;
    @Bind(R.id.fl_two)
    FrameLayout fl_two;
    @Bind(R.id.fl_three)
    FrameLayout fl_three;
    @Bind(R.id.oneNumDesTxt)
    TextView oneNumDesTxt;
    @Bind(R.id.twoNumDesTxt)
    TextView twoNumDesTxt;
    @Bind(R.id.threeNumDesTxt)
    TextView threeNumDesTxt;
    @Bind(R.id.scanDesTxt)
    TextView scanDesTxt;
    @Bind(R.id.tipDesTxt)
    TextView tipDesTxt;
    @Bind(R.id.ll_normal)
    LinearLayout ll_normal;
    @Bind(R.id.leaseTxt)
    TextView leaseTxt;
    /**
     * order_statue holds one of these three codes or 0. It is 0 when no scan purpose is known, and
     * setData then leaves the titles and texts unchanged.
     */
    private int leas_and_return_order = 3;//租借和归还
    private int leas_order = 2;//租借
    private int return_order = 1;//归还
    /**
     * Read from the "device_id" argument once the enter transition ends. It is reused by the
     * dialogs and the lease button to reopen the same device.
     */
    String deviceId = "";
    private String openScanFailure = "";//开启扫码失败的回复
    /**
     * Assigned only from a successful openDoor reply. setData, the picture click and the return
     * branch of the list button all read its data.
     */
    OpenDeviceBean openDeviceBean;
    /**
     * Holds the most recent waiting animation. openDoor's success branch checks whether it is
     * still running, to decide who starts the second animation.
     */
    ValueAnimator animatorOpen;
    private int order_statue = 0;
    /**
     * Only a successful open-door reply sets this. Every animation frame reads it, and onFailure
     * or the lease button clears it.
     */
    private boolean isSucess = false;//是否成功，成功第二个动画

    /**
     * The bundle is expected to carry a "device_id" string, which onEnterAnimationEnd reads. A
     * null bundle leaves the fragment without arguments.
     */
    public static OpenDoorFragment newInstance(Bundle bundle) {
        OpenDoorFragment placeOrderFrament = new OpenDoorFragment();
        if (bundle != null) {
            placeOrderFrament.setArguments(bundle);
        }
        return placeOrderFrament;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
    }

    @Override
    public void initListener() {
        //查看订单
        listTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only return_order posts "G03-01" with the return order id from openDeviceBean.
                // The lease state, and leas_and_return_order after its return step, both take the
                // else branch, pop to MainFragment and post "C".
                if (order_statue == return_order) {//归还玩具
                    EventBus.getDefault().post(new CommonEvenBus("G03-01", String.valueOf(openDeviceBean.getData().getReturn_order_id())));
                } else {
                    popTo(MainFragment.class, false);
                    EventBus.getDefault().post(new CommonEvenBus("C"));//去订单
                }

            }


        });
        goHomeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popTo(MainFragment.class, false);
                EventBus.getDefault().post(new CommonEvenBus("B"));
            }
        });
        ll_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the toy picture list from the last successful open reply, starting at
                // index 0. The cast assumes that list is an ArrayList.
                ViewPagerActivity.startViewPagerActivity(_mActivity, (ArrayList<String>) openDeviceBean.getData().getToy_pics(), 0);
            }
        });
        leaseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second step of the combined flow. After the return door was shown as opened,
                // this switches to lease and resets isSucess and the result views. It then rewinds
                // the door view to page 1.0f and runs the wait animation and the lease request
                // again.
                order_statue = leas_order;
                isSucess = false;
                llSucess.setVisibility(View.INVISIBLE);
                llOpen.setVisibility(View.VISIBLE);
                openDoorView.setCurrentPage(1.0f);
                startAnimator(openDoorView);
                openDoor(deviceId, order_statue);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_open_door;
    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // getString falls back to null when "device_id" is missing. The detail request is sent
        // only after the enter transition has ended.
        deviceId = getArguments().getString("device_id", null);
        getOrderDetail(deviceId);
    }

    /**
     * 扫码开门
     *
     * @param deviceId
     */
    private void openDoor(String deviceId, final int orderDetail) {
        // orderDetail equal to return_order selects the returnOrder endpoint; any other value
        // selects leaseOrder. showDialog passes return_order while order_statue stays
        // leas_and_return_order, so the door opens for a return but setData later shows the lease
        // button.
        String calledApi = "";
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        if (orderDetail == return_order) {//归还
            calledApi = "https://api.toybox.example/api/v1/device/scan/" + deviceId + "/returnOrder";
        } else {
            calledApi = "https://api.toybox.example/api/v1/device/scan/" + deviceId + "/leaseOrder";
        }
        HttpRequest.get(calledApi, params, new MyJsonHttpRequestCallback(_mActivity, false, false) {

            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                // Only code 200 counts as opened. Any other code shows the failure dialog, which
                // pops this fragment whichever way it closes.
                if (response.getInteger("code") == 200) {
                    //开门成功动画
                    isSucess = true;
                    openDeviceBean = JSONObject.parseObject(response.toJSONString(), OpenDeviceBean.class);
                    // If the wait animation has already ended, its end listener hid llOpen, so
                    // llOpen is shown again and the second animation starts here. While it is
                    // still running, its update listener sees isSucess on the next frame and does
                    // the hand-off instead.
                    if (animatorOpen != null && !animatorOpen.isRunning()) {
                        llOpen.setVisibility(View.VISIBLE);
                        startTwoAnimator(openDoorView);
                    }
                } else {
                    showTipDialog(response.getString("message"));//开启扫码失败
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Keeping isSucess false lets the wait animation run to its end, where its end
                // listener hides llOpen.
                isSucess = false;
                openScanFailure = msg;
            }
        });
    }

    private void setData(OpenDeviceBean bean) {
        // Both return_order and leas_and_return_order get the return texts. For example, with
        // order_statue 3 the return title shows, ll_normal is hidden and leaseTxt is shown, so the
        // user can go on to lease. With order_statue 2 the lease texts and ll_normal show instead.
        if (order_statue == return_order || order_statue == leas_and_return_order) {
            setTitle("归还玩具");
            scanDesTxt.setText("小城主，柜门已开启\n请在放入玩具后关闭柜门");
            tipDesTxt.setText("已停止计算租金，如有剩余押金将在验收后退还");
            listTxt.setText("查看订单");
        } else if (order_statue == leas_order) {
            setTitle("取货成功");
            scanDesTxt.setText("小城主，宝箱已经打开");
            tipDesTxt.setText("取出玩具后记得关上宝箱哟");
            listTxt.setText("我的玩具");
        }
        if (order_statue == leas_and_return_order) {
            ll_normal.setVisibility(View.GONE);
            leaseTxt.setVisibility(View.VISIBLE);
        } else {
            ll_normal.setVisibility(View.VISIBLE);
            leaseTxt.setVisibility(View.GONE);
        }
        setToysPic(bean);
        setBoxAdapter(bean.getData().getBoxes());
    }

    /**
     * 设置可开启的小箱子
     *
     * @param bean
     */
    private void setBoxAdapter(List<String> bean) {
        // A new adapter and layout manager are attached on each call, so repeated results replace
        // the list rather than adding to it.
        OpenDeviceAdapter adapter = new OpenDeviceAdapter(_mActivity, bean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        boxRecyclerView.setLayoutManager(linearLayoutManager);
        boxRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置玩具图片
     *
     * @param openDeviceBean
     */
    private void setToysPic(OpenDeviceBean openDeviceBean) {
        setShowOrHiden(openDeviceBean);
    }

    private void setShowOrHiden(OpenDeviceBean openDeviceBean) {
        // The branches depend on the picture count. One picture fills oneSdv, hides fl_two and
        // puts the count text on the first slot. Two pictures fill two slots and show the count on
        // the second. Three or more fill only the first three. For example, five pictures with
        // toy_count 5 show three images and "共5件" under the third. An empty list changes nothing.
        List<String> toyList = openDeviceBean.getData().getToy_pics();
        if (toyList.size() == 1) {
            Common.showOrginPic(oneSdv, toyList.get(0));
            fl_two.setVisibility(View.INVISIBLE);
            oneNumDesTxt.setText("共" + openDeviceBean.getData().getToy_count() + "件");
        }
        if (toyList.size() == 2) {
            Common.showOrginPic(oneSdv, toyList.get(0));
            Common.showOrginPic(twoSdv, toyList.get(1));
            fl_two.setVisibility(View.VISIBLE);
            fl_three.setVisibility(View.INVISIBLE);
            oneNumDesTxt.setVisibility(View.GONE);
            twoNumDesTxt.setText("共" + openDeviceBean.getData().getToy_count() + "件");
        }
        if (toyList.size() >= 3) {
            Common.showOrginPic(oneSdv, toyList.get(0));
            Common.showOrginPic(twoSdv, toyList.get(1));
            Common.showOrginPic(threeSdv, toyList.get(2));
            oneNumDesTxt.setVisibility(View.GONE);
            twoNumDesTxt.setVisibility(View.GONE);
            threeNumDesTxt.setText("共" + openDeviceBean.getData().getToy_count() + "件");
        }
    }

    private void getOrderDetail(final String deviceId) {
        // The result decides the whole flow. With code 200, state 0 does nothing and state 3 asks
        // first through showDialog. States 1 and 2 start the wait animation and the open request
        // immediately. Code 4023 offers returning the order named in data.return_order_id, and any
        // other code shows the failure dialog.
        String url = "https://api.toybox.example/api/v1/device/scan/" + deviceId;
        MyRequestParams params = new MyRequestParams(_mActivity, this);
        HttpRequest.get(url, params, new MyJsonHttpRequestCallback(_mActivity, false, false) {
            @Override
            protected void onSuccess(JSONObject response) {
                super.onSuccess(response);
                if (response.getInteger("code") == 200) {
                    ScanDeviceBean scanDeviceBean = JSONObject.parseObject(response.toJSONString(), ScanDeviceBean.class);
                    order_statue = orderStatue(scanDeviceBean.getData());
                    if (order_statue == 0 || order_statue == leas_and_return_order) {
                        if (order_statue == leas_and_return_order) {
                            showDialog();
                        }
                    } else {
                        llOpen.setVisibility(View.VISIBLE);
                        startAnimator(openDoorView);
                        openDoor(deviceId, order_statue);
                    }
                } else if (response.getInteger("code") == 4023) {
                    showNotOpen(response.getString("message"), response.getJSONObject("data").getString("return_order_id"));
                } else {
                    showTipDialog(response.getString("message"));//开启扫码失败
                }
            }
        });
    }

    /**
     * 是否先归还
     *
     * @param message
     */
    private void showNotOpen(String message, final String orderId) {
        // Every exit leaves this fragment. Choice 1 dismisses, pops and posts "G03-01" with
        // orderId; any other choice dismisses and pops. A cancel, such as tapping outside, also
        // pops.
        final CommDialog commDialog = new CommDialog(_mActivity);
        commDialog.setTitle("需先归还玩具");
        commDialog.setLestBtn("取消");
        commDialog.setMessageContent(message);
        commDialog.setRightBtn("归还玩具");
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    commDialog.dismiss();
                    pop();
                    EventBus.getDefault().post(new CommonEvenBus("G03-01", orderId));
                } else {
                    commDialog.dismiss();
                    pop();
                }
            }
        });
        // 点击对话框其它部分消失，返回到运行的界面
        commDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pop();
            }
        });
        commDialog.show();
    }

    /**
     * 扫码失败
     *
     * @param message
     */
    private void showTipDialog(String message) {
        // Mirrors showNotOpen: choice 1 pops and posts "G02", any other choice or a cancel just
        // pops. It is used for non-200 replies from both the detail request and the open request.
        final CommDialog commDialog = new CommDialog(_mActivity, "开启柜门失败");
        commDialog.setTitle("开启柜门失败");
        commDialog.setLestBtn("取消");
        commDialog.setMessageContent(message);
        commDialog.setRightBtn("查看订单");
        commDialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    commDialog.dismiss();
                    pop();
                    EventBus.getDefault().post(new CommonEvenBus("G02"));
                } else {
                    commDialog.dismiss();
                    pop();
                }
            }
        });
        // 点击对话框其它部分消失，返回到运行的界面
        commDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                pop();
            }
        });
        commDialog.show();
    }

    /**
     * 租借和归还对话框
     */
    private void showLeasReturnDialog() {
        LeaseReturnDialog dialog = new LeaseReturnDialog(_mActivity);
        dialog.setListener(new LeaseReturnDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {//租借
                    order_statue = leas_order;
                    llOpen.setVisibility(View.VISIBLE);
                    startAnimator(openDoorView);
                    openDoor(deviceId, order_statue);
                } else if (type == 2) {//归还
                    order_statue = return_order;
                    llOpen.setVisibility(View.VISIBLE);
                    startAnimator(openDoorView);
                    openDoor(deviceId, order_statue);
                } else if (type == 3) {//取消
                    pop();
                }
            }
        });
        dialog.show();
    }

    /**
     * 提示框
     */
    private void showDialog() {
        // Choice 1 opens the door for the return while order_statue stays leas_and_return_order.
        // Choice 0 dismisses and pops. Any other value leaves the dialog as it is.
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("需先放入归还玩具");
        dialog.setMessageContent("放入归还玩具后即可取走租赁玩具");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("开启柜门");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    dialog.dismiss();
                    llOpen.setVisibility(View.VISIBLE);
                    startAnimator(openDoorView);
                    openDoor(deviceId, return_order);//归还玩具
                } else if (type == 0) {
                    dialog.dismiss();
                    pop();
                }
            }
        });
        dialog.show();
    }

    /**
     * 订单状态
     *
     * @param order
     */
    private int orderStatue(ScanDeviceBean.DataBean order) {
        // Maps scan_for to a state code. More than one entry, such as
        // ["returnOrder","leaseOrder"], gives 3. An empty list gives 0. A single "returnOrder"
        // gives 1, a single "leaseOrder" gives 2, and any other single value gives 0.
        int orderStatue = 0;
        if (order.getScan_for().size() > 1) {
            orderStatue = leas_and_return_order;
        } else if (order.getScan_for().size() < 1) {
            orderStatue = 0;
        } else {
            if (order.getScan_for().get(0).equals("returnOrder")) {
                orderStatue = return_order;
            } else if (order.getScan_for().get(0).equals("leaseOrder")) {
                orderStatue = leas_order;
            } else {
                orderStatue = 0;
            }
        }
        return orderStatue;
    }

    private void startAnimator(final OpenDoorView view) {
        // Runs from the view's current page to its maximum over getMaxTime milliseconds, and
        // replaces any earlier animatorOpen.
        animatorOpen = ValueAnimator.ofFloat(view.getCurrentPage(), view.getMaxPage());
        animatorOpen.setDuration(view.getMaxTime());
        animatorOpen.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setCurrentPage((float) animation.getAnimatedValue());
                if (isSucess) {
                    // Cancelling a ValueAnimator also fires onAnimationEnd. isSucess is already
                    // true at that point, so the end listener leaves llOpen visible while the
                    // second animation takes over from the current page.
                    animatorOpen.cancel();
                    startTwoAnimator(view);
                }
            }
        });
        animatorOpen.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reached when the run ends with no successful reply. llOpen is hidden and the
                // result layout stays hidden unless a reply succeeds later.
                if (!isSucess) {//没有开启成功
                    llOpen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorOpen.start();
    }


    private void startTwoAnimator(final OpenDoorView view) {
        // Continues from wherever the wait animation stopped to the maximum page in 1500 ms,
        // speeding up toward the end.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(view.getCurrentPage(), view.getMaxPage());
        valueAnimator.setDuration(1500L);
        valueAnimator.setInterpolator(new AccelerateInterpolator()); //这个是设置快门快关的
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setCurrentPage((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the opening layout for the result layout and fills it from openDeviceBean.
                // A successful reply stored that bean before either path could start this
                // animation.
                llOpen.setVisibility(View.GONE);
                llSucess.setVisibility(View.VISIBLE);
                setData(openDeviceBean);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }
}
