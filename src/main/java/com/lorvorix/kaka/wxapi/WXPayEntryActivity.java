/*
 * Starts a WeChat payment for an order passed in the intent and hands the result back to the
 * caller. onCreate reads "payBean" as a WeiXinPayBean when "type" is 1, or as a PayOrderAgainBean
 * when it is 2. The matching sendPayReq overload then copies that bean's pay_params into a PayReq.
 * The SDK response reaches onResp through onNewIntent. onResp pairs the order id of whichever bean
 * was set with the error code in a PayResultBean, which it returns through setResult.
 */
package com.lorvorix.kaka.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvorix.kaka.bean.PayOrderAgainBean;
import com.lorvorix.kaka.bean.PayResultBean;
import com.lorvorix.kaka.bean.WeiXinPayBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;

	WeiXinPayBean bean;

	PayOrderAgainBean PayOrderAgainBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");

		Intent i = getIntent();
		if (i.getIntExtra("type", 0) == 1) {
			bean = (WeiXinPayBean) i.getSerializableExtra("payBean");

		} else if (i.getIntExtra("type", 0) == 2) {
			PayOrderAgainBean = (PayOrderAgainBean) i.getSerializableExtra("payBean");
		}

		// Any type other than 1 leaves bean null, so the PayOrderAgainBean overload is chosen even
		// when type was neither 1 nor 2.
		if (bean == null) {
			sendPayReq(PayOrderAgainBean);
		} else {
			sendPayReq(bean);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	public void sendPayReq(WeiXinPayBean bean) {

		PayReq req = new PayReq();
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = bean.getData().getPay_params().getPartnerid();
		req.prepayId = bean.getData().getPay_params().getPrepayid();
		// The package value is a fixed literal. The other fields are copied from the bean's
		// pay_params, with the numeric timestamp turned into a string.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = bean.getData().getPay_params().getNoncestr();
		req.timeStamp = String.valueOf(bean.getData().getPay_params().getTimestamp());
		req.sign = bean.getData().getPay_params().getSign();

		req.transaction = "weixinpay";
		api.sendReq(req);

	}

	public void sendPayReq(PayOrderAgainBean bean) {

		PayReq req = new PayReq();
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = bean.getData().getPay_params().getPartnerid();
		req.prepayId = bean.getData().getPay_params().getPrepayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = bean.getData().getPay_params().getNoncestr();
		req.timeStamp = String.valueOf(bean.getData().getPay_params().getTimestamp());
		req.sign = bean.getData().getPay_params().getSign();

		req.transaction = "weixinpay";
		api.sendReq(req);

	}

	@Override
	public void onResp(BaseResp resp) {
		PayResultBean eventBus;
		// This uses the same selection rule as onCreate: the order id comes from bean when it is
		// set, otherwise from PayOrderAgainBean.
		if (bean != null) {
			eventBus = new PayResultBean();
			eventBus.setOrder_id(bean.getData().getLease_order_id());
			eventBus.setErrCode(resp.errCode);
		} else {
			eventBus = new PayResultBean();
			eventBus.setOrder_id(PayOrderAgainBean.getData().getLease_order_id());
			eventBus.setErrCode(resp.errCode);
		}

		Intent intent = new Intent();
		intent.putExtra("PayResultBean", eventBus);
		this.setResult(RESULT_OK, intent);
		this.finish();

	}
}
