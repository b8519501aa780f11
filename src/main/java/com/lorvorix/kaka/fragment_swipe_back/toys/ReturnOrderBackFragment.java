/*
 * Shows the confirmation screen after a return has been booked. initView reads a ReturnBean stored
 * under "data" in the arguments and fills the bound views with the pickup point's name, address,
 * picture, deadline and tip. It also picks which rows are shown from the return method. It saves
 * the pickup address and order id in fields that the click handlers from initListener read later:
 * one opens the toy list for the order, one goes back to MainFragment and posts an event, and one
 * offers the installed map apps for navigation.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.PickAddressBean;
import com.lorvorix.kaka.bean.ReturnBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.popwindow.MapPopWindow;
import com.lorvorix.kaka.utils.Common;
import com.lorvorix.kaka.utils.Room;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ReturnOrderBackFragment extends BaseBackFragment {
    @Bind(R.id.sdv_pic)
    SimpleDraweeView sdvPic;
    @Bind(R.id.nameTxt)
    TextView nameTxt;
    @Bind(R.id.addressTxt)
    TextView addressTxt;
    @Bind(R.id.listTxt)
    TextView listTxt;
    @Bind(R.id.goHomeTxt)
    TextView goHomeTxt;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;
    @Bind(R.id.returnTimeTxt)
    TextView returnTimeTxt;
    @Bind(R.id.navigationTxt)
    TextView navigationTxt;
    @Bind(R.id.backTmeLL)
    LinearLayout backTmeLL;
    @Bind(R.id.navigationLL)
    LinearLayout navigationLL;
    @Bind(R.id.goHomeWayTxt)
    TextView goHomeWayTxt;
    @Bind(R.id.havaBackMoneyTxt)
    TextView havaBackMoneyTxt;
    @Bind(R.id.tipDesTxt)
    TextView tipDesTxt;
    /**
     * Assigned in initView from the ReturnBean; showMapList reads its longitude and latitude when
     * a map app is chosen.
     */
    PickAddressBean pickAddressBean;

    /**
     * Stays 0 when the fragment has no arguments, because initView assigns it only inside the
     * bundle check.
     */
    int order_id;

    /**
     * Arguments are attached only when non-null; without them initView skips all filling and the
     * views keep their layout defaults.
     */
    public static ReturnOrderBackFragment newInstance(Bundle args) {
        ReturnOrderBackFragment fragment = new ReturnOrderBackFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        // On EMUI the root layout gets the huawei_bg_color background in place of the one from the
        // layout.
        if (Room.isEmui()) {
            ll_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            ll_root.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }
        initToolbarNav(view);
        setTitle("预约归还成功");
        Bundle bundle = getArguments();
        if (bundle != null) {
            ReturnBean returnBean = (ReturnBean) bundle.getSerializable("data");
            // For home pickup the navigation and deadline rows and the tip line are hidden, and
            // goHomeWayTxt is shown instead; its text is set from getTip further down.
            if (returnBean.isGoHomeWay()) {
                navigationLL.setVisibility(View.GONE);
                backTmeLL.setVisibility(View.GONE);
                goHomeWayTxt.setVisibility(View.VISIBLE);
                tipDesTxt.setVisibility(View.GONE);
            } else {
                // pick_way 1 and 2 each set their own instruction text; any other value leaves
                // tipDesTxt with its text from the layout.
                if (returnBean.getPick_way() == 1) {
                    tipDesTxt.setText("前往门店交给工作人员即可归还");
                } else if (returnBean.getPick_way() == 2) {
                    tipDesTxt.setText("APP扫描自提柜二维码即可归还");
                }
            }
            // Any refundable amount above zero shows the notice; zero or less uses INVISIBLE,
            // which unlike GONE keeps the view's space in the layout.
            if (returnBean.getCanBackMoney() > 0) {
                havaBackMoneyTxt.setVisibility(View.VISIBLE);
            } else {
                havaBackMoneyTxt.setVisibility(View.INVISIBLE);
            }
            // Saved in fields because the click handlers set up in initListener run later and need
            // them.
            pickAddressBean = returnBean.getPickAddressBean();
            order_id = returnBean.getOrder_id();
            nameTxt.setText(pickAddressBean.getName());
            addressTxt.setText(pickAddressBean.getAddr());
            returnTimeTxt.setText(returnBean.getLast_return_time());
            goHomeWayTxt.setText(returnBean.getTip());
            Common.showPic(sdvPic, pickAddressBean.getImg());
        }
    }

    @Override
    public void initListener() {
        listTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order id saved by initView is passed to the toy list under the key
                // "order_id".
                bundle.putInt("order_id", order_id);
                startWithPop(ToyListBackFragment.newInstance(bundle));
            }
        });
        goHomeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainFragment and then posts CommonEvenBus("B") on the default
                // EventBus for its subscribers.
                popTo(MainFragment.class, false);
                EventBus.getDefault().post(new CommonEvenBus("B"));
            }
        });
        navigationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapList();
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_return_order_layout;
    }

    private void showMapList() {
        // hasMap gives one integer per map app it finds. An empty list shows a tip instead of the
        // popup; otherwise the chosen index goes to BaseCommon.openMap along with the pickup's
        // longitude and latitude.
        ArrayList<Integer> listInteger = Common.hasMap(_mActivity);
        if (listInteger.size() == 0) {
            BaseCommon.tip(_mActivity, "本机未检测到导航软件");
        } else {
            MapPopWindow mapPopWindow = new MapPopWindow(_mActivity, listInteger);
            mapPopWindow.setOnClickListener(new MapPopWindow.OnClickListener() {
                @Override
                public void onClick(int index) {
                    BaseCommon.openMap(_mActivity, pickAddressBean.getLng(), pickAddressBean.getLat(), index);
                }
            });
            // The popup is anchored to addressTxt.
            mapPopWindow.showPop(addressTxt);
        }
    }
}
