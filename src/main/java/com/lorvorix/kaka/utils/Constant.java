/*
 * Holds app-wide constants: int request codes, int and String values for stock states and data
 * sources, string keys, and short page codes. Several ints repeat, so a receiver cannot tell those
 * requests apart by code alone.
 */
package com.lorvorix.kaka.utils;

public class Constant
{
    public static final String HOME_PAGE = "B"; //首页
    public static final String PERSONAL_PAGE = "G"; // 个人中心
    public static final String ORDERBY = "orderby"; //数据排序
    public static final String GOOD_DETAIL = "good_detail"; // 商品或玩具详情
    public static final String NEW_PHONE = "new_phone"; //换绑新手机
    public static final String OLD_PHONE = "old_phone"; //绑定旧手机
    public static final int LOCATION_REQUEST = 4; //GPS服务请求
    /**
     * Same value as LOCATION_REQUEST; GetLocationUtil uses it as the request code both for its
     * permission request and for the app-settings screen.
     */
    public static final int PICK_WAY_SEND = 4; //取货方式（机器人配送）
    public static final int CAMERA_REQUEST = 3; //摄像头请求
    public static final int READ_STOREAGE = 6; //读取存储请求
    public static final int WEI_PAY = 17; //微信支付
    public static final int PACKETSELECT = 819; //选择红包
    public static final int SELECT_ADDRESS = 1092; //选择地址
    /**
     * Shares the value 3 with CAMERA_REQUEST.
     */
    public static final int SHOW_CABINET = 3; // 展示靠近柜
    public static final int TOY_CABINET = 2; //玩具靠近柜
    public static final int STORE = 1; //门店
    public static final int OPEN_LEASE_ORDER = 0; //开启租赁订单
    public static final int ADD_ADDRESS = 1365; //添加地址
    public static final int LEAS_ORDER = 546; // 继续开启租赁订单

    /**
     * GetLocationUtil.openGPS picks one of these five codes from its page_type: 1 gives 5, 2 gives
     * 7, 3 gives 9, 4 gives 10, and anything else gives 8. The value 10 also equals
     * MessageRecieveManager.IMAGE_CAPTURE.
     */
    public static final int gps_isopen = 8; //开启定位服务及其他location请求选项
    public static final int gps_isopen_detail = 5;
    public static final int gps_isopen_shopping = 9;
    public static final int gps_isopen_second_shopping = 10;
    public static final int gps_isopen_return = 7;

    public static final int CHANGE_NICK_NAME_CODE = 273; //修改昵称请求码
    public static final int OPEN_NOTIFICATION = 1911; //打开通知请求码
    public static final int REFUND_DEPOSIT_SUCESS = 2457; //免押金成功请求码
    public static final int OPEN_FREE_DEPOSIT_RIGHT = 2184; //  开通免押权益请求码
    /**
     * The int request code; the String page code with a similar name is OPEN_MEMBER_String.
     */
    public static final int OPEN_MEMBER = 1638; //开通会员
    public static final int REQUEST_CODE = 14; //定义库存状态会话码
    public static final int inventory_status = 0;
    public static final int can_appointment = 112;
    public static final int Stocking = 113;
    public static final int can_take_way = 114;
    public static final int taken_away = 115;
    public static final int be_returned = 211;
    public static final int purchase = 311;
    public static final String item_buy = "ITEM_BUY"; //赋值给库存状态可购买
    /**
     * Holds "ITEM_AFTER_PLAY", while item_after_play holds lowercase "item_after_play", so
     * comparing a value against one of them never matches the other.
     */
    public static final String item_age = "ITEM_AFTER_PLAY"; //赋值给库存状态玩过
    public static final String item_playing = "ITEM_PLAYING"; // 赋值给库存状态播放
    public static final String item_after_play = "item_after_play"; // 赋值给玩完
    public static final String item_can_take_way = "ITEM_CAN_TAKE_WAY"; //赋值给取货方式
    public static final String lease_sure_info = "LEASE_SURE_INFO"; //赋值给租赁界面找类型

