/*
 * A settings-style row with a left label and optional icon, a right side that shows one of a
 * description text, an avatar image or a nickname input, and an optional arrow. Clicks on the
 * inner root are forwarded to one onClickListener together with the id stored through setId.
 * setshow picks which right-side view is visible, and the getters read back the description or the
 * trimmed nickname.
 */
package com.lorvorix.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.DisplayUtil;

import indi.shengl.util.BaseCommon;

public class MyLinearLayout extends RelativeLayout implements View.OnClickListener {

    private Context mconetxt;
    private TextView leftTxt, desTxt;
    private ClearEditText nickNameInput;
    private SimpleDraweeView ivHead;
    public onClickListener mListener;
    /**
     * Holds the id passed to setId. It stays -1 until setId is called, and it is the value
     * onSucess receives.
     */
    private int id = -1;
    private RelativeLayout rlRoot;
    private ImageView arrowImage;
    private ImageView leftImage;

    public MyLinearLayout(Context context) {
        // Each constructor funnels into the three-argument one, which inflates the content with
        // its own context parameter before mconetxt is assigned.
        this(context, null);
        this.mconetxt = context;
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mconetxt = context;
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.mconetxt = context;
    }

    private void initView(Context mconetxt) {
        // Inflating with a null root drops the XML root's layout attributes, so addView gives the
        // row the RelativeLayout defaults.
        View view = inflate(mconetxt, R.layout.my_linearlayout_layout, null);
        leftTxt = (TextView) view.findViewById(R.id.leftTxt);
        desTxt = (TextView) view.findViewById(R.id.desTxt);
        ivHead = (SimpleDraweeView) view.findViewById(R.id.ivHead);
        nickNameInput = (ClearEditText) view.findViewById(R.id.nickNameInput);
        rlRoot = (RelativeLayout) view.findViewById(R.id.rl_root);
        leftImage = (ImageView) view.findViewById(R.id.leftImage);
        arrowImage = (ImageView) view.findViewById(R.id.arrowImage);
        rlRoot.setOnClickListener(this);
        addView(view);
    }

    public void setshow(int viewId) {
        // Each case shows one of the three right-side views and hides the other two. Any other id
        // leaves visibility as it was.
        switch (viewId) {
            case R.id.desTxt: {
                desTxt.setVisibility(VISIBLE);
                ivHead.setVisibility(GONE);
                nickNameInput.setVisibility(GONE);
            }
            break;
            case R.id.nickNameInput: {
                desTxt.setVisibility(GONE);
                ivHead.setVisibility(GONE);
                nickNameInput.setVisibility(VISIBLE);
            }
            break;
            case R.id.ivHead: {
                desTxt.setVisibility(GONE);
                ivHead.setVisibility(VISIBLE);
                nickNameInput.setVisibility(GONE);
            }
            break;
        }
    }

    public void setLeftTxt(String message) {
        leftTxt.setText(message);
    }

    public String getDesTxt() {
        return desTxt.getText().toString();
    }

    public void setLeftImage(int id) {
        // Sets and reveals the icon only when BaseCommon.empty reports the id as not empty.
        // Otherwise the icon is left untouched.
        if (!BaseCommon.empty(id)) {
            leftImage.setImageResource(id);
            leftImage.setVisibility(VISIBLE);
        }
    }

    public void hideLeftImage(boolean isHiden) {
        if (isHiden) {
            leftImage.setVisibility(GONE);
            // The cast requires leftTxt to sit inside a LinearLayout in the inflated layout.
            // Showing the icon again does not restore the 25dp margin.
            LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) leftTxt.getLayoutParams();
            lay.leftMargin = DisplayUtil.dip2px(mconetxt, 25);
            leftTxt.setLayoutParams(lay);
        } else {
            leftImage.setVisibility(VISIBLE);
        }
    }

    public void arrowImgaeIsShow(boolean isShow) {
        if (isShow) {
            arrowImage.setVisibility(VISIBLE);
        } else {
            arrowImage.setVisibility(INVISIBLE);
        }
    }

    public void setDesTxt(String message) {
        desTxt.setText(message);
    }

    /**
     * color is a color value, not a resource id. A textSize of 0 keeps the current size; any other
     * value goes to TextView.setTextSize, which reads it as scaled pixels.
     */
    public void setDesTxt(String message, int color, int textSize) {
        desTxt.setText(message);
        desTxt.setTextColor(color);
        if (textSize != 0) {
            desTxt.setTextSize(textSize);
        }
    }

    public String getNickNameInput() {
        return nickNameInput.getText().toString().trim();
    }

    public void setOnItemClickListener(onClickListener mListener) {
        this.mListener = mListener;
    }

    public SimpleDraweeView getImage() {
        return ivHead;
    }

    @Override
    public void onClick(View v) {
        // Requires setOnItemClickListener to have been called first, since the listener is called
        // without a check.
        mListener.onSucess(this.id);
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public interface onClickListener {
        void onSucess(int viewId);
    }
}
