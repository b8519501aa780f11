/*
 * Shows the signed-in user's personal tab: header with name, avatar, child entries and membership
 * badge, order-count badges, and a list of rows that open other screens. The views are injected by
 * PersonalFragment$$ViewBinder, and most display data comes from the cached userManage.userInfo.
 * Three GET requests refresh membership, coupon count and order counts, and their success
 * callbacks write straight into the views; the membership request also updates and saves the
 * cache. The fragment is registered on the default EventBus from onCreate to onDestroy. Login,
 * profile, coupon and unread-message events redraw the matching parts, and some clicks post
 * CommonEvenBus events instead of opening a screen.
 */
package com.lorvorix.kaka.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.finalteam.okhttpfinal.HttpRequest;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.event.CommonEvenBus;
import com.lorvorix.kaka.event.LoginHavaBabyEvent;
import com.lorvorix.kaka.event.MessageUnReadCountEvent;
import com.lorvorix.kaka.event.PacketTipEvent;
import com.lorvorix.kaka.event.PersonalDataChangeEvent;
import com.lorvorix.kaka.event.RefreshPersonEvent;
import com.lorvorix.kaka.event.UserPacketChangeEvent;
import com.lorvorix.kaka.event.getNewUserPacketEvent;
import com.lorvorix.kaka.fragment.BaseFragment;
import com.lorvorix.kaka.fragment_swipe_back.goods.CommonProblemBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.ContactFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FeedBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.FixedDepositBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MemberListBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDataBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyDiscountFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.MyOrderBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.OpenMemberBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.SettingBackFragment;
import com.lorvorix.kaka.fragment_swipe_back.personal.WalletFragment;
import com.lorvorix.kaka.network.MyJsonHttpRequestCallback;
import com.lorvorix.kaka.network.MyRequestParams;
import com.lorvorix.kaka.utils.DisplayUtil;
import com.lorvorix.kaka.utils.GlideCircleTransform;
import com.lorvorix.kaka.utils.Room;
import com.lorvorix.kaka.view.MyLinearLayout;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseFragment {

    @Bind(R.id.userNameTxt)
    TextView userNameTxt;
    @Bind(R.id.my_order)
    MyLinearLayout my_order;
    @Bind(R.id.my_discount)
    MyLinearLayout my_discount;
    @Bind(R.id.my_wallet)
    MyLinearLayout my_wallet;
    @Bind(R.id.my_friends)
    MyLinearLayout my_friends;
    @Bind(R.id.comm_problem)
    MyLinearLayout commProblem;
    @Bind(R.id.feed_back)
    MyLinearLayout feedBack;
    @Bind(R.id.contact)
    MyLinearLayout contact;
    @Bind(R.id.my_setting)
    MyLinearLayout mySetting;
    @Bind(R.id.ll_baby)
    LinearLayout ll_baby;
    @Bind(R.id.headImage)
    ImageView headImage;
    @Bind(R.id.ll_message)
    RelativeLayout ll_message;
    @Bind(R.id.message_image)
    ImageView message_image;
    /**
     * These three views are only recoloured in initView on EMUI devices; nothing else in this
     * class reads them.
     */
    @Bind(R.id.twoView)
    View twoView;
    @Bind(R.id.threeView)
    View threeView;
    @Bind(R.id.fourView)
    View fourView;
    @Bind(R.id.info_ll)
    LinearLayout info_ll;
    @Bind(R.id.memberFlagUImage)
    ImageView memberFlagUImage;
    @Bind(R.id.memberLL)
    LinearLayout memberLL;
    @Bind(R.id.memberNameTxt)
    TextView memberNameTxt;
    @Bind(R.id.llMember)
    LinearLayout llMember;
    @Bind(R.id.my_free_deposit)
    MyLinearLayout my_free_deposit;
    @Bind(R.id.free_deposit_view)
    View free_deposit_view;
    /**
     * Each count TextView sits inside the FrameLayout declared after it. getOrderFlag fills the
     * counts, and initListener attaches clicks to the containers.
     */
    @Bind(R.id.pick_num)
    TextView pickNum;
    @Bind(R.id.fl_pick)
    FrameLayout flPick;
    @Bind(R.id.return_num)
    TextView returnNum;
    @Bind(R.id.fl_return)
    FrameLayout flReturn;
    @Bind(R.id.pay_num)
    TextView payNum;
    @Bind(R.id.fl_pay)
    FrameLayout flPay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    /**
     * Takes no arguments, so the fragment reads nothing from a Bundle.
     */
    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        return fragment;
    }

    /**
     * Posts PacketTipEvent to tell other subscribers this screen was entered, then loads the
     * avatar from the cached face URL.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // 通知进入了个人界面
        EventBus.getDefault().post(new PacketTipEvent());
        getBitmap();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached unread count decides the message dot. Zero or less hides it with INVISIBLE,
        // which keeps its space, and any positive count shows it; a value of 3, for example, makes
        // it visible.
        if (Integer.valueOf(userManage.userInfo.getUnreadMessage())<=0)
            message_image.setVisibility(View.INVISIBLE);
        else message_image.setVisibility(View.VISIBLE);
    }


    // 延时加载内容
    @Override
    protected void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The coupon count is requested only after the enter animation ends, so the network
        // callback does not update my_discount mid-transition.
        getCouponsNum();
    }

    /**
     * Redraws the badge from the cached member flag only, using a fixed label. getMemberStatue, by
     * contrast, shows the server-supplied member name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshView(RefreshPersonEvent event) {
        if (userManage.userInfo.isMember()) {
            memberNameTxt.setText("咔咔会员");
            memberFlagUImage.setImageResource(R.mipmap.vip_sucess);
            memberLL.setBackgroundResource(R.drawable.member_sucess_shape);
        } else {
            memberNameTxt.setText("开通会员");
            memberFlagUImage.setImageResource(R.mipmap.vip_no);
            memberLL.setBackgroundResource(R.drawable.member_failed_shape);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 按会员状态刷新显示
        if (userManage.userInfo.isMember()) {
            memberNameTxt.setText("咔咔会员");
            memberFlagUImage.setImageResource(R.mipmap.vip_sucess);
            memberLL.setBackgroundResource(R.drawable.member_sucess_shape);
        } else {
            memberNameTxt.setText("开通会员");
            memberFlagUImage.setImageResource(R.mipmap.vip_no);
            memberLL.setBackgroundResource(R.drawable.member_failed_shape);
        }

        if (userManage.userInfo.getLogin()) {
            userNameTxt.setText(userManage.userInfo.getName());
            getBitmap();
            // The tab may be created after the login's LoginHavaBabyEvent, so the status is asked
            // for here too.
            getMemberStatue();
        }

        // 获取我的订单里面的订单标识
        getOrderFlag();
    }

    /**
     * Requests membership and, only when the reply's code is 200, copies status, name, icon and
     * free_deposit_rights into the cached user info, saves it, then redraws the badge. A
     * data.status of 0 means not a member and any other value means member; for example, status 2
     * gives isMember() true. Any other code leaves the cache and views untouched.
     */
    private void getMemberStatue() {
        MyRequestParams urlOp = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://api.service.example/api/v1/user/member", urlOp, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    boolean status;
                    if (jsonObject.getJSONObject("data").getInteger("status") == 0) {
                        status = false;
                    } else status = true;

                    userManage.userInfo.setMember(status);
                    userManage.userInfo.setMemberName(jsonObject.getJSONObject("data").getString("name"));
                    userManage.userInfo.setMemberIcon(jsonObject.getJSONObject("data").getString("icon"));
                    userManage.userInfo.setFree_deposit_rights(jsonObject.getJSONObject("data").
                            getInteger("free_deposit_rights"));
                    // Saving before the views change keeps the stored user info in step with what
                    // the badge then shows.
                    userManage.saveUserInfo();

                    if (userManage.userInfo.isMember()) {
                        memberNameTxt.setText(userManage.userInfo.getMemberName());
                        memberFlagUImage.setImageResource(R.mipmap.vip_sucess);
                        memberLL.setBackgroundResource(R.drawable.member_sucess_shape);
                    } else {
                        memberNameTxt.setText("开通会员");
                        memberFlagUImage.setImageResource(R.mipmap.vip_no);
                        memberLL.setBackgroundResource(R.drawable.member_failed_shape);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // On EMUI devices the three spacer views get a separate background colour; elsewhere they
        // keep the layout's colour.
        if (Room.isEmui()) {
            twoView.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            threeView.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
            fourView.setBackgroundColor(_mActivity.getResources().getColor(R.color.huawei_bg_color));
        }

        // 我的订单
        my_order.setLeftImage(R.mipmap.my_discount);
        // Each row is configured with the same four calls: image, label, setshow(R.id.desTxt),
        // hideLeftImage(true). Only my_friends gets a fixed description here; my_discount's
        // description is filled later by getCouponsNum.
        my_order.setLeftTxt("我的订单");
        my_order.setshow(R.id.desTxt);
        my_order.hideLeftImage(true);

        // 我的钱包
        my_wallet.setLeftImage(R.mipmap.my_deposit);
        my_wallet.setLeftTxt("我的钱包");
        my_wallet.setshow(R.id.desTxt);
        my_wallet.hideLeftImage(true);

        // 我的优惠
        my_discount.setLeftImage(R.mipmap.my_discount);
        my_discount.setLeftTxt("我的优惠");
        my_discount.setshow(R.id.desTxt);
        my_discount.hideLeftImage(true);

        // 邀请好友
        my_friends.setLeftImage(R.mipmap.my_invitation);
        my_friends.setLeftTxt("邀请好友");
        my_friends.setshow(R.id.desTxt);
        my_friends.setDesTxt("20元红包不限量哟!", _mActivity.getResources().getColor(R.color.t03), 0);
        my_friends.hideLeftImage(true);

        // 固定押金
        my_free_deposit.setLeftImage(R.mipmap.my_deposit);
        my_free_deposit.setLeftTxt("固定押金");
        my_free_deposit.setshow(R.id.desTxt);
        my_free_deposit.hideLeftImage(true);

        // 常见问题
        commProblem.setLeftImage(R.mipmap.my_problem);
        commProblem.setLeftTxt("常见问题");
        commProblem.setshow(R.id.desTxt);
        commProblem.hideLeftImage(true);

        // 意见反馈
        feedBack.setLeftImage(R.mipmap.my_opinion);
        feedBack.setLeftTxt("意见反馈");
        feedBack.setshow(R.id.desTxt);
        feedBack.hideLeftImage(true);

        // 联系我们
        contact.setLeftImage(R.mipmap.my_opinion);
        contact.setLeftTxt("联系我们");
        contact.setshow(R.id.desTxt);
        contact.hideLeftImage(true);

        // 设置
        mySetting.setLeftImage(R.mipmap.my_set_up);
        mySetting.setLeftTxt("设置");
        mySetting.setshow(R.id.desTxt);
        mySetting.hideLeftImage(true);

        // A logged-in user gets the header from the cache. Otherwise CommonEvenBus("H-01") is
        // posted and left to whichever subscriber handles that code.
        if (userManage.userInfo.getLogin()) {
            userNameTxt.setText(userManage.userInfo.getName());
            showBabyNmae();
            getBitmap();
        } else {
            EventBus.getDefault().post(new CommonEvenBus("H-01"));

        }
    }

    @Override
    public boolean textColorBlack() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void babyInfoChange(LoginHavaBabyEvent event) {
        userNameTxt.setText(userManage.userInfo.getName());
        showBabyNmae();
        getBitmap();

        // 请求网络，查看会员状态
        getMemberStatue();
        // 更新最新的优惠券信息
        getCouponsNum();
    }

    // 个人头像
    private void getBitmap() {
        // Loads the cached face URL into headImage, cropped by GlideCircleTransform, using the
        // application context rather than the fragment.
        Glide.with(MyApplication.getContext()).load(userManage.userInfo.getFaceUrl())
                .transform(new GlideCircleTransform(MyApplication.getContext())).into(headImage);
    }

    // 显示宝宝信息
    private void showBabyNmae() {
        // Rebuilds the child list from the cache. Existing children are removed first, so repeated
        // calls from initView, login and profile events do not stack duplicates. A null list
        // leaves the row empty.
        List<BabyBean> babyInfo = userManage.userInfo.getBabyInfoBean();
        if (ll_baby != null && ll_baby.getChildCount() > 0) {
            ll_baby.removeAllViews();
        }
        if (babyInfo!=null){
            for (int i = 0; i < babyInfo.size(); i++) {
                View view = View.inflate(_mActivity, R.layout.baby_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 10 dp left margin is converted to pixels for the current screen density
                // before being used as a layout parameter.
                params.leftMargin = DisplayUtil.dip2px(_mActivity, 10);
                params.gravity = Gravity.CENTER;
                view.setLayoutParams(params);
                TextView babyName = (TextView) view.findViewById(R.id.babyNameTxt);
                ImageView babySexImage = (ImageView) view.findViewById(R.id.babySexImage);
                babyName.setText(babyInfo.get(i).getName());
                // Sex code 1 shows the boy icon; every other value, including 0, shows the girl
                // icon.
                if (babyInfo.get(i).getSex() == 1) {
                    babySexImage.setImageResource(R.mipmap.my_boy);
                } else babySexImage.setImageResource(R.mipmap.my_girl);
                ll_baby.addView(view);
            }
        }
    }

    // 获取优惠券数量
    private void getCouponsNum() {
        // On success, the integer in data is shown on my_discount as that number followed by a
        // fixed suffix; for example, 4 yields "4个可用". Any exception while reading or setting it is
        // swallowed, so the previous text stays.
        MyRequestParams urlOp = new MyRequestParams(_mActivity, this);
        HttpRequest.get("https://coupons.service.example/api/v1/coupons/enable_num", urlOp, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                try {
                    Integer num = jsonObject.getInteger("data");
                    my_discount.setDesTxt(num + "个可用");
                } catch (Exception ignored) {

                }
            }
        });
    }

    // 获取订单标识
    private void getOrderFlag() {
        MyRequestParams urlOp = new MyRequestParams(_mActivity, this);
        // Reads three counts from data when code is 200. Each count is always written into its
        // badge, but the badge is visible only above zero and otherwise INVISIBLE, which keeps its
        // space. For example, pickup_count 2 with return_count 0 shows "2" on pick and hides the
        // return badge.
        HttpRequest.get("https://api.service.example/api/v1/orders/flag", urlOp, new MyJsonHttpRequestCallback(_mActivity, false) {
            @Override
            protected void onSuccess(Headers headers, JSONObject jsonObject) {
                super.onSuccess(headers, jsonObject);
                int code = jsonObject.getInteger("code");
                if (code == 200) {
                    int pickup_count = jsonObject.getJSONObject("data").getInteger("pickup_count");
                    int return_count = jsonObject.getJSONObject("data").getInteger("return_count");
                    int compensation_count = jsonObject.getJSONObject("data").getInteger("compensation_count");

                    pickNum.setText(""+pickup_count);
                    returnNum.setText(""+return_count);
                    payNum.setText(""+compensation_count);

                    if (pickup_count > 0) {
                        pickNum.setVisibility(View.VISIBLE);
                    } else {
                        pickNum.setVisibility(View.INVISIBLE);
                    }

                    if (return_count > 0) {
                        returnNum.setVisibility(View.VISIBLE);
                    } else {
                        returnNum.setVisibility(View.INVISIBLE);
                    }

                    if (compensation_count > 0) {
                        payNum.setVisibility(View.VISIBLE);
                    } else {
                        payNum.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    // 领取红包成功以后，更新优惠券数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPacketSucess(getNewUserPacketEvent event) {
        // The coupon count is refetched only when the packet claim succeeded; a failed claim
        // leaves the shown count as it was.
        if (event.isSucess()) {
            getCouponsNum();
        }
    }

    // 优惠券变化以后更新数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void packetChange(UserPacketChangeEvent event) {
        // Any change to the user's packets refetches the count, whatever the event carries.
        getCouponsNum();
    }

    // 监听
    @Override
    public void initListener() {
        // 我的订单
        my_order.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                // Passing null opens the order list without a page argument, unlike the three
                // badge containers below, which pass page 1, 2 or 3.
                _mActivity.start(MyOrderBackFragment.newInstance(null));
            }
        });

        // 我的优惠
        my_discount.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(MyDiscountFragment.newInstance(null));
            }
        });

        // 邀请好友 ==>去邀请好友的网页
        my_friends.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                // Instead of starting a fragment, this posts a CommonEvenBus event. Its op is
                // "WEB", the invite page address is carried in the order_id field, setHavaShow is
                // false, and the source page code is "G09", for another subscriber to act on.
                CommonEvenBus evenBus = new CommonEvenBus();
                evenBus.setOrder_id("https://api.service.example/app/user/invite");
                evenBus.setHavaShow(false);
                evenBus.setForm_page("G09");
                evenBus.setOp("WEB");
                EventBus.getDefault().post(evenBus);
            }
        });

        // 常见问题
        commProblem.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(CommonProblemBackFragment.newInstance(null));
            }
        });

        // 意见反馈
        feedBack.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(FeedBackFragment.newInstance());
            }
        });

        // 联系我们
        contact.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(ContactFragment.newInstance(null));
            }
        });

        // 设置
        mySetting.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(SettingBackFragment.newInstance());
            }
        });

        // 信息
        ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the message area posts CommonEvenBus("F") rather than opening a screen
                // from here.
                EventBus.getDefault().post(new CommonEvenBus("F"));
            }
        });

        // 个人资料
        info_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.start(new MyDataBackFragment());
            }
        });

        // 会员开通
        llMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is chosen from the cached member flag at click time: members go to
                // the member list, and others go to the page for opening a membership.
                if (userManage.userInfo.isMember())
                    _mActivity.start(new MemberListBackFragment());
                else
                    _mActivity.start(new OpenMemberBackFragment());
            }
        });

        // 固定押金
        my_free_deposit.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(FixedDepositBackFragment.newInstance(null));
            }
        });

        // 我的钱包
        my_wallet.setOnItemClickListener(new MyLinearLayout.onClickListener() {
            @Override
            public void onSucess(int id) {
                _mActivity.start(WalletFragment.newInstance(null));
            }
        });

        // 待取货订单
        flPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle InfoBundle = new Bundle();
                // The page values 1, 2 and 3 are sent by the pick, return and pay containers
                // respectively, so each opens the order list on its own section.
                InfoBundle.putInt("page", 1);
                _mActivity.start(MyOrderBackFragment.newInstance(InfoBundle));
            }
        });

        // 待归还订单
        flReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle InfoBundle = new Bundle();
                InfoBundle.putInt("page", 2);
                _mActivity.start(MyOrderBackFragment.newInstance(InfoBundle));
            }
        });

        // 待赔付订单
        flPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle InfoBundle = new Bundle();
                InfoBundle.putInt("page", 3);
                _mActivity.start(MyOrderBackFragment.newInstance(InfoBundle));
            }
        });
    }

    @Override
    protected int setTitleBar() {
        // Gives the base class the id of the top bar view inside R.layout.fragment_personal.
        return R.id.ll_top;
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_personal;
    }

    // 个人资料改变了，刷新头部内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoChange(PersonalDataChangeEvent event) {
        // Only flags 1, 2 and 3 redraw the header; any other flag is ignored. If the user is no
        // longer logged in, the same "H-01" event as in initView is posted instead.
        if (event.getFlag() == 1 || event.getFlag() == 2 || event.getFlag() == 3) {
            if (userManage.userInfo.getLogin()) {
                userNameTxt.setText(userManage.userInfo.getName());
                showBabyNmae();
                getBitmap();
            } else
                EventBus.getDefault().post(new CommonEvenBus("H-01"));
        }
    }

    // 根据未读消息数量显示提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unReadNum(MessageUnReadCountEvent event) {
        // Same rule as onResume, but driven by the count carried in the event rather than the
        // cached value.
        if (event.getNum()<=0)
            message_image.setVisibility(View.INVISIBLE);
        else message_image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate; without it the default EventBus would keep a
        // reference to this fragment after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
