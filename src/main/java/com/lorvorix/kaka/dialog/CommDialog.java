/*
 * Shows a general two-button message dialog with an optional title and body. It reports which
 * button was pressed to an onClickListener as an integer, then dismisses itself. initDialog runs
 * from every constructor: it inflates the layout, applies the stored title and message, and wires
 * the buttons. The text setters can also be called later to change them.
 */
package com.lorvorix.kaka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvorix.kaka.R;

import indi.shengl.util.BaseCommon;

public class CommDialog extends Dialog implements android.view.View.OnClickListener {

    private TextView tv_message_title;
    private TextView tv_message_content;
    private Button btn_cancel;
    private Button btn_confim;
    private Context mcontext;
    private String des;
    private String title;
    private String rightTxt;
    private String leftText;
    onClickListener listener;

    public CommDialog(Context context) {
        super(context);
        this.mcontext = context;
        initDialog();
    }

    public CommDialog(Context context, String message) {
        super(context);
        this.mcontext = context;
        this.des = message;
        initDialog();
    }

    /**
     * Protected, so only a subclass or code in this package can pass a title at construction.
     */
    protected CommDialog(Context context, String message, String title) {
        super(context);
        this.mcontext = context;
        this.des = message;
        this.title = title;
        initDialog();
    }

    /**
     * Title and message go through setTitle and setMessageContent, which skip empty values. So the
     * one- and two-argument constructors leave those views as inflated.
     */
    private void initDialog() {
        setContentView(R.layout.comm_dialog_layout);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        tv_message_title = (TextView) this.findViewById(R.id.tv_message_title);
        tv_message_content = (TextView) this.findViewById(R.id.tv_message_content);
        btn_cancel = (Button) this.findViewById(R.id.btn_cancel);
        btn_confim = (Button) this.findViewById(R.id.btn_confim);
        setTitle(title);
        setMessageContent(des);
        initListener();
    }


    private void initListener() {
        this.btn_cancel.setOnClickListener(this);
        this.btn_confim.setOnClickListener(this);
    }

    /**
     * Because it takes a String, a call with a String picks this method over
     * Dialog.setTitle(CharSequence). It writes only the layout's title view and ignores empty
     * input.
     */
    public void setTitle(String title) {
        if (!BaseCommon.empty(title)) {
            this.tv_message_title.setText(title);
        }
    }

    public void setMessageContent(String message) {
        if (!BaseCommon.empty(message)) {
            this.tv_message_content.setText(message);
        }
    }

    /**
     * With empty text the button keeps its current label; the same holds for setRightBtn.
     */
    public void setLestBtn(String des) {
        if (!BaseCommon.empty(des)) {
            this.btn_cancel.setText(des);
        }
    }

    public void setRightBtn(String des) {
        if (!BaseCommon.empty(des)) {
            this.btn_confim.setText(des);
        }
    }

    public void hideTitle() {
        this.tv_message_title.setVisibility(View.GONE);
    }

    public void hideLeftButton() {
        this.btn_cancel.setVisibility(View.GONE);
    }

    /**
     * The listener gets 0 for the cancel button and 1 for the confirm button, before dismiss. It
     * must be set before the dialog is shown and tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.listener.onClick(0);
                dismiss();
                break;
            case R.id.btn_confim:
                this.listener.onClick(1);
                dismiss();
                break;

        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 0 for cancel and 1 for confirm.
     */
    public interface onClickListener {
        public void onClick(int way);
    }
}
