/*
 * Binds each view field of PersonalFragment to its view in the layout and clears them again. The
 * generated-style binder reads the ids used by the @Bind annotations in PersonalFragment and
 * writes straight into that fragment's package-private fields, so it must stay in the same
 * package. bind looks up each view, casts it to the field's declared type and assigns it. unbind
 * sets every one of those fields back to null. Both methods must list the same fields; a field
 * added to one and not the other is either never filled or never released.
 */
package com.lorvorix.kaka.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLinearLayout;

/**
 * The type bound lets bind and unbind assign PersonalFragment's fields directly, for
 * PersonalFragment or any subclass of it.
 */
public class PersonalFragment$$ViewBinder<T extends com.lorvorix.kaka.fragment.home.PersonalFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one find-then-cast step per field, in layout order, with the view found in source.
     * findRequiredView fails with an error naming the quoted field if the id is absent from
     * source, so every id here must exist in the inflated layout. castView fails with the same
     * description if the view is not of the target type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // 个人信息
        View view;
        // One local holds each looked-up view in turn; it is overwritten by the next lookup, so
        // nothing keeps a reference after bind returns.
        view = finder.findRequiredView(source, R.id.userNameTxt, "field 'userNameTxt'");

        // The quoted text names the field, not the id, and is used only in error messages. For
        // example, id comm_problem is described as 'commProblem'.
        target.userNameTxt = (TextView) finder.castView(view, R.id.userNameTxt, "field 'userNameTxt'");

        // 我的订单
        view = finder.findRequiredView(source, R.id.my_order, "field 'my_order'");
        // Rows of the settings-style list use the app's MyLinearLayout, so a layout change that
        // swaps one of these for a plain LinearLayout would make castView fail here.
        target.my_order = (MyLinearLayout) finder.castView(view, R.id.my_order, "field 'my_order'");

        // 优惠券
        view = finder.findRequiredView(source, R.id.my_discount, "field 'my_discount'");
        target.my_discount = (MyLinearLayout) finder.castView(view, R.id.my_discount, "field 'my_discount'");

        // 我的钱包
        view = finder.findRequiredView(source, R.id.my_wallet, "field 'my_wallet'");
        target.my_wallet = (MyLinearLayout) finder.castView(view, R.id.my_wallet, "field 'my_wallet'");

        // 我的好友
        view = finder.findRequiredView(source, R.id.my_friends, "field 'my_friends'");
        target.my_friends = (MyLinearLayout) finder.castView(view, R.id.my_friends, "field 'my_friends'");

        // 常见问题
        view = finder.findRequiredView(source, R.id.comm_problem, "field 'commProblem'");
        target.commProblem = (MyLinearLayout) finder.castView(view, R.id.comm_problem, "field 'commProblem'");

        // 意见反馈
        view = finder.findRequiredView(source, R.id.feed_back, "field 'feedBack'");
        target.feedBack = (MyLinearLayout) finder.castView(view, R.id.feed_back, "field 'feedBack'");

        // 联系我们
        view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
        target.contact = (MyLinearLayout) finder.castView(view, R.id.contact, "field 'contact'");

        // 设置
        view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting'");
        target.mySetting = (MyLinearLayout) finder.castView(view, R.id.my_setting, "field 'mySetting'");

        // baby信息
        view = finder.findRequiredView(source, R.id.ll_baby, "field 'll_baby'");
        target.ll_baby = (LinearLayout) finder.castView(view, R.id.ll_baby, "field 'll_baby'");

        view = finder.findRequiredView(source, R.id.headImage, "field 'headImage'");
        target.headImage = (ImageView) finder.castView(view, R.id.headImage, "field 'headImage'");

        // 消息数量
        view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
        target.ll_message = (RelativeLayout) finder.castView(view, R.id.ll_message, "field 'll_message'");
        view = finder.findRequiredView(source, R.id.message_image, "field 'message_image'");
        target.message_image = (ImageView) finder.castView(view, R.id.message_image, "field 'message_image'");
        view = finder.findRequiredView(source, R.id.twoView, "field 'twoView'");
        // twoView, threeView and fourView are declared as plain View, so the found view is
        // assigned without a cast.
        target.twoView = view;
        view = finder.findRequiredView(source, R.id.threeView, "field 'threeView'");
        target.threeView = view;
        view = finder.findRequiredView(source, R.id.fourView, "field 'fourView'");
        target.fourView = view;
        view = finder.findRequiredView(source, R.id.info_ll, "field 'info_ll'");
        target.info_ll = (LinearLayout) finder.castView(view, R.id.info_ll, "field 'info_ll'");
        // member
        view = finder.findRequiredView(source, R.id.memberFlagUImage, "field 'memberFlagUImage'");
        target.memberFlagUImage = (ImageView) finder.castView(view, R.id.memberFlagUImage, "field 'memberFlagUImage'");

        view = finder.findRequiredView(source, R.id.memberLL, "field 'memberLL'");
        target.memberLL = (LinearLayout) finder.castView(view, R.id.memberLL, "field 'memberLL'");

        view = finder.findRequiredView(source, R.id.memberNameTxt, "field 'memberNameTxt'");
        target.memberNameTxt = (TextView) finder.castView(view, R.id.memberNameTxt, "field 'memberNameTxt'");

        view = finder.findRequiredView(source, R.id.llMember, "field 'llMember'");
        target.llMember = (LinearLayout) finder.castView(view, R.id.llMember, "field 'llMember'");

        // 我的押金
        view = finder.findRequiredView(source, R.id.my_free_deposit, "field 'my_free_deposit'");
        target.my_free_deposit = (MyLinearLayout) finder.castView(view, R.id.my_free_deposit, "field 'my_free_deposit'");

        view = finder.findRequiredView(source, R.id.free_deposit_view, "field 'free_deposit_view'");
        // free_deposit_view is likewise a plain View field and needs no cast.
        target.free_deposit_view = view;

        view = finder.findRequiredView(source, R.id.pick_num, "field 'pickNum'");
        target.pickNum = (TextView) finder.castView(view, R.id.pick_num, "field 'pickNum'");

        view = finder.findRequiredView(source, R.id.fl_pick, "field 'flPick'");
        // The three FrameLayouts fl_pick, fl_return and fl_pay are the tappable containers; the
        // TextViews bound just before each hold their count badges.
        target.flPick = (FrameLayout) finder.castView(view, R.id.fl_pick, "field 'flPick'");

        view = finder.findRequiredView(source, R.id.return_num, "field 'returnNum'");
        target.returnNum = (TextView) finder.castView(view, R.id.return_num, "field 'returnNum'");

        view = finder.findRequiredView(source, R.id.fl_return, "field 'flReturn'");
        target.flReturn = (FrameLayout) finder.castView(view, R.id.fl_return, "field 'flReturn'");

        view = finder.findRequiredView(source, R.id.pay_num, "field 'payNum'");
        target.payNum = (TextView) finder.castView(view, R.id.pay_num, "field 'payNum'");

        view = finder.findRequiredView(source, R.id.fl_pay, "field 'flPay'");
        target.flPay = (FrameLayout) finder.castView(view, R.id.fl_pay, "field 'flPay'");
    }

    /**
     * Nulls the 29 fields that bind assigns, in the same order, so the fragment stops holding
     * views after its view is torn down. A new binding in bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.userNameTxt = null;
        target.my_order = null;
        target.my_discount = null;
        target.my_wallet = null;
        target.my_friends = null;
        target.commProblem = null;
        target.feedBack = null;
        target.contact = null;
        target.mySetting = null;
        target.ll_baby = null;
        target.headImage = null;
        target.ll_message = null;
        target.message_image = null;

        target.twoView = null;
        target.threeView = null;
        target.fourView = null;
        target.info_ll = null;
        target.memberFlagUImage = null;
        target.memberLL = null;
        target.memberNameTxt = null;
        target.llMember = null;
        target.my_free_deposit = null;
        target.free_deposit_view = null;
        target.pickNum = null;
        target.flPick = null;
        target.returnNum = null;
        target.flReturn = null;
        target.payNum = null;
        target.flPay = null;

    }
}
