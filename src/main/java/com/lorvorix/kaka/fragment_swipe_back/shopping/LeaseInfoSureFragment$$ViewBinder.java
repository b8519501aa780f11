/*
 * Connects a LeaseInfoSureFragment's view fields to the views of its inflated layout and later
 * releases them. bind runs through a fixed list of resource ids, finds each view in the source
 * through the ButterKnife finder, casts it to the field's declared type and stores it straight
 * into the fragment's field; unbind sets those same fields back to null. The fragment's other code
 * can only use these fields between the two calls, and every field set in bind is cleared in
 * unbind, so both lists must be edited together when a field is added, renamed or removed.
 */
package com.lorvorix.kaka.fragment_swipe_back.shopping;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aohanyao.jelly.library.BouncingJellyView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

/**
 * Typed on T extends LeaseInfoSureFragment so the same binder works for a subclass of the
 * fragment; every field it writes is reached as target.name, so each one must stay visible to this
 * package rather than private.
 */
public class LeaseInfoSureFragment$$ViewBinder<T extends LeaseInfoSureFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each step is a pair of calls: findRequiredView looks the id up in source and, in
     * ButterKnife, fails with the given description when the layout has no such view, then
     * castView checks the found view against the field's type and also reports the description if
     * it does not match. As a result, bind either fills every field or stops at the first id that
     * is missing or of the wrong type, leaving the later fields as they were.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field name and the id need not match: the view with id dayLeaseRecyclerView is
        // stored in xrvData, and the quoted text names the field, not the id, so error messages
        // point at the Java side.
        View view = (View) finder.findRequiredView(source, R.id.dayLeaseRecyclerView, "field 'xrvData'");
        target.xrvData = (RecyclerView) finder.castView(view, R.id.dayLeaseRecyclerView, "field 'xrvData'");
        // The local view is reused for every lookup; it only carries each found view from
        // findRequiredView to castView, and nothing reads it after the last assignment.
        view = (View) finder.findRequiredView(source, R.id.allMoneyTxt, "field 'allMoneyTxt'");
        target.allMoneyTxt = (TextView) finder.castView(view, R.id.allMoneyTxt, "field 'allMoneyTxt'");
        view = (View) finder.findRequiredView(source, R.id.sureTxt, "field 'sureTxt'");
        target.sureTxt = (TextView) finder.castView(view, R.id.sureTxt, "field 'sureTxt'");
        // Toolbar here is the support library class, so the layout's element at this id must be
        // that type or a subclass of it for the cast to pass.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
        target.tvRightTxt = (TextView) finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
        // The view at iv_right must be a Button, not an ImageView, because that is the declared
        // type of ivRight; an ImageView at this id would fail the cast.
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (Button) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
        target.rightImage = (ImageView) finder.castView(view, R.id.rightImage, "field 'rightImage'");
        view = (View) finder.findRequiredView(source, R.id.storeText, "field 'storeText'");
        target.storeText = (TextView) finder.castView(view, R.id.storeText, "field 'storeText'");
        // The id DiscountrentTxt is bound to the field rentText, so renaming either one means
        // changing this line and its description string.
        view = (View) finder.findRequiredView(source, R.id.DiscountrentTxt, "field 'rentText'");
        target.rentText = (TextView) finder.castView(view, R.id.DiscountrentTxt, "field 'rentText'");
        view = (View) finder.findRequiredView(source, R.id.depositText, "field 'depositText'");
        target.depositText = (TextView) finder.castView(view, R.id.depositText, "field 'depositText'");
        view = (View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'");
        target.ll_root = (LinearLayout) finder.castView(view, R.id.ll_root, "field 'll_root'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
        target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
        view = (View) finder.findRequiredView(source, R.id.addressTxt, "field 'addressTxt'");
        target.addressTxt = (TextView) finder.castView(view, R.id.addressTxt, "field 'addressTxt'");
        view = (View) finder.findRequiredView(source, R.id.distanceTxt, "field 'distanceTxt'");
        target.distanceTxt = (TextView) finder.castView(view, R.id.distanceTxt, "field 'distanceTxt'");
        view = (View) finder.findRequiredView(source, R.id.pickTimeTxt, "field 'pickTimeTxt'");
        target.pickTimeTxt = (TextView) finder.castView(view, R.id.pickTimeTxt, "field 'pickTimeTxt'");
        // rl_pick_store and ll_pick_time keep underscored field names, while iv_back or
        // tv_toolbar_title become ivBack or tvToolbarTitle; the field name always comes from the
        // quoted description, not from the id.
        view = (View) finder.findRequiredView(source, R.id.rl_pick_store, "field 'rl_pick_store'");
        target.rl_pick_store = (RelativeLayout) finder.castView(view, R.id.rl_pick_store, "field 'rl_pick_store'");
        view = (View) finder.findRequiredView(source, R.id.ll_pick_time, "field 'll_pick_time'");
        target.ll_pick_time = (LinearLayout) finder.castView(view, R.id.ll_pick_time, "field 'll_pick_time'");
        view = (View) finder.findRequiredView(source, R.id.pickTimeImage, "field 'pickTimeImage'");
        target.pickTimeImage = (ImageView) finder.castView(view, R.id.pickTimeImage, "field 'pickTimeImage'");
        view = (View) finder.findRequiredView(source, R.id.profileImage, "field 'profileImage'");
        target.profileImage = (ImageView) finder.castView(view, R.id.profileImage, "field 'profileImage'");
        view = (View) finder.findRequiredView(source, R.id.rlSend, "field 'rlSend'");
        target.rlSend = (RelativeLayout) finder.castView(view, R.id.rlSend, "field 'rlSend'");
        view = (View) finder.findRequiredView(source, R.id.rlSince, "field 'rlSince'");
        target.rlSince = (RelativeLayout) finder.castView(view, R.id.rlSince, "field 'rlSince'");
        view = (View) finder.findRequiredView(source, R.id.addressLL, "field 'addressLL'");
        target.addressLL = (LinearLayout) finder.castView(view, R.id.addressLL, "field 'addressLL'");
        view = (View) finder.findRequiredView(source, R.id.freightTxt, "field 'freightTxt'");
        target.freightTxt = (TextView) finder.castView(view, R.id.freightTxt, "field 'freightTxt'");
        view = (View) finder.findRequiredView(source, R.id.feeFreightTimeTxt, "field 'feeFreightTimeTxt'");
        target.feeFreightTimeTxt = (TextView) finder.castView(view, R.id.feeFreightTimeTxt, "field 'feeFreightTimeTxt'");
        view = (View) finder.findRequiredView(source, R.id.SendTxt, "field 'SendTxt'");
        target.SendTxt = (TextView) finder.castView(view, R.id.SendTxt, "field 'SendTxt'");
        view = (View) finder.findRequiredView(source, R.id.SinceTxt, "field 'SinceTxt'");
        target.SinceTxt = (TextView) finder.castView(view, R.id.SinceTxt, "field 'SinceTxt'");
        view = (View) finder.findRequiredView(source, R.id.taskTxt, "field 'taskTxt'");
        target.taskTxt = (TextView) finder.castView(view, R.id.taskTxt, "field 'taskTxt'");
        // scrollView is typed as the library's BouncingJellyView, so the layout must use that
        // class at this id; a plain ScrollView would fail castView.
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = (BouncingJellyView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.dayLeaseLL, "field 'dayLeaseLL'");
        target.dayLeaseLL = (LinearLayout) finder.castView(view, R.id.dayLeaseLL, "field 'dayLeaseLL'");
        // loadingView is the project's own MyLoadingView; the cast needs the layout to declare
        // that exact class or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
        target.loadingView = (MyLoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
        // The eight views from tv_no_connect_tip through ll_no_data are required like the rest, so
        // the layout has to include each of them wherever they sit in the hierarchy.
        view = (View) finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        target.tvNoConnectTip = (TextView) finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
        view = (View) finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
        target.llNotNect = (LinearLayout) finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
        view = (View) finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        target.tvPageLoadTip = (TextView) finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
        view = (View) finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
        target.llPageLoadError = (LinearLayout) finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
        view = (View) finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
        target.noDataIv = (ImageView) finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        target.tvNoDataTip = (TextView) finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
        target.tvNoDataMake = (TextView) finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = (View) finder.findRequiredView(source, R.id.rentLL, "field 'rentLL'");
        target.rentLL = (LinearLayout) finder.castView(view, R.id.rentLL, "field 'rentLL'");
        // rentView is declared as a plain View, so the result of findRequiredView is stored
        // directly with no castView step; any view type at this id passes.
        target.rentView = (View) finder.findRequiredView(source, R.id.rentView, "field 'rentView'");
        view = (View) finder.findRequiredView(source, R.id.freightLL, "field 'freightLL'");
        target.freightLL = (LinearLayout) finder.castView(view, R.id.freightLL, "field 'freightLL'");
        // freightView is handled the same way as rentView: a plain View field, so only the lookup
        // can fail here, never a type check.
        target.freightView = (View) finder.findRequiredView(source, R.id.freightView, "field 'freightView'");
        view = (View) finder.findRequiredView(source, R.id.depositDesText, "field 'depositDesText'");
        target.depositDesText = (TextView) finder.castView(view, R.id.depositDesText, "field 'depositDesText'");
        view = (View) finder.findRequiredView(source, R.id.leasDayLL, "field 'leasDayLL'");
        target.leasDayLL = (LinearLayout) finder.castView(view, R.id.leasDayLL, "field 'leasDayLL'");
        view = (View) finder.findRequiredView(source, R.id.leaseDayTxt, "field 'leaseDayTxt'");
        target.leaseDayTxt = (TextView) finder.castView(view, R.id.leaseDayTxt, "field 'leaseDayTxt'");
        view = (View) finder.findRequiredView(source, R.id.packetLL, "field 'packetLL'");
        target.packetLL = (LinearLayout) finder.castView(view, R.id.packetLL, "field 'packetLL'");
        view = (View) finder.findRequiredView(source, R.id.packetMoneyTxt, "field 'packetMoneyTxt'");
        target.packetMoneyTxt = (TextView) finder.castView(view, R.id.packetMoneyTxt, "field 'packetMoneyTxt'");
        view = (View) finder.findRequiredView(source, R.id.consumeTxt, "field 'consumeTxt'");
        target.consumeTxt = (TextView) finder.castView(view, R.id.consumeTxt, "field 'consumeTxt'");
        view = (View) finder.findRequiredView(source, R.id.consumeLL, "field 'consumeLL'");
        target.consumeLL = (LinearLayout) finder.castView(view, R.id.consumeLL, "field 'consumeLL'");
        view = (View) finder.findRequiredView(source, R.id.payMoneyDesTxt, "field 'payMoneyDesTxt'");
        target.payMoneyDesTxt = (TextView) finder.castView(view, R.id.payMoneyDesTxt, "field 'payMoneyDesTxt'");
        view = (View) finder.findRequiredView(source, R.id.depositLL, "field 'depositLL'");
        target.depositLL = (LinearLayout) finder.castView(view, R.id.depositLL, "field 'depositLL'");
        view = (View) finder.findRequiredView(source, R.id.cosumeOpenMemberLL, "field 'cosumeOpenMemberLL'");
        target.cosumeOpenMemberLL = (LinearLayout) finder.castView(view, R.id.cosumeOpenMemberLL, "field 'cosumeOpenMemberLL'");
        // The id wallet_layout is bound to walletLL, another case where id and field differ, and
        // the view there must be a LinearLayout.
        view = (View) finder.findRequiredView(source, R.id.wallet_layout, "field 'walletLL'");
        target.walletLL = (LinearLayout) finder.castView(view, R.id.wallet_layout, "field 'walletLL'");
        view = (View) finder.findRequiredView(source, R.id.walletTxt, "field 'walletTxt'");
        target.walletTxt = (TextView) finder.castView(view, R.id.walletTxt, "field 'walletTxt'");
        view = (View) finder.findRequiredView(source, R.id.walletTips, "field 'walletTips'");
        target.walletTips = (TextView) finder.castView(view, R.id.walletTips, "field 'walletTips'");
        view = (View) finder.findRequiredView(source, R.id.walletCheckImage, "field 'walletCheckImage'");
        target.walletCheckImage = (ImageView) finder.castView(view, R.id.walletCheckImage, "field 'walletCheckImage'");
        view = (View) finder.findRequiredView(source, R.id.boxLL, "field 'boxLL'");
        target.boxLL = (LinearLayout) finder.castView(view, R.id.boxLL, "field 'boxLL'");
        view = (View) finder.findRequiredView(source, R.id.boxNameTxt, "field 'boxNameTxt'");
        target.boxNameTxt = (TextView) finder.castView(view, R.id.boxNameTxt, "field 'boxNameTxt'");
        view = (View) finder.findRequiredView(source, R.id.waySelectLL, "field 'waySelectLL'");
        target.waySelectLL = (LinearLayout) finder.castView(view, R.id.waySelectLL, "field 'waySelectLL'");
        // selectFl is the only FrameLayout in this list, so a change of container type in the
        // layout at this id must be matched by its field type.
        view = (View) finder.findRequiredView(source, R.id.selectFl, "field 'selectFl'");
        target.selectFl = (FrameLayout) finder.castView(view, R.id.selectFl, "field 'selectFl'");
        view = (View) finder.findRequiredView(source, R.id.defaultDesTxt, "field 'defaultDesTxt'");
        target.defaultDesTxt = (TextView) finder.castView(view, R.id.defaultDesTxt, "field 'defaultDesTxt'");
        // flagTxt is the last view bound; its matching null assignment is the last line of unbind,
        // and keeping the two orders aligned makes a missed field easy to spot.
        view = (View) finder.findRequiredView(source, R.id.flagTxt, "field 'flagTxt'");
        target.flagTxt = (TextView) finder.castView(view, R.id.flagTxt, "field 'flagTxt'");
    }

    /**
     * Clears every field bind set, in the same order, so the fragment holds no reference to the
     * old views once they are released; after this call the fields are null, and any code that
     * uses them must check for that or run only after the next bind.
     */
    @Override
    public void unbind(T target) {
        // Only the fragment's reference goes away here; nothing in this method stops the
        // RecyclerView itself or touches its adapter.
        target.xrvData = null;
        target.allMoneyTxt = null;
        target.sureTxt = null;
        target.toolbar = null;
        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvRightTxt = null;
        target.ivRight = null;
        target.rightImage = null;
        target.storeText = null;
        target.rentText = null;
        target.depositText = null;
        target.ll_root = null;
        target.ll_bottom = null;
        target.addressTxt = null;
        target.distanceTxt = null;
        target.pickTimeTxt = null;
        target.rl_pick_store = null;
        target.ll_pick_time = null;
        target.pickTimeImage = null;
        target.profileImage = null;
        target.rlSend = null;
        target.rlSince = null;
        target.addressLL = null;
        target.freightTxt = null;
        target.feeFreightTimeTxt = null;
        target.SendTxt = null;
        target.SinceTxt = null;
        target.taskTxt = null;
        target.scrollView = null;
        target.dayLeaseLL = null;
        target.loadingView = null;
        target.tvNoConnectTip = null;
        target.llNotNect = null;
        target.tvPageLoadTip = null;
        target.llPageLoadError = null;
        target.noDataIv = null;
        target.tvNoDataTip = null;
        target.tvNoDataMake = null;
        target.llNoData = null;
        target.rentLL = null;
        // rentView and freightView are nulled too even though bind stored them without a cast,
        // since the fragment holds them the same way as the other fields.
        target.rentView = null;
        target.freightLL = null;
        target.freightView = null;
        target.depositDesText = null;
        target.leasDayLL = null;
        target.leaseDayTxt = null;
        target.packetLL = null;
        target.packetMoneyTxt = null;
        target.consumeTxt = null;
        target.consumeLL = null;
        target.payMoneyDesTxt = null;
        target.depositLL = null;
        target.cosumeOpenMemberLL = null;
        target.walletLL = null;
        target.walletTxt = null;
        target.walletTips = null;
        target.walletCheckImage = null;
        target.boxLL = null;
        target.boxNameTxt = null;
        target.waySelectLL = null;
        target.selectFl = null;
        target.defaultDesTxt = null;
        target.flagTxt = null;
    }
}
