package com.lorvorix.kaka;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorvorix.kaka";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "guanfang";
    public static final String address_url = "https://address.toyrental.example";
    public static final String coupons_url = "https://coupons.toyrental.example";
    public static final String normal_url = "https://api.toyrental.example";
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "1.7.0";
}
