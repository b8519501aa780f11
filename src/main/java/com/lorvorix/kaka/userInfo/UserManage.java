/*
 * Keeps the signed-in user's profile in memory as a UserBean and mirrors it to the private
 * SharedPreferences file "user_info". The constructor loads every stored key once, and
 * saveUserInfo writes the same keys back, with the baby list stored as Gson JSON. Callers change
 * fields on userInfo and then call saveUserInfo, which is also how Logout clears storage before
 * posting its event. Search history sits under its own key as an underscore-joined string that the
 * save and logout paths never touch.
 */
package com.lorvorix.kaka.userInfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvorix.kaka.activity.MyApplication;
import com.lorvorix.kaka.bean.BabyBean;
import com.lorvorix.kaka.event.LogoutEvenBus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserManage
{
    public static String platform = "";
    public static String goodsId = "";
    public static String type = "";
    /**
     * The shared profile; Logout replaces this object, so code holding an earlier reference keeps
     * the previous user's data.
     */
    public UserBean userInfo = null;
    public String rongYunToken = "";
    private SharedPreferences userSp;

    private static UserManage userManage = null;
    Context ctx = MyApplication.getContext();

    /**
     * Reads storage at once, so a new instance reflects whatever was last committed; getUserManage
     * normally hands out the one shared instance.
     */
    public UserManage(Context ctx)
    {
        userSp = ctx.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userInfo = new UserBean();
        initUserInfo();
    }
    private void initUserInfo()
    {
        // Each read passes the fresh bean's current value as the default, so a key never saved
        // leaves the bean's initial value in place.
        userInfo.setUid(userSp.getString("id", userInfo.getUid()));
        userInfo.setToken(userSp.getString("token", userInfo.getToken()));
        userInfo.setLogin(userSp.getBoolean("isLogin", userInfo.getLogin()));
        userInfo.setFaceUrl(userSp.getString("faceUrl", userInfo.getFaceUrl()));
        userInfo.setName(userSp.getString("userName", userInfo.getName()));
        userInfo.setBabyInfo(userSp.getBoolean("isBabyInfo", userInfo.getBabyInfo()));
        userInfo.setPush_id(userSp.getString("push_id", userInfo.getPush_id()));
        userInfo.setWx_nick_name(userSp.getString("wx_nick_name", userInfo.getWx_nick_name()));
        userInfo.setTipPacket(userSp.getBoolean("is_tip_packet", userInfo.isTipPacket()));
        userInfo.setCartNum(userSp.getInt("cartNum", userInfo.getCartNum()));
        userInfo.setUnreadMessage(userSp.getInt("unRead", userInfo.getUnreadMessage()));
        userInfo.setMember(userSp.getBoolean("isMember", userInfo.isMember()));
        userInfo.setMemberName(userSp.getString("memberName", userInfo.getMemberName()));
        userInfo.setMemberIcon(userSp.getString("memberIcon", userInfo.getMemberIcon()));
        userInfo.setFree_deposit_rights(userSp.getInt("free_deposit_rights", userInfo.getFree_deposit_rights()));
        userInfo.setHava_free_deposit_right(userSp.getBoolean("hava_free_deposit_right", userInfo.isHava_free_deposit_right()));
        userInfo.setAreNotificationsEnabled(userSp.getBoolean("areNotificationsEnabled", userInfo.isAreNotificationsEnabled()));

        Gson gson = new Gson();
        // With no stored key the empty string parses to null, so the baby list is null rather than
        // empty until one has been saved.
        List<BabyBean> babyInfo = gson.fromJson(userSp.getString("baby_info", ""), new TypeToken<List<BabyBean>>(){}.getType());
        userInfo.setBabyInfoBean(babyInfo);
    }

    /**
     * Commits synchronously and overwrites each key. Only the fields listed here reach storage;
     * sex and type from setUserInfoCache and the coordinates set by GetLocationUtil stay in memory
     * only.
     */
    public void saveUserInfo()
    {
        SharedPreferences.Editor userEdit = userSp.edit();
        userEdit.putString("id", userInfo.getUid());
        userEdit.putString("token", userInfo.getToken());
        userEdit.putBoolean("isLogin", userInfo.getLogin());
        userEdit.putString("userName", userInfo.getName());
        userEdit.putString("faceUrl", userInfo.getFaceUrl());
        userEdit.putBoolean("isBabyInfo", userInfo.getBabyInfo());
        userEdit.putString("push_id", userInfo.getPush_id());
        userEdit.putString("wx_nick_name", userInfo.getWx_nick_name());
        userEdit.putBoolean("is_tip_packet", userInfo.isTipPacket());
        userEdit.putInt("cartNum", userInfo.getCartNum());
        userEdit.putInt("unRead", userInfo.getUnreadMessage());
        userEdit.putBoolean("isMember", userInfo.isMember());
        userEdit.putString("memberName", userInfo.getMemberName());
        userEdit.putString("memberIcon", userInfo.getMemberIcon());
        userEdit.putInt("free_deposit_rights", userInfo.getFree_deposit_rights());
        userEdit.putBoolean("hava_free_deposit_right", userInfo.isHava_free_deposit_right());
        userEdit.putBoolean("areNotificationsEnabled", userInfo.isAreNotificationsEnabled());

        List<BabyBean> babyInfo = userInfo.getBabyInfoBean();
        Gson gson = new Gson();
        // A null list is written as the JSON text "null", which Gson reads back as null.
        String babyJson = gson.toJson(babyInfo);
        userEdit.putString("baby_info", babyJson);
        userEdit.commit();
    }

    /**
     * Sets userId and accessToken in memory without saving; an exception is printed and swallowed,
     * and a field set before it keeps its new value.
     */
    public void JsonDBUser(JSONObject userJson)
    {
        try
        {
            userInfo.setUid(userJson.getString("userId"));
            userInfo.setToken(userJson.getString("accessToken"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Changes the bean in memory only; the int parameter hides the static type field, which stays
     * unchanged.
     */
    public void setUserInfoCache(JSONObject jsonObject, int type)
    {
        userInfo.setName(jsonObject.getString("nickname"));
        userInfo.setSex(jsonObject.getString("sex"));
        userInfo.setFaceUrl(jsonObject.getString("headimgurl"));
        userInfo.setType(type);
    }

    /**
     * Saving the fresh bean overwrites every profile key with defaults before subscribers get the
     * event; the search history key is left as it was.
     */
    public void Logout() {
        userInfo = new UserBean();
        saveUserInfo();
        EventBus.getDefault().post(new LogoutEvenBus());
    }


    public String getSearchText()
    {
        String search =  userSp.getString("search", "");
        return search;
    }

    /**
     * Puts text first and keeps at most nine older entries, removing any copy of text among them.
     * Example: old "b_a_c" plus "a" gives "a_b_c". Entries are split on "_", so a term containing
     * one comes back as separate entries.
     */
    public String addSearchText(String text)
    {
        String old = getSearchText();
        String newText = text;
        if(old.length() > 0)
        {
            String[] texts = old.split("_");
            int length = texts.length;
            if(length > 9)
            {
                length = 9;
            }
            for(int i=0;i<length;i++)
            {
                if(!text.equals(texts[i]))
                {
                    newText += "_"+texts[i];
                }
            }
        }

        SharedPreferences.Editor userEdit = userSp.edit();
        userEdit.putString("search", newText);
        userEdit.commit();
        return newText;
    }

    /**
     * Keeps order and drops every entry equal to text: "b_a_c" minus "a" gives "b_c", and removing
     * the only entry stores "".
     */
    public String removeSearchText(String text)
    {
        String old = getSearchText();
        String newText = "";
        if(old.length() > 0)
        {
            String[] texts = old.split("_");
            for(int i=0;i<texts.length;i++)
            {
                if(!text.equals(texts[i]))
                {
                    if(newText.length() > 0)
                    {
                        newText += "_"+texts[i];
                    }else{
                        newText = texts[i];
                    }
                }
            }
        }

        SharedPreferences.Editor userEdit = userSp.edit();
        userEdit.putString("search", newText);
        userEdit.commit();
        return newText;
    }

    /**
     * Creates the shared instance on the first call; later calls return it and ignore ctx.
     */
    public static UserManage getUserManage(Context ctx)
    {
        if(userManage == null)
        {
            userManage = new UserManage(ctx);
        }
        return userManage;
    }
}
