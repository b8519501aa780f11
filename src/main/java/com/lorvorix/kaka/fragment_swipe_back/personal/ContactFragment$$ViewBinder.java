/*
 * Finds each view the contact screen needs in a source object and stores it, cast to its declared
 * type, in the matching field of a ContactFragment. unbind later clears those same fields.
 * ButterKnife calls bind with a Finder that knows how to search the source. Each lookup uses a
 * resource id, and the quoted field description appears in the error raised when a view is missing
 * or has the wrong type.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.view.MyLoadingView;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every pair of lines: each pair first finds the raw View, then casts it into a
    // field, so no value carries over from one pair to the next.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source. A
    // layout missing any of these twenty ids therefore stops binding at that view, and the fields
    // after it stay unset.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_txt, "field 'tvRightTxt'");
    target.tvRightTxt = finder.castView(view, R.id.tv_right_txt, "field 'tvRightTxt'");
    // castView casts to the field's declared type, which here is a Button despite the iv_ prefix.
    // The widget in the layout must really be a Button, or binding throws.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage'");
    target.rightImage = finder.castView(view, R.id.rightImage, "field 'rightImage'");
    view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'llToolbar'");
    target.llToolbar = finder.castView(view, R.id.ll_toolbar, "field 'llToolbar'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
    target.tvNoConnectTip = finder.castView(view, R.id.tv_no_connect_tip, "field 'tvNoConnectTip'");
    view = finder.findRequiredView(source, R.id.ll_not_nect, "field 'llNotNect'");
    target.llNotNect = finder.castView(view, R.id.ll_not_nect, "field 'llNotNect'");
    view = finder.findRequiredView(source, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
    target.tvPageLoadTip = finder.castView(view, R.id.tv_page_load_tip, "field 'tvPageLoadTip'");
    view = finder.findRequiredView(source, R.id.ll_page_load_error, "field 'llPageLoadError'");
    target.llPageLoadError = finder.castView(view, R.id.ll_page_load_error, "field 'llPageLoadError'");
    view = finder.findRequiredView(source, R.id.no_data_iv, "field 'noDataIv'");
    target.noDataIv = finder.castView(view, R.id.no_data_iv, "field 'noDataIv'");
    view = finder.findRequiredView(source, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    target.tvNoDataTip = finder.castView(view, R.id.tv_no_data_tip, "field 'tvNoDataTip'");
    view = finder.findRequiredView(source, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    target.tvNoDataMake = finder.castView(view, R.id.tv_no_data_make, "field 'tvNoDataMake'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.phoneTxt, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.phoneTxt, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.wechatTxt, "field 'wechatTxt'");
    target.wechatTxt = finder.castView(view, R.id.wechatTxt, "field 'wechatTxt'");
    view = finder.findRequiredView(source, R.id.gongzhongTxt, "field 'gongzhongTxt'");
    target.gongzhongTxt = finder.castView(view, R.id.gongzhongTxt, "field 'gongzhongTxt'");
    view = finder.findRequiredView(source, R.id.douyinTxt, "field 'douyinTxt'");
    target.douyinTxt = finder.castView(view, R.id.douyinTxt, "field 'douyinTxt'");
  }

  /**
   * Every field set in bind goes back to null here. A field added to bind must be cleared here as
   * well, or the fragment keeps a reference to a view from a torn-down layout.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvRightTxt = null;
    target.iv_right = null;
    target.rightImage = null;
    target.llToolbar = null;
    target.loadingView = null;
    target.tvNoConnectTip = null;
    target.llNotNect = null;
    target.tvPageLoadTip = null;
    target.llPageLoadError = null;
    target.noDataIv = null;
    target.tvNoDataTip = null;
    target.tvNoDataMake = null;
    target.llNoData = null;
    target.phoneTxt = null;
    target.wechatTxt = null;
    target.gongzhongTxt = null;
    target.douyinTxt = null;
  }
}