    public static final String SHARE_IMAGE = "share_image";//分享横图
    public static final String GOOD_IMAGE = "good_image";//首页或门店或靠近柜图
    public static final String TOY_ID = "toy_id";// 标签
    public static final String BABY_ID = "baby_id";//宝宝id
    public static final String TOY_EXPLAIN = "toy_explain";//玩具说明
    /**
     * Short source tags, one per place data is taken from.
     */
    public static final String from_zsg = "zsg"; //从展示柜获取数据
    public static final String from_toys = "toys"; //从靠近柜获取数据
    public static final String from_md = "md"; //从门店获取数据
    public static final String from_limit = "limit"; //从VIP或限时折扣获取数据
    public static final String from_cart = "cart"; //从购物车界面获取数据
    public static final String CHANGE_NICK_NAME = "change_nick_name"; //改变昵称参数
    public static final String SEARCH_HISTORY = "search_history"; //获取搜索历史
    public static final String RETURN_ORDER = "return_order"; //归还后留在当前界面标记
    /**
     * Same text as the SharedPreferences key UserManage uses for the stored baby list.
     */
    public static final String BABY_INFO = "baby_info"; //获取用户宝宝信息
    public static final String BIND_PHONE_SECRET = "bind_phone_secret"; //绑定新手机校验密钥
    public static final String BUY_SUCESS = "buy_sucess"; //购买成功
    public static final String PICK_INFO = "pick_info"; //链接地址配送
    public static final String KEYWORD_SEARCH = "keyword_search"; //关键字搜索
    public static final String PAY = "pay"; //支付宝支付
    public static final String CATEGORYID = "categoryid"; // 获取分类id
    public static final String LIMIT_DISCOUNT = "LIMIT_DISCOUNT";//本周限时折扣

    /**
     * Page codes are short strings; several start with the letter of PERSONAL_PAGE (G) or
     * HOME_PAGE (B), for example MY_LEASE "G02-01" extends MY_ORDER "G02".
     */
    public static final String MESSAGE_LIST = "F"; //消息界面
    public static final String MY_TOY = "C"; //我的玩具
    public static final String LOGIN_PAGE = "H-01"; //登录界面
    public static final String SHOPPING_CART = "E"; //购物车
    public static final String SEE_ALL = "C04"; //查看全部
    public static final String MY_WALLET = "G12"; //我的钱包页面
    public static final String MY_LEASE = "G02-01"; //我的租赁页面
    public static final String MY_ORDER = "G02"; //我的订单页面
    public static final String MY_RETURN = "G03"; //我的归还页面
    public static final String RETURN_DETAIL = "G03-01"; //归还详情页面
    public static final String MY_BUYING = "G04"; //我的购买页面
    public static final String MY_DATA = "G-01"; //个人资料
    public static final String MY_ADDRESS = "G01-05"; // 我的地址
    public static final String COMMON_PROBLEM = "G05";//常见问题
    public static final String INVITE_FRIENDS = "G09"; // 邀请好友
    public static final String OPEN_MEMBER_String = "G10-01"; // 开通会员
    public static final String OPEN_MEMBER_SHOW = "G10"; // 开通会员个人中心入口
    public static final String RECHARGE_RECORDS = "G10-04"; // 充值记录
    public static final String ACTIVITY = "B04"; //活动界面
    public static final String FREE_DEPOSIT = "G11"; // 免押金
    public static final String FIXED_DEPOSIT = "G11-02"; // 固定押金
    public static final String LEASE_SUCESS = "E01-01"; //租赁成功
    public static final String SEARCH_RESULT = "B01-01"; // 搜索结果
    public static final String ADD_BABY = "H-02";  // 添加宝宝信息
    public static final String OPEN_MEMBER_SUCESS = "G10-01-01"; // 开通会员成功
}
