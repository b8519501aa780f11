/*
 * Shows the in_share layout with two image buttons that share a stored bitmap through WeixinShare,
 * either to a chat (scene 0) or to the timeline (scene 1). Each button then fires the optional
 * CallBack. Callers must call ShareData first to supply the Activity and content, because the
 * click handlers read those fields as they are at click time.
 */
package com.lorvorix.kaka.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvorix.kaka.R;

import indi.shengl.dialog.FlippingLoadingDialog;

public class ShareView extends RelativeLayout {

    private FrameLayout frameLayout;
    private View myView;
    private Activity mActivity;
    private ImageView iv_wechat, iv_wechat_moment;
    /**
     * The chat button always replaces this instance. The timeline button reuses it if one exists.
     */
    private WeixinShare weixinShare;

    private FlippingLoadingDialog loadingDialog;
    String shareTitle = "";
    String shareSummary = "";
    String shareTargetUrl = "";
    String shareImageUrl = "";
    /**
     * This bitmap is what actually gets shared; chatShare sends it as the image.
     */
    private Bitmap bitmap;

    CallBack callBack;

    public interface CallBack {
        void callBack();
    }

    public ShareView(Context context) {
        super(context);
        iniView(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView(context);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        iniView(context);
    }

    private void iniView(Context context) {
        myView = this;
        LayoutInflater.from(context).inflate(R.layout.in_share, this);
        iv_wechat = (ImageView) findViewById(R.id.iv_wechat);
        iv_wechat_moment = (ImageView) findViewById(R.id.iv_wechat_moment);
        initListener();
    }

    private void initListener() {
        iv_wechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh WeixinShare is created on every chat tap, which registers the app again.
                // The current fields are copied in before sending to the chat scene.
                weixinShare=new WeixinShare(mActivity);
                weixinShare.ShareData(shareTitle, shareSummary, shareTargetUrl, bitmap);
                weixinShare.chatShare(0);
                if (callBack != null) callBack.callBack();
            }
        });
        iv_wechat_moment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_wechat_moment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches refresh the data, so the latest ShareData values are sent even
                // when an earlier instance is reused.
                if (weixinShare == null) {
                    weixinShare = new WeixinShare(mActivity);
                    weixinShare.ShareData(shareTitle, shareSummary, shareTargetUrl, bitmap);
                } else {
                    weixinShare.ShareData(shareTitle, shareSummary, shareTargetUrl, bitmap);
                }
                weixinShare.chatShare(1);
                // The callback runs right after the send request, without waiting for any share
                // result.
                if (callBack != null) callBack.callBack();

            }
        });
    }

    public void ShareData(Activity mActivity, String shareTitle, String shareSummary, String shareTargetUrl,
                          String shareImageUrl, Bitmap bitmap) {
        this.mActivity = mActivity;
        // The title gets a fixed prefix. The summary is always set to a fixed string, whatever
        // shareSummary is passed.
        this.shareTitle = "乐跑：" + shareTitle;
        this.shareSummary = "，闲置分享中的战斗机，超多精美好物免费拿";
        this.shareTargetUrl = shareTargetUrl;
        this.shareImageUrl = shareImageUrl;
        this.bitmap = bitmap;
    }

    /**
     * Called after either button's share; null means no notification.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
