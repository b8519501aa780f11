/*
 * Shows what a returned order was charged for damage, per toy. Once the enter animation ends it
 * reads order_id from the arguments and GETs that order's damage endpoint. A response with code
 * 200 is parsed into damageBean, which fills a horizontal strip of toy covers, the
 * damaged-accessory list and footer for toy 0, and an explanation section. Tapping a cover
 * switches the list and totals to that toy's index; tapping an accessory or explanation image
 * opens ViewPagerActivity at that position. A failure shows one of two panels, and tapping either
 * refetches with isShow true; the loading view stops in onFinish whatever the outcome.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.ViewPagerActivity;
import com.lorvorix.kaka.adapter.DamageConvertAdapter;
import com.lorvorix.kaka.adapter.DamageListAdapter;
import com.lorvorix.kaka.adapter.ExplaintAdapter;
import com.lorvorix.kaka.bean.DamageBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.fragment_swipe_back.BaseBackFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.OnItemClickListener;
import com.lorvorix.kaka.view.MyLoadingView;

import indi.shengl.util.BaseCommon;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class DamageListBackFragment extends BaseBackFragment {
    @Bind(R.id.xrv_convert)
    RecyclerView xrvConvert;
    @Bind(R.id.xrv_list)
    RecyclerView xrvList;
    @Bind(R.id.damageTxt)
    TextView damageTxt;
    @Bind(R.id.damage_standard_text)
    TextView damage_standard_text;
    @Bind(R.id.explainTxt)
    TextView explainTxt;
    @Bind(R.id.explainRecycler)
    RecyclerView explainRecycler;
    @Bind(R.id.explainll)
    LinearLayout explainll;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.loadingView)
    MyLoadingView loadingView;
    @Bind(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;
    @Bind(R.id.ll_not_nect)
    LinearLayout llNotNect;
    @Bind(R.id.tv_page_load_tip)
    TextView tvPageLoadTip;
    @Bind(R.id.ll_page_load_error)
    LinearLayout llPageLoadError;
    @Bind(R.id.orginalTxt)
    TextView orginalTxt;
    @Bind(R.id.rl_diff)
    RelativeLayout rl_diff;
    @Bind(R.id.diffTxt)
    TextView diffTxt;
    /**
     * Set in onEnterAnimationEnd; the retry panels reuse it, so a retry asks for the same order.
     */
    int order_id;
    private DamageConvertAdapter convertAdapter;
    /**
     * The field shares its type's name, so within this class the bare name in an expression means
     * this field, while new DamageListAdapter(...) still names the class.
     */
    private DamageListAdapter DamageListAdapter;
    /**
     * Kept after each successful load because the cover click listener reads it later, when a toy
     * is tapped.
     */
    DamageBean damageBean;
    private ExplaintAdapter explaintAdapter;
    /**
     * Shared between creatImageUrl and the accessory click listener, and refilled in place, so the
     * viewer always gets the URLs of the toy currently listed.
     */
    private ArrayList<String> imageUrl=new ArrayList<>();

    /**
     * Callers must pass a bundle with an int "order_id": a null bundle leaves no arguments, and
     * onEnterAnimationEnd reads it through getArguments(). A missing key reads as 0.
     */
    public static DamageListBackFragment newInstance(Bundle bundle) {

        DamageListBackFragment fragment = new DamageListBackFragment();

        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_damage_list;
    }

    @Override
    public void initView(View view) {
        initToolbarNav(view);
        setTitle("损坏情况");
        // The spinner runs from view creation until the request's onFinish stops and hides it.
        loadingView.startAnimator();
    }

    @Override
    public void initListener() {
        llNotNect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the error panel and restart the spinner before refetching; onFinish hides
                // the spinner again. The retry passes isShow true, where the first load passes
                // false.
                llNotNect.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(true,order_id);
            }
        });
        llPageLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPageLoadError.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimator();
                getData(true,order_id);
            }
        });
        damage_standard_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts the event; opening the page is left to whichever subscriber handles
                // CommonEvenBus.
                EventBus.getDefault().post(new CommonEvenBus("WEB","https://api.toyrental.example/pages/4","损坏赔偿"));
            }
        });

    }
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The fetch starts only after the enter animation, and order_id is read at that point.
        order_id=getArguments().getInt("order_id");
        getData(false,order_id);
    }

    private void getData(boolean isShow,int id){
        MyRequestParams params=new MyRequestParams(_mActivity,this);
        // The order id is spliced into the path, e.g. id 57 requests .../return_order/57/damage.
        HttpRequest.get("https://api.toyrental.example/api/v1/return_order/"+id+"/damage",params,new MyJsonHttpRequestCallback(_mActivity,isShow){
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                // Only code 200 fills the views. Any other code shows neither error panel, leaving
                // only onFinish to hide the spinner.
                if(200==jsonObject.getInteger("code")) {
                    damageBean = JSONObject.parseObject(jsonObject.toJSONString(), DamageBean.class);
                    // Order matters: covers, then the accessory list for toy 0, then the footer,
                    // which also reads toy 0.
                    setConvertAdapter(damageBean);
                    setDamageListAdapter(damageBean,0);
                    setFootData(damageBean);
                    llRoot.setVisibility(View.VISIBLE);
                    llNotNect.setVisibility(View.GONE);
                    llPageLoadError.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Error code 1003 shows the no-connection panel, and every other failure shows the
                // generic load-error panel.
                if (errorCode == 1003) {
                    llNotNect.setVisibility(View.VISIBLE);
                } else {
                    llPageLoadError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Any exception from stopping or hiding the spinner is swallowed, so onFinish
                // itself never throws.
                try {
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Requires return_order_toy to be non-empty, since index 0 is read for the initial total and
     * diff.
     */
    private void setFootData(DamageBean data) {
        damageTxt.setText(data.getData().getReturn_order_toy().get(0).getCompensation_all()+"元");
        explainTxt.setText(data.getData().getSupplement_explain_content());
        setDiffTxt(data, 0);
        setFootAdapter(data);
    }

    /**
     * A non-numeric compensation_diff makes Float.parseFloat throw. A diff of "12.5" shows the
     * struck-through original and a diff row with "12.5元", while "0" or a negative value hides
     * both. A null data does nothing.
     */
    private void setDiffTxt(DamageBean data,int postion){
        if(data!=null) {
            if (Float.parseFloat(data.getData().getReturn_order_toy().get(postion).getCompensation_diff()) > 0) {
                orginalTxt.setVisibility(View.VISIBLE);
                // OR-ing the flag keeps the paint's existing flags, and setting it again on later
                // taps leaves it unchanged.
                orginalTxt.getPaint().setFlags(orginalTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                orginalTxt.setText(data.getData().getReturn_order_toy().get(postion).getCompensation_original() + "元");
                rl_diff.setVisibility(View.VISIBLE);
                diffTxt.setText(data.getData().getReturn_order_toy().get(postion).getCompensation_diff() + "元");
            } else {
                // INVISIBLE keeps the original-price slot's space in the layout, while the diff
                // row collapses with GONE.
                orginalTxt.setVisibility(View.INVISIBLE);
                rl_diff.setVisibility(View.GONE);
            }
        }
    }

    private void setFootAdapter(DamageBean damageBean) {
        // The section hides only when there are no images (null or empty list) and the text is
        // empty by BaseCommon.empty. Either one alone keeps it visible.
        if ((damageBean.getData().getSupplement_explain_images()==null||damageBean.getData().getSupplement_explain_images().size()<=0)&&BaseCommon.empty(damageBean.getData().getSupplement_explain_content())){
            explainll.setVisibility(View.GONE);
        }else {
            // The adapter is built only once, so a later successful load does not replace the
            // images shown.
            if (explaintAdapter == null) {
                explaintAdapter = new ExplaintAdapter(damageBean.getData().getSupplement_explain_images(), _mActivity);
                GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 4);
                explainRecycler.setLayoutManager(layoutManager);
                explaintAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void click(int postion, View view, int flag) {
                        // Copies the adapter's current data into a fresh list for the viewer,
                        // indexed by the tapped position.
                        ArrayList<String> imageUrl = new ArrayList<>();
                        imageUrl.addAll(explaintAdapter.getData());
                        ViewPagerActivity.startViewPagerActivity(_mActivity, imageUrl, postion);
                    }
                });
                explainRecycler.setAdapter(explaintAdapter);
            }
        }
    }

    /**
     * Built only on the first successful load; later loads keep the first cover list.
     */
    private void setConvertAdapter(DamageBean data) {
        if(convertAdapter==null) {
            convertAdapter = new DamageConvertAdapter(data.getData().getToys_cover(), _mActivity);
            HashMap<String, Integer> stringIntegerHashMap = new HashMap<>();
            stringIntegerHashMap.put("left_decoration", 24);
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
            xrvConvert.setLayoutManager(layoutManager);
            xrvConvert.setNestedScrollingEnabled(false);
            // The listener reads the field damageBean rather than data, so it uses the most
            // recently parsed response. The tapped cover position is used directly as the
            // return_order_toy index.
            convertAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int postion, View view, int flag) {
                    setDamageListAdapter(damageBean,postion);
                    damageTxt.setText(damageBean.getData().getReturn_order_toy().get(postion).getCompensation_all()+"元");
                    setDiffTxt(damageBean,postion);
                }
            });
            xrvConvert.setAdapter(convertAdapter);
        }
    }

    /**
     * Rebuilds the shared list with toy dex's accessory image URLs in list order, so the viewer's
     * index i matches row i. An empty accessory list leaves it empty.
     */
    private void creatImageUrl(DamageBean bean,int dex){
        imageUrl.clear();
        for (int i=0;i<bean.getData().getReturn_order_toy().get(dex).getDamage_accessories().size();i++){
            imageUrl.add(bean.getData().getReturn_order_toy().get(dex).getDamage_accessories().get(i).getImage_url());
        }
    }

    /**
     * The first call creates the adapter and layout manager. Later calls refill imageUrl and hand
     * the new accessories to setNewData. The listener keeps the same imageUrl object, so it sees
     * each refill.
     */
    private void setDamageListAdapter(DamageBean bean,int dex) {
        if(DamageListAdapter==null) {
            creatImageUrl(bean,dex);
            DamageListAdapter = new DamageListAdapter(_mActivity, bean.getData().getReturn_order_toy().get(dex).getDamage_accessories());
            LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
            DamageListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int postion, View view, int flag) {
                    ViewPagerActivity.startViewPagerActivity(_mActivity,imageUrl,postion);
                }
            });
            xrvList.setLayoutManager(layoutManager);
            xrvList.setNestedScrollingEnabled(false);
            xrvList.setAdapter(DamageListAdapter);
        }else {
            creatImageUrl(bean,dex);
            DamageListAdapter.setNewData(bean.getData().getReturn_order_toy().get(dex).getDamage_accessories());
        }
    }
}
