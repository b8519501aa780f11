/*
 * Plain holder of the signed-in user's fields. Fields are private; most have a getter and setter,
 * while sex, type, need_baby_info and defaultAddress can only be set. A new instance starts with
 * empty strings, false and 0, and the baby list and default address start null.
 */
package com.lorvorix.kaka.userInfo;

import com.lorvorix.kaka.bean.AddressBean;
import com.lorvorix.kaka.bean.BabyBean;

import java.util.List;

/**
 * The signed-in user, held by UserManage. A fresh bean holds the defaults that UserManage falls
 * back to for keys not yet saved: "" for text, false and 0.
 */
public class UserBean {

    private String uid = "";
    /**
     * MyRequestParams sends it as a Bearer header only while login is true and the token is not
     * empty.
     */
    private String token = "";
    private boolean login = false;
    /**
     * MyDataBackFragment sets it after a nickname change and then saves through UserManage.
     */
    private String name = "";
    /**
     * Set from the URL the server returns after an avatar upload.
     */
    private String faceUrl = "";
    /**
     * A flag, kept apart from the babyInfoBean list below.
     */
    private boolean babyInfo = false;
    private String push_id = "";
    private String wx_nick_name = "";
    private boolean tipPacket = false;
    /**
     * Counts start at 0 and are plain ints, with no range check in this class.
     */
    private int cartNum = 0;
    private int unreadMessage = 0;
    private boolean member = false;
    private String memberName = "";
    private String memberIcon = "";
    private int free_deposit_rights = 0;
    private boolean hava_free_deposit_right = false;
    private boolean areNotificationsEnabled = false;
    /**
     * Null until a baby list has been loaded or saved.
     */
    private List<BabyBean> babyInfoBean;
    /**
     * Kept in memory only; UserManage does not save it.
     */
    private String sex = "";
    /**
     * Kept in memory only; UserManage does not save it.
     */
    private int type = 0;
    /**
     * Last known position, as text; empty until located.
     */
    private String latitude = "";
    /**
     * Stored as text like latitude, and empty until set.
     */
    private String longitude = "";
    /**
     * WeChat openid of the user being bound to a phone number.
     */
    private String openid = "";
    /**
     * From the login response; not saved.
     */
    private int need_baby_info = 0;
    /**
     * Kept in memory only.
     */
    private AddressBean.DataBean defaultAddress;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * Any string is accepted; MyRequestParams treats an empty one as no token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public boolean getLogin() {
        return login;
    }

    /**
     * Setting this false stops the Authorization header on requests built afterwards, even while a
     * token is still held.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public boolean getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(boolean babyInfo) {
        this.babyInfo = babyInfo;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getWx_nick_name() {
        return wx_nick_name;
    }

    public void setWx_nick_name(String wx_nick_name) {
        this.wx_nick_name = wx_nick_name;
    }

    public boolean isTipPacket() {
        return tipPacket;
    }

    public void setTipPacket(boolean tipPacket) {
        this.tipPacket = tipPacket;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public int getUnreadMessage() {
        return unreadMessage;
    }

    public void setUnreadMessage(int unreadMessage) {
        this.unreadMessage = unreadMessage;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberIcon() {
        return memberIcon;
    }

    public void setMemberIcon(String memberIcon) {
        this.memberIcon = memberIcon;
    }

    public int getFree_deposit_rights() {
        return free_deposit_rights;
    }

    public void setFree_deposit_rights(int free_deposit_rights) {
        this.free_deposit_rights = free_deposit_rights;
    }

    public boolean isHava_free_deposit_right() {
        return hava_free_deposit_right;
    }

    public void setHava_free_deposit_right(boolean hava_free_deposit_right) {
        this.hava_free_deposit_right = hava_free_deposit_right;
    }

    public boolean isAreNotificationsEnabled() {
        return areNotificationsEnabled;
    }

    public void setAreNotificationsEnabled(boolean areNotificationsEnabled) {
        this.areNotificationsEnabled = areNotificationsEnabled;
    }

    public List<BabyBean> getBabyInfoBean() {
        return babyInfoBean;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here; null is accepted.
     */
    public void setBabyInfoBean(List<BabyBean> babyInfoBean) {
        this.babyInfoBean = babyInfoBean;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * No parsing or check: the text is stored as given.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNeed_baby_info(int need_baby_info) {
        this.need_baby_info = need_baby_info;
    }

    /**
     * Only assigns the field; the bean keeps the given object, and null clears the address.
     */
    public void saveDefaultAddress(AddressBean.DataBean address) {
        this.defaultAddress = address;
    }
}
