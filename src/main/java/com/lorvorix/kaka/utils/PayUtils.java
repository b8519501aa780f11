/*
 * Runs payments for lease orders and memberships. It posts an order or purchase request to the
 * server, then passes the returned payment parameters to WeChat through WXPayEntryActivity, to the
 * Alipay SDK, or straight back to the listener. The listener, activity, HTTP context and PayBean
 * are static fields set by getpayUtils, so getpayUtils must run before getpayInfo, payMent,
 * openMember or Pay. Alipay runs on a worker thread. Its result map comes back through mHandler to
 * uploadResult, which calls the listener half a second later with payResultBean. All callers share
 * one lazily created instance, and each getpayUtils call replaces the shared static state.
 */
package com.lorvorix.kaka.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.bean.AlipayAgainBean;
import com.lorvorix.kaka.bean.AlipayBean;
import com.lorvorix.kaka.bean.PayBean;
import com.lorvorix.kaka.bean.PayOrderAgainBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.lorvorix.kaka.event.ReturnOrderArrearsEvent;
import com.lorvorix.kaka.event.StockIsNotEvent;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.wxapi.WXPayEntryActivity;

import indi.shengl.util.BaseCommon;

import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {
    /**
     * Values of Message.what that tell mHandler whether msg.obj holds a payment result or an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Lock used only around creating the singleton; the other static fields are assigned outside
     * it.
     */
    private static Object monitor = new Object();
    /**
     * Payment method codes sent as pay_way. In this class 1 leads to WeChat, 3 to Alipay and 4 to
     * an immediate success callback.
     */
    public static final int wxpay = 1;
    public static final int alipay = 3;
    public static final int walletpay = 4;
    /**
     * Overwritten by every getpayUtils call, so only the most recent caller's listener receives
     * results.
     */
    private static payResultListener mListener;

    private static int pay_type;

    private static PayBean payBean;
    private static PayUtils instance = null;
    private static HttpCycleContext http = null;
    private static Activity mActivity = null;
    private static boolean orderIs = false;
    private static boolean isPayMember = false;
    /**
     * Order passed to the listener by uploadResult. The Alipay branches of payMent and leaseOrder
     * set it, and so does the two-argument Pay. The openMember paths pass on whatever value it
     * already holds.
     */
    PayResultBean payResultBean;

    public interface payResultListener {
        void onSucess(PayResultBean bean);

        void onFailed(PayResultBean bean);
    }



    private int alipay_order_id = -1;
    /**
     * Built without an explicit Looper, so it handles messages on the thread that created the
     * instance. That lets the pay thread's result reach the listener off the worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map returned by PayTask.payV2.
                    Log.i("Main", msg.obj.toString());
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        uploadResult(true);
                    } else {
                        // Any status other than 9000 counts as a failure.
                        uploadResult(false);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        BaseCommon.tip(mActivity, "授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        BaseCommon.tip(mActivity, "授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    private PayUtils() {
    }

    /**
     * The bean and its pay_way are stored only when bean is non-null, so a null keeps the previous
     * order. The listener, HTTP context and activity are replaced on every call.
     */
    public static PayUtils getpayUtils(PayBean bean, HttpCycleContext httpCycleContext, Activity context, payResultListener listener) {
        mListener = listener;
        if (bean != null) {
            payBean = bean;
            pay_type = payBean.getPay_way();
        }

        http = httpCycleContext;
        mActivity = context;
        // Creates the shared instance only the first time; later calls return the same object with
        // updated static state.
        synchronized (monitor) {
            if (instance == null) {
                instance = new PayUtils();
            }
        }
        return instance;
    }

    /**
     * Same as the other overload but never touches payBean or pay_type, so any previously stored
     * order stays in place.
     */
    public static PayUtils getpayUtils(HttpCycleContext httpCycleContext, Activity context, payResultListener listener) {
        mListener = listener;
        http = httpCycleContext;
        mActivity = context;
        synchronized (monitor) {
            if (instance == null) {
                instance = new PayUtils();
            }
        }
        return instance;
    }

    /**
     * Does nothing until a PayBean has been stored through the four-argument getpayUtils.
     */
    public void getpayInfo(boolean isTip) {
        if (payBean != null) {
            leaseOrder(payBean, isTip);
        }
    }

    /**
     * Pays an existing order again. The pay_type parameter shadows the static field. A value of 1
     * goes to WeChat with a PayOrderAgainBean, and every other value is handled as Alipay.
     */
    public void payMent(final int pay_type, int order_id, final boolean isTip) {
        MyRequestParams params = new MyRequestParams(mActivity, http);
        params.addFormDataPart("pay_way", pay_type);
        HttpRequest.post("https://api.rental.example/api/v1/lease_orders/" + order_id + "/to_payment", params,
                new MyJsonHttpRequestCallback(mActivity,true,isTip) {
                    @Override

                    protected void onSuccess(Headers headers, JSONObject jsonObject) {
                        super.onSuccess(headers, jsonObject);
                        // Only code 200 leads to a payment. Other codes get no handling here
                        // beyond what the base callback does.
                        if (200 == jsonObject.getInteger("code")) {
                            if (pay_type == 1) {
                                PayOrderAgainBean payOrderAgainBean = JSONObject.parseObject(jsonObject.toJSONString(), PayOrderAgainBean.class);
                                weiPay(payOrderAgainBean);
                            } else {
                                AlipayAgainBean alipayAgainBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayAgainBean.class);
                                // This local params shadows the request form of the same name in
                                // the enclosing method.
                                String params = alipayAgainBean.getData().getPay_params();
                                payResultBean = new PayResultBean();
                                payResultBean.setOrder_id(alipayAgainBean.getData().getLease_order_id());
                                Pay(params);
                            }
                        }
                    }


                });
    }

    /**
     * Builds the create-order form from the PayBean and posts it. On success it starts the payment
     * the pay_way asks for.
     */
    private void leaseOrder(final PayBean data,final boolean isTip) {
        MyRequestParams params = new MyRequestParams(MyApplication.myApplication, http);
        params.addFormDataPart("result_key", data.getResult_key());
        params.addFormDataPart("select_pick_time_type", data.getSelect_pick_time_type());
        params.addFormDataPart("pick_way", data.getPick_way());
        params.addFormDataPart("use_wallet",data.getUse_wallet());
        // Pick-up way 4 also sends the delivery date and time window.
        if (data.getPick_way() == 4) {
            params.addFormDataPart("deliver_date",data.getDeliver_date());
            params.addFormDataPart("deliver_time_from",data.getDeliver_from());
            params.addFormDataPart("deliver_time_to",data.getDeliver_to());
        }
        params.addFormDataPart("lease_day", data.getLease_day());
        // A packet id of 0 means no coupon, so coupons_id is left out.
        if (data.getPacket_id() != 0) {
            params.addFormDataPart("coupons_id", data.getPacket_id());
        }
        // Pay way 8 is sent as an empty pay_way. On success the new order id goes straight to
        // onSucess with no payment SDK involved.
        if (data.getPay_way() == 8) {
            params.addFormDataPart("pay_way", "");
        } else {
            params.addFormDataPart("pay_way", data.getPay_way());
        }

        // Address and receiver fields are sent only when an address is filled in.
        if(!BaseCommon.empty(data.getAddress())){
            params.addFormDataPart("province_id",data.getProvince_id());
            params.addFormDataPart("city_id",data.getCity_id());
            params.addFormDataPart("county_id",data.getCounty_id());
            params.addFormDataPart("address",data.getAddress());
            params.addFormDataPart("receiver",data.getReceiver());
            params.addFormDataPart("mobile",data.getMobile());
        }
        // -1 means no pick-up address was selected, so the field is left out.
        if(data.getSelect_pick_address_id()!=-1){
            params.addFormDataPart("select_pick_address_id",data.getSelect_pick_address_id());
        }
        System.out.print(params);
        HttpRequest.post("https://api.rental.example/api/v2/lease_orders", params, new MyJsonHttpRequestCallback(
                mActivity,true,isTip) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);

                // With code 200, pay way 8 succeeds at once, 1 starts WeChat and 3 starts Alipay.
                // Any other pay_way triggers nothing further here.
                if (200 == jsonObject.getInteger("code")) {
                        if (data.getPay_way() == 8) {
                            PayResultBean bean = new PayResultBean();
                            bean.setOrder_id(jsonObject.getJSONObject("data").getInteger("lease_order_id"));
                            mListener.onSucess(bean);
                        } else {
                            //微信支付业务
                            if (data.getPay_way() == 1) {
                                // Without pay_params there is nothing for WeChat to use, so the
                                // user sees a failure tip and parsing is skipped.
                                if (jsonObject.getJSONObject("data").get("pay_params") == null) {
                                    BaseCommon.tip(MyApplication.getContext(), "支付失败");
                                    return;
                                }
                                WeiXinPayBean bean = JSONObject.parseObject(jsonObject.toJSONString(), WeiXinPayBean.class);
                                weiPay(bean);
                            }
                            //支付宝支付业务
                            if (data.getPay_way() == 3) {
                                AlipayBean alipayBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayBean.class);
                                String params = alipayBean.getData().getPay_params();
                                payResultBean = new PayResultBean();
                                payResultBean.setOrder_id(alipayBean.getData().getLease_order_id());
                                Pay(params);
                            }
                        }
                } else {
                    // Code 400 posts StockIsNotEvent. Code 4021 posts a ReturnOrderArrearsEvent
                    // carrying the server message and return_order_id. Code 4003 and any other
                    // code just show the message.
                    if (jsonObject.getInteger("code") == 400) {
                        EventBus.getDefault().post(new StockIsNotEvent());
                    }else if(jsonObject.getInteger("code")==4003){
                        BaseCommon.tip(mActivity,jsonObject.getString("message"));
                    }
                    else if(jsonObject.getInteger("code")==4021){
                     ReturnOrderArrearsEvent event = new ReturnOrderArrearsEvent();
                     event.setTitle(jsonObject.getString("message"));
                     event.setReturn_order_id(jsonObject.getJSONObject("data").getString("return_order_id"));
                     EventBus.getDefault().post(event);
                   } else{
                        BaseCommon.tip(mActivity, jsonObject.getString("message"));
                    }

                }


            }

            // Request failures show the library's error message as a tip.
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                BaseCommon.tip(mActivity,msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 开通会员
     *
     * @param data
     */
    public void openMember(final PayBean data,final boolean isTip) {
        // Buys the member card with the given pay way, then branches on that pay way once the
        // server replies.
        MyRequestParams params = new MyRequestParams(MyApplication.myApplication, http);
        params.addFormDataPart("pay_way", data.getPay_way());
        params.addFormDataPart("member_card_id", data.getMember_card_id());
        // Unlike leaseOrder, this callback receives only false, so isTip has no effect on this
        // request.
        HttpRequest.post("https://api.rental.example/api/v1/member/purchase", params, new MyJsonHttpRequestCallback(mActivity,false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                if (jsonObject.getInteger("code") == 200) {
                    //微信支付业务
                    if (data.getPay_way() == 1) {
                        // Marks the pending WeChat payment as a membership purchase before
                        // WXPayEntryActivity opens.
                        isPayMember = true;
                        WeiXinPayBean bean = JSONObject.parseObject(jsonObject.toJSONString(), WeiXinPayBean.class);
                        weiPay(bean);
                    }
                    //支付宝支付业务
                    if (data.getPay_way() == 3) {
                        AlipayBean alipayBean = JSONObject.parseObject(jsonObject.toJSONString(), AlipayBean.class);
                        String params = alipayBean.getData().getPay_params();
                        Pay(params);
                    }
                    // Wallet payment completes on the server, so success is reported right away
                    // with payResultBean as earlier calls left it.
                    if (data.getPay_way() == 4) {
                        mListener.onSucess(payResultBean);
                    }
                }

            }
        });
    }

    /**
     * 支付宝支付业务
     *
     * @param params
     */
    public void Pay(final String params) {
        //此处的订单信息应由服务端根据商户api私钥生成，避免重要参数暴露
        final String payInfo = params;
        Runnable payRunable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 blocks until the Alipay flow ends, which is why this runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler, so the success or failure callback runs on the
                // handler's thread rather than this worker.
                mHandler.sendMessage(msg);
            }
        };

        //必须异步调用
        Thread payThread = new Thread(payRunable);
        payThread.start();
    }

    public void Pay(final String params, PayResultBean payResultBean) {
        //此处的订单信息应由服务端根据商户api私钥生成，避免重要参数暴露
        final String payInfo = params;
        // Sets the order to report before the SDK starts, so the listener receives this caller's
        // PayResultBean.
        this.payResultBean = payResultBean;
        Runnable payRunable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        //必须异步调用
        Thread payThread = new Thread(payRunable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void weiPay(Object payBean) {
        //微信支付业务
        if (BaseCommon.isWeixinAvilible(mActivity)) {

            if (payBean instanceof WeiXinPayBean) {
                WeiXinPayBean bean = (WeiXinPayBean) payBean;
                Intent intent = new Intent(mActivity, WXPayEntryActivity.class);
                // Extra type 1 marks a new-order WeiXinPayBean and type 2 a repayment
                // PayOrderAgainBean, both with request code 17. An object of any other type
                // launches nothing.
                intent.putExtra("type", 1);
                intent.putExtra("payBean", bean);
                mActivity.startActivityForResult(intent, 17);
            } else if (payBean instanceof PayOrderAgainBean) {
                PayOrderAgainBean bean = (PayOrderAgainBean) payBean;
                Intent intent = new Intent(mActivity, WXPayEntryActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("payBean", bean);
                mActivity.startActivityForResult(intent, 17);
            }

        } else {
            BaseCommon.tip(mActivity, "未安装微信");
        }
    }

    private void uploadResult(final boolean isScuess) {
        // The Handler belongs to the calling thread, which is mHandler's thread here. The listener
        // is called 500 ms after the SDK result arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isScuess) {
                    mListener.onSucess(payResultBean);
                } else {
                    mListener.onFailed(payResultBean);
                }
            }
        }, 500);

    }
}
