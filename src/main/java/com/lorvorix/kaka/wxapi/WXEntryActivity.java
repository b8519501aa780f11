/*
 * Entry activity for the WeChat SDK. On creation it builds and registers the API client, passes it
 * the launching intent, and sends an authorization request when the "from" extra is 1. Responses
 * arrive through onResp. A successful login becomes an event carrying the auth code, and a
 * successful share becomes a share event.
 */
package com.lorvorix.kaka.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvorix.kaka.event.CloseDialogEvent;
import com.lorvorix.kaka.event.UploadingShareEvenBus;
import com.lorvorix.kaka.event.WeiXinLoginEvenBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * onCreate overwrites this from the "from" extra, which defaults to 0, so the initial value of
	 * 1 never decides the login branch.
	 */
	int from = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		weiXin();
		from = getIntent().getIntExtra("from", 0);

		switch (from) {
		case 1:
			WeiXinLogin();
			break;

		default:
			break;
		}

	}

	public void weiXin() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);

		try {
			// Passes any SDK request or response in the launching intent to onReq or onResp.
			// Exceptions are only logged, so registerApp below still runs.
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		api.registerApp("YOUR_WX_APP_ID");

	}

	public void WeiXinLogin() {
		EventBus.getDefault().post(new CloseDialogEvent()); // 清除弹出框
		SendAuth.Req req = new SendAuth.Req();
		req.transaction = "login";
		req.scope = "snsapi_userinfo";
		api.sendReq(req);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {

		default:
			finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case 0:
			//成功
			if (resp.transaction.equals("login")) {
				SendAuth.Resp myResp = (SendAuth.Resp) resp;
				EventBus.getDefault().post(new WeiXinLoginEvenBus(myResp.code));
				finish();
			}
			if (resp.transaction.equals("share")) {
				UploadingShareEvenBus shareEvenBus = new UploadingShareEvenBus();
				shareEvenBus.setShare(true);
				EventBus.getDefault().post(shareEvenBus);
				finish();
			}
			break;
		case -2:
			finish();
			break;
		case -4:
			finish();
			break;
		default:
			break;
		}
		// Runs for every errCode, so codes other than 0, -2 and -4 also close the activity.
		finish();
	}
}
