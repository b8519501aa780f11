/*
 * Shows a transparent full-screen dialog with three text options and sends the chosen one to an
 * onClickListener as a code, then dismisses itself. The constructor inflates the layout and wires
 * all three views at once. setListener must therefore be called before any option can be tapped.
 */
package com.lorvorix.kaka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.R;

public class LeaseReturnDialog extends Dialog implements View.OnClickListener{

    private Context mcontext;
    private TextView leaseTxt,returnText,cancelTxt;
    onClickListener listener;

    public LeaseReturnDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.mcontext = context;

        initDialog();
    }

    private void initView() {
        leaseTxt = (TextView) findViewById(R.id.leaseTxt);
        returnText = (TextView) findViewById(R.id.returnText);
        cancelTxt = (TextView) findViewById(R.id.cancelTxt);
    }

    /**
     * initView must run after setContentView, because findViewById searches the content set there.
     * It must run before initListener, which uses the views it found.
     */
    private void initDialog() {
        setContentView(R.layout.lease_and_return_dialog);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        initView();
        initListener();
    }

    private void initListener() {
        leaseTxt.setOnClickListener(this);
        returnText.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }


    /**
     * Codes: leaseTxt sends 1, returnText sends 2 and cancelTxt sends 3. Each code is sent before
     * the dialog is dismissed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leaseTxt:
                listener.onClick(1);
                dismiss();
                break;
            case R.id.cancelTxt:
                listener.onClick(3);
                dismiss();
                break;
            case R.id.returnText:
                listener.onClick(2);
                dismiss();
                break;
        }
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        public void onClick(int way);
    }
}
