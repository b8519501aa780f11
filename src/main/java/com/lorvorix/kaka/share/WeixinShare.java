/*
 * Wraps the WeChat open SDK. The constructor creates an IWXAPI for APP_ID and registers it. The
 * ShareData overloads store either loose fields or a ShareBean. Each send method builds a
 * WXMediaMessage (image, webpage or mini program), wraps it in a SendMessageToWX.Req and passes it
 * to api.sendReq. The flag argument picks a chat or the timeline. The image and URL shares post a
 * CloseDialogEvent on the default EventBus afterwards, and WeiXinLogin sends a SendAuth request
 * instead.
 */
package com.lorvorix.kaka.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.ShareBean;
import com.lorvorix.kaka.event.CloseDialogEvent;
import com.lorvorix.kaka.utils.Common;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import indi.shengl.util.BaseCommon;

import org.greenrobot.eventbus.EventBus;

public class WeixinShare {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String AppSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String state = "WeiXinGetToken";
    int id;
    String shareTitle = "";
    String shareSummary = "";
    String shareTargetUrl = "";
    String shareImageUrl = "";
    IWXAPI api;
    Activity context;
    private Bitmap bitmap;
    private ShareBean shareBean;

    public WeixinShare(Activity _context) {
        api = WXAPIFactory.createWXAPI(_context, APP_ID, false);
        api.registerApp(APP_ID);
        this.context = _context;
    }

    public void ShareData(String shareTitle, String shareSummary, String shareTargetUrl, String shareImageUrl) {
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareTargetUrl = shareTargetUrl;
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * chatShare and shareUrl(int) read the bitmap stored by this overload. The String overload
     * only sets shareImageUrl.
     */
    public void ShareData(String shareTitle, String shareSummary, String shareTargetUrl, Bitmap bitmap) {
        this.shareTitle = shareTitle;
        this.shareSummary = shareSummary;
        this.shareTargetUrl = shareTargetUrl;
        this.bitmap = bitmap;
    }

    /**
     * Must be called before shareXiaoChengxu, which reads every value from this bean.
     */
    public void ShareData(ShareBean _shareBean) {
        this.shareBean = _shareBean;
    }

    int flag;

    /**
     * 分享图片
     *
     * @param flag 0，微信好友；其他，朋友圈。
     */
    public void chatShare(int flag) {
        this.flag = flag;
        // The full bitmap becomes the image body, and a reduced copy from Common.bmpToByteArray
        // becomes the thumbnail.
        WXImageObject imgObj = new WXImageObject(bitmap);
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = "乐跑运动状况分享";
        msg.description = "运动状况分享";

        byte[] bytes = Common.bmpToByteArray(bitmap, 32);

        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share";
        req.message = msg;
        // A flag of 0 sends to a single chat; any other value posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The close event is posted right after the request, whatever sendReq returns.
        api.sendReq(req);
        //关闭分享弹窗
        EventBus.getDefault().post(new CloseDialogEvent());

    }

    /**
     * 分享网页（链接）
     * flag：0，微信好友；其他，朋友圈。
     */
    public void shareUrl(int flag) {
        this.flag = flag;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareTargetUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle;
        msg.description = shareSummary;
        // Any exception while building the thumbnail or sending is swallowed, and then the close
        // event is not posted.
        try {
            // Without a bitmap, the launcher icon is used as the thumbnail through the boolean
            // overload.
            if (bitmap == null) {
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                msg.thumbData = BaseCommon.bmpToByteArray(thumb, true);
            } else {
                msg.thumbData = BaseCommon.bmpToByteArray(bitmap, 32);
            }
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "share";
            req.message = msg;
            req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);

            //关闭分享弹窗
            EventBus.getDefault().post(new CloseDialogEvent());
        } catch (Exception e) {

        }
    }

    /**
     * 分享的是小程序页面
     */
    public void shareXiaoChengxu() {
        WXMiniProgramObject appBrand = new WXMiniProgramObject();
        // A null shareBean throws a NullPointerException to the caller, because there is no try
        // here.
        appBrand.webpageUrl = shareBean.shareUrl; // 兼容低版本的网页链接
        appBrand.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        appBrand.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The mini program page path carries shareBean.toyID as its id query parameter.
        appBrand.path = "/pages/home/toy-detail?id=" + shareBean.toyID;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(appBrand);
        msg.title = shareBean.title;                    // 小程序消息title
        msg.description = shareBean.message;               // 小程序消息desc
        msg.thumbData = BaseCommon.bmpToByteArray(shareBean.bitmap, 120);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // Unlike the other shares, this one always targets a single chat and posts no close event.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        api.sendReq(req);

    }


    /**
     * 分享网页（链接）
     * flag：0，微信好友；其他，朋友圈。
     */
    public void shareUrl(int flag, Bitmap bitmap) {
        // Uses the bitmap parameter rather than the field, and both branches go through the
        // boolean overload. With no try, exceptions reach the caller.
        this.flag = flag;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareTargetUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareTitle;
        msg.description = shareSummary;
        if (bitmap == null) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            msg.thumbData = BaseCommon.bmpToByteArray(thumb, true);

        } else {
            msg.thumbData = BaseCommon.bmpToByteArray(bitmap, true);

        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share";
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

        //关闭分享弹窗
        EventBus.getDefault().post(new CloseDialogEvent());
    }

    /**
     * 微信登录
     */
    public void WeiXinLogin() {
        // Requests an authorization with the snsapi_userinfo scope, tagged with the "login"
        // transaction.
        SendAuth.Req req = new SendAuth.Req();
        req.transaction = "login";
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }


}
