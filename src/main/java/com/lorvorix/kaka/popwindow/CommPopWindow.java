/*
 * Shows a dialog with a title, a message and three text buttons, configured through the nested
 * Builder and created by build(). The Builder setters only store strings and a listener. build()
 * passes the Builder to the private constructor, which inflates the layout, copies the strings
 * into the views and wires each button. A tap dismisses the dialog and then reports index 0, 1 or
 * 2 to the Builder's listener. The listener must be set before any button is tapped, because the
 * handlers call it without a null check.
 */
package com.lorvorix.kaka.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvorix.kaka.R;

public class CommPopWindow extends Dialog {
     private TextView titleTxt;
     private TextView messageTxt;
     private TextView oneTxt;
     private TextView twoTxt;
     private TextView threeTxt;

    /**
     * Must run before any TextView field is used: setContentView has to come first so that
     * findViewById can locate the views in the inflated layout.
     */
    private void initView(){
        setContentView(R.layout.comm_popwindow_layout);
         titleTxt = (TextView) findViewById(R.id.titleTxt);
         messageTxt = (TextView) findViewById(R.id.messageTxt);
         oneTxt = (TextView) findViewById(R.id.oneTxt);
         twoTxt = (TextView) findViewById(R.id.twoTxt);
         threeTxt = (TextView) findViewById(R.id.threeTxt);
        //设置窗口背景透明
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置点击空白处不可关闭
        setCancelable(false);
    }
    /**
     * The texts are copied once here, so Builder setters called after build() do not change them.
     * builder.mListener is read at each click instead, so a listener set after build() is still
     * used.
     */
    private CommPopWindow(Context context, final Builder builder) {
        super(context);
        initView();
        titleTxt.setText(builder.title);
        messageTxt.setText(builder.message);
        oneTxt.setText(builder.oneButton);
        twoTxt.setText(builder.twoButton);
        threeTxt.setText(builder.threeButton);
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed. Indexes are 0, 1 and 2 for the first, second and third button.
        oneTxt.setOnClickListener(v-> {
                dismiss();
                builder.mListener.onClick(0);
        });
        twoTxt.setOnClickListener(v->{
                dismiss();
                builder.mListener.onClick(1);
        });
        threeTxt.setOnClickListener(v->{
                dismiss();
                builder.mListener.onClick(2);
        });
    }
    public static class Builder{
        private String title;
        private String message;
        private String oneButton;
        private String twoButton;
        private String threeButton;
        private onClick mListener;
        private Context mconetxt;
        public Builder(Context context){
            this.mconetxt = context;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setOneButton(String oneButton) {
            this.oneButton = oneButton;
            return this;
        }

        public Builder setTwoButton(String twoButton) {
            this.twoButton = twoButton;
            return this;
        }

        public Builder setThreeButton(String threeButton) {
            this.threeButton = threeButton;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit inside a setter chain and must
         * be called as its own statement.
         */
        public void setOnClickListener(onClick listener){
            this.mListener = listener;
        }


        public interface onClick{
            /**
             * called with the index of the clicked button
             * @param postion
             */
            void onClick(int postion);
        }
        /**
         * Each call creates a new dialog from the Builder's current values, using the Context that
         * was given to the Builder.
         */
        public CommPopWindow build(){
            return new CommPopWindow(mconetxt,this);
        }
    }
}
