package com.lorvorix.kaka.network;

import android.content.Context;

import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.RequestParams;

import com.lorvorix.kaka.userInfo.UserManage;

import indi.shengl.util.BaseCommon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Parameters of every request the app makes. A logged-in user's token goes along as the header
 * "Authorization: Bearer <token>", so no caller adds it by hand.
 */
public class MyRequestParams extends RequestParams {

    /** The string parts in the order they were added, kept for md5Sign. */
    private final List<String[]> signParts = new ArrayList<>();

    public MyRequestParams(Context ctx, HttpCycleContext cycleContext) {
        super(cycleContext);
        UserManage userManage = UserManage.getUserManage(ctx);
        if (userManage.userInfo.getLogin() && !BaseCommon.empty(userManage.userInfo.getToken())) {
            addHeader("Authorization", "Bearer " + userManage.userInfo.getToken());
        }
    }

    /**
     * The int, long, float, double and boolean forms of the base class pass through this one, so
     * every part except files is seen here.
     */
    @Override
    public void addFormDataPart(String key, String value) {
        super.addFormDataPart(key, value);
        signParts.add(new String[]{key, value == null ? "" : value});
    }

    /**
     * Adds the part "sign": the lower-case hex MD5 of the parts added so far, sorted by key and
     * joined as k=v with "&" (UTF-8). With no parts it is the MD5 of the empty string. Call it
     * after the last addFormDataPart.
     */
    public void md5Sign() {
        List<String[]> parts = new ArrayList<>(signParts);
        Collections.sort(parts, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return a[0].compareTo(b[0]);
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String[] part : parts) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(part[0]).append('=').append(part[1]);
        }
        addFormDataPart("sign", md5(sb.toString()));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
