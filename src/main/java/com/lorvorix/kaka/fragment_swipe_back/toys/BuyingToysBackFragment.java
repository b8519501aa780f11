/*
 * Shows the toys a user can buy out of a lease and totals the selected ones' prices against the
 * deposit and rent already paid, then places the purchase. After the enter animation,
 * getCanBuylist fetches the list, setAdapter fills the grid once and Caculate writes the price
 * footer and stores payMoney. Item clicks and CheckEvent posts refresh the totals and the confirm
 * button. Confirm either buys at once when nothing is owed or opens the pay-way popup, and
 * buySelect posts the selected ids. Payment results arrive through the PayUtils listener methods
 * or an EventBus PayResultBean and lead to the success page or a retry dialog.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.annotation.TargetApi;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.adapter.CanBuyToyAdapter;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.BuyInfoBean;
import com.lorvorix.kaka.bean.BuyingSucessBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.dialog.CommDialog;
import com.lorvorix.kaka.event.CheckEvent;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.popwindow.PayWayPopWindow;
import com.lorvorix.kaka.utils.Arith;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.PayUtils;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;
import indi.shengl.widget.ReturnGridInsetDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing payResultListener lets the PayUtils instance built in buySelect report back through
 * onSucess and onFailed.
 */
public class BuyingToysBackFragment extends BaseBackFragment implements PayUtils.payResultListener{
    @Bind(R.id.xrv_data)
    XRecyclerView     xrvData;
    @Bind(R.id.ll_root)
    LinearLayout      llRoot;
    @Bind(R.id.loadingView)
    MyLoadingView     loadingView;
    @Bind(R.id.tv_no_connect_tip)
    TextView          tvNoConnectTip;
    @Bind(R.id.ll_not_nect)
    LinearLayout      llNotNect;
    @Bind(R.id.tv_page_load_tip)
    TextView          tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout      llPageLoadError;
    @Bind(R.id.fl_root)
    FrameLayout       fl_root;
    @Bind(R.id.fl_layout)
    FrameLayout       fl_layout;
    @Bind(R.id.moneyDesTxt)
    TextView          moneyDesTxt;
    @Bind(R.id.allMoneyTxt)
    TextView          allMoneyTxt;
    @Bind(R.id.sureTxt)
    TextView          sureTxt;
    @Bind(R.id.saleTxt)
    TextView          saleTxt;
    @Bind(R.id.saleOriginalTxt)
    TextView          saleOriginalTxt;
    @Bind(R.id.memberLL)
    LinearLayout      memberLL;
    @Bind(R.id.depositText)
    TextView          depositText;
    @Bind(R.id.rentText)
    TextView          rentText;
    @Bind(R.id.leftLL)
    LinearLayout      leftLL;
    /**
     * Stays null until the first successful list load. Caculate and checkChange branch on that,
     * and its selection map values are used as indexes into bean.getData().
     */
    CanBuyToyAdapter  adapter;
    /**
     * Holds the latest list response. Every price, id and cover lookup reads bean.getData() by the
     * positions stored in the adapter's selection.
     */
    BuyInfoBean       bean;
    /**
     * Created on first use and then reused, so its click listener is attached only once.
     */
    PayWayPopWindow   payWayPopWindow;
    CommDialog        failedDialog;
    //购买玩具后的金额
    private          double payMoney;
    /**
     * Zero means no lease order, in which case getCanBuylist sends no lease_order_id. The value is
     * set from the arguments in onEnterAnimationEnd and also copied into the WeChat pay data.
     */
    int         order_id=0;
    public static BuyingToysBackFragment newInstance(Bundle bundle) {

        BuyingToysBackFragment fragment = new BuyingToysBackFragment();
        // With a null bundle no arguments are set, so order_id stays 0.
        if (bundle!=null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be paired with the unregister in onDestroy. It enables the checkChange
        // and onWeixinPay subscribers.
        EventBus.getDefault().register(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView(View mRootView) {
        // On EMUI both root containers get a dedicated background colour before the rest of the
        // view is set up.
        if (Room.isEmui()){
            fl_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            fl_layout.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }

        initToolbarNav(mRootView);
        setTitle("确认信息");
        // The animation runs until the list request's onFinish stops and hides the loading view.
        loadingView.startAnimator();
        sureTxt.setEnabled(true);
        sureTxt.setText("确认购买");
    }

    @Override
    public void initListener() {

        sureTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payMoney is whatever the last Caculate stored. A positive amount needs a payment
                // method, so the popup opens. Zero or a refund buys directly with pay way 0, and
                // the button stays disabled until buySelect's onFinish enables it again.
                if (payMoney>0){
                    showPopWindow(sureTxt);
                }else {
                    sureTxt.setEnabled(false);
                    buySelect(0,creatIds(adapter.getSelect()));
                }
            }
        });

        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both retry panels hide themselves, restart the loading animation and reload with
                // true as the callback's isShow flag, while the first load passes false.
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getCanBuylist(true);
            }
        });

        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getCanBuylist(true);

            }
        });

    }

    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Arguments are read here rather than in onCreate, so order_id is set just before the
        // first request uses it.
        Bundle bundle = getArguments();
        if (bundle != null){
            order_id = bundle.getInt("lease_order_id");
       }
        getCanBuylist(false);
    }

    @Override
    public int setLayout() {
        return  R.layout.fragment_buying_toys;
    }


    /**
     * 用户可购玩具
     */
    private void getCanBuylist(boolean isShow) {
        MyRequestParams params = new MyRequestParams(_mActivity,this);
        // The list request adds lease_order_id only when the fragment was opened for a specific
        // order.
        if (order_id!=0){
            params.addFormDataPart("lease_order_id", order_id);
        }
        HttpRequest.get("https://api.toyshop.example/api/v1/user_toys/purchase/create", params, new MyJsonHttpRequestCallback(_mActivity,isShow) {

            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                int code = response.getInteger("code");
                // Only code 200 counts as success. The whole response is parsed into BuyInfoBean
                // and handed to setAdapter, then the content is shown and both error panels are
                // hidden.
                if (200 == code) {
                    bean = JSONObject.parseObject(response.toJSONString(),BuyInfoBean.class);
                    setAdapter(bean);

                    llRoot.setVisibility(View.VISIBLE);
                   llNotNect.setVisibility(View.GONE);
                   llPageLoadError.setVisibility(View.GONE);
                } else {
                    llRoot.setVisibility(View.GONE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.VISIBLE);
                    // Disabling the error panel means taps on it no longer run the retry listener,
                    // so this error state cannot be left by tapping.
                    llPageLoadError.setEnabled(false);

                }
            }



            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                // Error code 1003 shows the llNotNect panel, and any other failure shows
                // llPageLoadError. Both panels use the same retry handling.
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                }else{
                    llPageLoadError.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Any exception while stopping or hiding the loading view is swallowed, so the
                // callback always completes.
                try {
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                }
                catch (Exception e){

                }

            }
        });
    }


    /**
     * 错误信息的提示框
     *
     */
    private void showErrorDialog(String message) {
        // A single-button notice; its only listener action is to dismiss.
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("提示");
        dialog.setMessageContent(message);
        dialog.hideLeftButton();
        dialog.setRightBtn("知道了");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 确认购买的提示框
     *
     */
    private void showComDialog() {
        final CommDialog dialog = new CommDialog(_mActivity);
        dialog.setTitle("购买选中玩具？");
        dialog.setMessageContent("购买后将扣除全部押金,无需另行付款。");
        dialog.setLestBtn("取消");
        dialog.setRightBtn("购买");
        dialog.setListener(new CommDialog.onClickListener() {
            @Override
            public void onClick(int type) {
                // Only type 1 proceeds: it dismisses, disables confirm and opens the pay-way
                // popup. The listener does nothing for any other type.
                if (type == 1) {
                    dialog.dismiss();
                    sureTxt.setEnabled(false);
                    showPopWindow(sureTxt);
                }

            }
        });
        dialog.show();
    }

    /**
     * 显示支付弹框窗口
     */
    private void showPopWindow(View view) {
        if (payWayPopWindow == null) {
            payWayPopWindow = new PayWayPopWindow(_mActivity,_mActivity);
            payWayPopWindow.setOnClickListener(new PayWayPopWindow.onClickListener() {
                @Override
                public void onClick(int type) {
                    // Type 1 is WeChat and first checks that WeChat is installed, showing a tip
                    // and sending nothing if it is not. Every other type goes straight to
                    // buySelect with that type.
                    if (type==1){
                        if (!BaseCommon.isWeixinAvilible(_mActivity)){
                            BaseCommon.tip(_mActivity,"本机未安装微信");
                        }else {
                            buySelect(type,creatIds(adapter.getSelect()));
                        }
                    }else{
                        buySelect(type,creatIds(adapter.getSelect()));
                    }

                }
            });

        }
        // The isShowing check stops repeated taps from showing the same popup twice.
        if (!payWayPopWindow.isShowing()){
            payWayPopWindow.showWindow(view);
        }
    }
    /**
     * 购买选中的商品
     *
     * @param payWay 支付方式，1 微信，3 支付宝，0 无需支付
     */
    private void buySelect(final int payWay, ArrayList<Integer> ids) {
        final PayUtils payUtils =PayUtils.getpayUtils(null,BuyingToysBackFragment.this,_mActivity,this);
        final MyRequestParams params = new MyRequestParams(_mActivity,this);
        // Ids are sent as indexed form fields: ids [12, 40] become ids[0]=12 and ids[1]=40. An
        // empty selection sends no ids at all.
        for (int i = 0; i < ids.size(); i++) {
            params.addFormDataPart("ids[" + i + "]", ids.get(i));
        }

        // Pay way 0 means no payment, so pay_way is left out of the request.
        if (payWay !=0){
            params.addFormDataPart("pay_way", payWay);
        }

        HttpRequest.post("https://api.toyshop.example/api/v2/user_toys/purchase", params, new MyJsonHttpRequestCallback(_mActivity,false,false) {

            @Override
            protected void onSuccess(Headers headers, JSONObject response) {
                super.onSuccess(headers, response);
                int code = response.getInteger("code");
                if (200 == code) {
                    // The pay way picks how the response is read. 1 builds WeChat pay data and 3
                    // passes Alipay's pay_params string to PayUtils. Any other value needs no
                    // payment and replaces this fragment with the success page.
                    if (payWay == 1) {
                        WeiXinPayBean bean = JSONObject.parseObject(response.toJSONString(), WeiXinPayBean.class);
                        // The lease order id is copied into the WeChat pay data before payment
                        // starts.
                        bean.getData().setLease_order_id(order_id);
                        payUtils.weiPay(bean);
                    }else if (payWay==3){
                        AlipayBean alipayBean = JSONObject.parseObject(response.toJSONString(),AlipayBean.class);
                        PayResultBean payResultBean = new PayResultBean();
                        payResultBean.setOrder_id(order_id);
                        String params=alipayBean.getData().getPay_params();
                        payUtils.Pay(params);
                    }else{
                        Bundle bundle =new Bundle();
                        bundle.putSerializable("buy_sucess",creatSucessBean());
                        startWithPop(BuyingSucessBackFragment.newInstance(bundle));
                    }


                } else {
                    // A non-200 code shows the server's message and restores the confirm button's
                    // label and enabled state so the user can try again.
                    showErrorDialog(response.getString("message"));
                    sureTxt.setText("确认购买");
                    sureTxt.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                sureTxt.setEnabled(true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and failure alike, so the button disabled before the request
                // is always enabled again.
                sureTxt.setEnabled(true);
            }
        });
    }

    /**
     * num is the selection size. Covers follow the HashMap's iteration order, which is
     * unspecified, not the grid order.
     */
    private BuyingSucessBean creatSucessBean() {
        BuyingSucessBean buyingSucessBean = new BuyingSucessBean();
        ArrayList<String> convert = new ArrayList<>();
        HashMap<Integer, Integer> data = adapter.getSelect();
        for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
            int postion = entry.getValue();
            convert.add(bean.getData().get(postion).getCover());
        }
        buyingSucessBean.setNum(data.size());
        buyingSucessBean.setConvers(convert);
        return buyingSucessBean;
    }

    /**
     * 填充Adapter
     *
     */
    private void setAdapter(BuyInfoBean data) {

        // Only the first successful load builds the adapter and configures the list. Later calls
        // leave both unchanged even though bean has been replaced.
        if (adapter == null) {
            // setFootData runs before adapter is assigned, so this first Caculate takes its
            // null-adapter branch and totals every listed toy, not a selection.
            setFootData(data);
         adapter = new CanBuyToyAdapter(data, _mActivity);
         // A two-column grid with pull-to-refresh and load-more both turned off.
         GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
         xrvData.addItemDecoration(new ReturnGridInsetDecoration(_mActivity));
        xrvData.setPullRefreshEnabled(false);//不允许下拉刷新
        xrvData.setLoadingMoreEnabled(false);
        xrvData.setLayoutManager(layoutManager);
         xrvData.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new CanBuyToyAdapter.onItemClickListener() {
            @Override
            public void onClick(int postion, View view, int type) {
                // Only type 1 clicks recalculate the footer.
                if (type == 1) {
                    adapter.getSelect();
                    Caculate();
                }
            }
        });

        xrvData.setAdapter(adapter);

        }
    }

    /**
     * 给底部填数据
     */
    private void setFootData(BuyInfoBean data) {
            // The data argument is not read. The totals come from the bean field through Caculate.
            Caculate();
    }

    /**
     * 金额计算
     *
     */
    private void Caculate() {
        // payMoney is reset first so that it only ever reflects this pass.
        payMoney=0.00;
        double orginalSale=0.00;//原售价
        double realSale=0.00;//现售价
        double realDeposit=0.00;//原押金
        double rentMoney=0.00;//原租金
        // With an adapter only the selected positions are summed; without one, before the grid
        // exists, every item in bean is summed.
        if (adapter!=null){
            HashMap<Integer, Integer> select = adapter.getSelect();
            for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
                int postion = entry.getValue();
                // Each price string must parse as a number. A malformed or null value makes
                // parseDouble throw and stops the whole calculation.
                orginalSale+=Double.parseDouble(bean.getData().get(postion).getDeposit_original());
                realSale+=Double.parseDouble(bean.getData().get(postion).getPurchase_deposit());
                realDeposit+=Double.parseDouble(bean.getData().get(postion).getDeposit());
                rentMoney+=Double.parseDouble(bean.getData().get(postion).getRent_total());
            }
            // The "#0" format shows whole amounts, so 199.6 is shown as 200.
            DecimalFormat df = new DecimalFormat("#0");
            saleOriginalTxt.setText(df.format(orginalSale)+"元");
            // The strike-through flag is ORed into the existing paint flags so the other flags are
            // kept.
            saleOriginalTxt.getPaint().setFlags(saleOriginalTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            saleTxt.setText(df.format(realSale)+"元");
            // The member row appears only for members. The amounts are the same either way.
            if (userManage.userInfo.isMember()){
                //超级会员
                memberLL.setVisibility(View.VISIBLE);

            }else{
                //普通用户
                memberLL.setVisibility(View.GONE);

            }
            // Rent uses one decimal place while deposit and prices use none, so rent 50.5 shows as
            // -50.5 and deposit 199.6 as -200.
            DecimalFormat dfRent = new DecimalFormat("#0.0");
            depositText.setText("-"+df.format(realDeposit)+"元");
            rentText.setText("-"+dfRent.format(rentMoney)+"元");

        }else{
            // Used for the first fill, before the adapter exists. The sums and labels are the same
            // as above, but over every item.
            for (int i=0;i<bean.getData().size();i++){
                orginalSale+=Double.parseDouble(bean.getData().get(i).getDeposit_original());
                realSale+=Double.parseDouble(bean.getData().get(i).getPurchase_deposit());
                realDeposit+=Double.parseDouble(bean.getData().get(i).getDeposit());
                rentMoney+=Double.parseDouble(bean.getData().get(i).getRent_total());
            }
            DecimalFormat df = new DecimalFormat("#0");
            saleOriginalTxt.setText(df.format(orginalSale)+"元");
            saleOriginalTxt.getPaint().setFlags(saleOriginalTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            saleTxt.setText(df.format(realSale)+"元");

            DecimalFormat dfRent = new DecimalFormat("#0.0");
            depositText.setText("-"+df.format(realDeposit)+"元");
            rentText.setText("-"+dfRent.format(rentMoney)+"元");

            if (userManage.userInfo.isMember()){
                //超级会员
                memberLL.setVisibility(View.VISIBLE);

            }else{
                //普通用户
                memberLL.setVisibility(View.GONE);

            }

        }
        //最后的开销=现售价-（原押金+原租金）,>0需要支付
        payMoney=Arith.sub(realSale,Arith.add(realDeposit,rentMoney));
        // payMoney is now realSale minus deposit plus rent. Sale 300, deposit 200 and rent 50.5
        // give 49.5, the pay case. Sale 200, deposit 200 and rent 30 give -30, shown as a 30.0
        // refund.
        DecimalFormat format = new DecimalFormat("#0.0");
        //购买页面，如果1.可退就退，2，需要支付就支付。3.正好
        if (payMoney<0){
                    // A negative amount is a refund, so the label switches and the absolute value
                    // is shown.
                    moneyDesTxt.setText("可退还：");
                    allMoneyTxt.setText(format.format(Math.abs(payMoney)));
                    setLeftShowOrHiden(true);
        }else if (payMoney>0){
                    moneyDesTxt.setText("待支付：");
                    allMoneyTxt.setText(format.format(payMoney));
                    setLeftShowOrHiden(true);
        }else if (payMoney==0||payMoney==0&&adapter.getSelect().size()>0){
                    // When nothing is owed or refunded, the amount panel is hidden and confirm
                    // takes the full width.
                    setLeftShowOrHiden(false);
        }

    }

    /**
     * true shows the amount panel beside a 115dp confirm button with 15sp text. false hides the
     * panel and stretches the button to the full width with 17sp text.
     */
    private void setLeftShowOrHiden(boolean flag){
            if (flag){
                leftLL.setVisibility(View.VISIBLE);
                // The cast requires sureTxt's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sureTxt.getLayoutParams();
                params.width= DisplayUtil.dip2px(_mActivity,115);
                sureTxt.setLayoutParams(params);
                sureTxt.setTextSize(15);
            }else {
                leftLL.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sureTxt.getLayoutParams();
                params.width= LinearLayout.LayoutParams.MATCH_PARENT;
                sureTxt.setLayoutParams(params);
                sureTxt.setTextSize(17);
            }
    }



    /**
     * 创建确认购买的ids
     *
     */
    private ArrayList<Integer> creatIds(HashMap<Integer, Integer> select) {
        // Each selection value is a position into bean.getData() and is turned into that item's
        // id. An empty selection gives an empty list.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : select.entrySet()) {
            int postion = entry.getValue();
            ids.add(bean.getData().get(postion).getId());
        }

        return ids;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkChange(CheckEvent event) {

        // Confirm is enabled only when an adapter exists and at least one toy is selected. It is
        // re-checked on every CheckEvent posted on the main thread.
        if (adapter!=null&&creatIds(adapter.getSelect()).size()>0){
            sureTxt.setEnabled(true);
        }else {
            sureTxt.setEnabled(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSucess(PayResultBean data) {
        Bundle bundle =new Bundle();
        bundle.putSerializable("buy_sucess",creatSucessBean());
        startWithPop(BuyingSucessBackFragment.newInstance(bundle));
    }

    @Override
    public void onFailed(PayResultBean data) {
        showFailedDialog();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinPay(PayResultBean event) {
        if (event.getErrCode() == 0) {
            Bundle bundle =new Bundle();
            bundle.putSerializable("buy_sucess",creatSucessBean());
            startWithPop(BuyingSucessBackFragment.newInstance(bundle));
        } else {
            showFailedDialog();
        }
    }


    private void showFailedDialog(){
        // The dialog is built once and reused. Later failures re-show it only if it is not already
        // showing.
        if (failedDialog == null) {
            failedDialog = new CommDialog(_mActivity);
            failedDialog.setMessageContent("付款失败");
            failedDialog.hideTitle();
            failedDialog.setLestBtn("取消");
            failedDialog.setRightBtn("重新付款");
            failedDialog.setListener(new CommDialog.onClickListener() {

                @Override
                public void onClick(int type) {
                    // Type 1 reopens the pay-way popup for another attempt. Every button press
                    // then dismisses the dialog.
                    if (type==1){
                        showPopWindow(sureTxt);
                    }
                failedDialog.dismiss();
                }

            });
            failedDialog.show();
        } else if (!failedDialog.isShowing()) {
            failedDialog.show();
        }
    }

}
