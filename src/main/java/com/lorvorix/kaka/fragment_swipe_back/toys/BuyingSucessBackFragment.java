/*
 * Shows the purchase-success screen: up to three cover images of the bought toys with a
 * total-count caption, plus two text links back to the main screen. initView reads the purchase
 * from the fragment arguments and lays out the covers. initListener then wires the clicks: the
 * links return to MainFragment while posting an event, and the images open the full cover list in
 * an image pager.
 */
package com.lorvorix.kaka.fragment_swipe_back.toys;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.bean.BuyingSucessBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment.home.MainFragment;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.utils.Common;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class BuyingSucessBackFragment extends BaseBackFragment {

    @Bind(R.id.oneSdv)
    SimpleDraweeView oneSdv;
    @Bind(R.id.twoSdv)
    SimpleDraweeView twoSdv;
    @Bind(R.id.threeSdv)
    SimpleDraweeView threeSdv;
    @Bind(R.id.myBoysTxt)
    TextView myBoysTxt;
    @Bind(R.id.goHomeTxt)
    TextView goHomeTxt;
    @Bind(R.id.fl_two)
    FrameLayout fl_two;
    @Bind(R.id.fl_three)
    FrameLayout fl_three;
    @Bind(R.id.oneNumDesTxt)
    TextView oneNumDesTxt;
    @Bind(R.id.twoNumDesTxt)
    TextView twoNumDesTxt;
    @Bind(R.id.threeNumDesTxt)
    TextView threeNumDesTxt;
    /**
     * Purchase read in initView. The image click handlers read its cover list at click time, so it
     * must be set before any click arrives.
     */
    BuyingSucessBean bean;

    /**
     * initView reads a BuyingSucessBean under the key "buy_sucess" from the arguments, so callers
     * need to pass a bundle carrying it. A null bundle is simply not attached.
     */
    public static BuyingSucessBackFragment newInstance(Bundle bundle) {
        BuyingSucessBackFragment fragment = new BuyingSucessBackFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("购买成功");
        bean = (BuyingSucessBean) getArguments().getSerializable("buy_sucess");
        initConvert(bean);
    }

    /**
     * Picks a layout from the number of covers: only the first slot, the two-image frame, or the
     * three-image frame. It puts the count caption under the last image shown and hides the
     * captions before it. For 2 covers and num 4, the images load into oneSdv and twoSdv,
     * oneNumDesTxt is hidden, and twoNumDesTxt reads 共4件玩具.
     */
    private void initConvert(BuyingSucessBean data) {
        switch (data.getConvers().size()) {
            case 1:
                Common.showPic(oneSdv, data.getConvers().get(0));
                oneNumDesTxt.setText("共" + data.getNum() + "件玩具");
                break;
            case 2:
                fl_two.setVisibility(View.VISIBLE);
                Common.showPic(oneSdv, data.getConvers().get(0));
                Common.showPic(twoSdv, data.getConvers().get(1));
                oneNumDesTxt.setVisibility(View.GONE);
                twoNumDesTxt.setText("共" + data.getNum() + "件玩具");
                break;
            case 3:
                fl_three.setVisibility(View.VISIBLE);
                Common.showPic(oneSdv, data.getConvers().get(0));
                Common.showPic(twoSdv, data.getConvers().get(1));
                Common.showPic(threeSdv, data.getConvers().get(2));
                oneNumDesTxt.setVisibility(View.GONE);
                twoNumDesTxt.setVisibility(View.GONE);
                threeNumDesTxt.setText("共" + data.getNum() + "件玩具");
                break;
            // Sizes other than 1 to 3 reuse the three-image layout, so 5 covers show only the
            // first three while the caption still gives the full num.
            default:
                fl_three.setVisibility(View.VISIBLE);
                Common.showPic(oneSdv, data.getConvers().get(0));
                Common.showPic(twoSdv, data.getConvers().get(1));
                Common.showPic(threeSdv, data.getConvers().get(2));
                oneNumDesTxt.setVisibility(View.GONE);
                twoNumDesTxt.setVisibility(View.GONE);
                threeNumDesTxt.setText("共" + data.getNum() + "件玩具");
                break;
        }
    }

    @Override
    public void initListener() {
        // Both text links pop back to MainFragment and then post a CommonEvenBus event. Only the
        // event's code differs, "C" here and "B" below, for whichever subscriber handles it.
        myBoysTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTo(MainFragment.class, false);
                EventBus.getDefault().post(new CommonEvenBus("C"));
            }
        });
        goHomeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTo(MainFragment.class, false);
                EventBus.getDefault().post(new CommonEvenBus("B"));
            }
        });
        // Each cover click copies all covers into a fresh list and opens the pager at that image's
        // index (0, 1 or 2), so the viewer starts on the tapped image and can swipe to the others.
        oneSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imageUrl = new ArrayList<String>();
                imageUrl.addAll(bean.getConvers());
                ViewPagerActivity.startViewPagerActivity(_mActivity, imageUrl, 0);
            }
        });
         twoSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imageUrl = new ArrayList<String>();
                imageUrl.addAll(bean.getConvers());
                ViewPagerActivity.startViewPagerActivity(_mActivity, imageUrl, 1);
            }
        });
        threeSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imageUrl = new ArrayList<String>();
                imageUrl.addAll(bean.getConvers());
                ViewPagerActivity.startViewPagerActivity(_mActivity, imageUrl, 2);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_buying_sucess_layout;
    }

}
