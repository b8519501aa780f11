/*
 * Mutable holder for one payment request: the delivery date and range, the chosen packet and lease
 * length, the region ids, receiver contact and address, member card, pickup choices, pay way,
 * store, a result key and a wallet flag. Every accessor reads or writes exactly one field with no
 * checks or conversion, so whatever a caller sets is what a later reader gets. Being Serializable,
 * the whole object, all fields included, can be written out with Java serialization.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read back.
 */
public class PayBean implements Serializable{

    /**
     * The three delivery values are plain strings; nothing here parses them or checks their format
     * or their order.
     */
    private String deliver_date;
    private String deliver_from;
    private String deliver_to;
    private int packet_id;
    private int lease_day;
    /**
     * Region ids are held as strings, unlike the int ids below, so leading zeros or non-numeric
     * codes pass through unchanged.
     */
    private String province_id;
    private String city_id;
    private String county_id;
    private String receiver;
    private String address;
    private String mobile;
    private int member_card_id;
    private int pick_way;
    /**
     * Starts at -1 rather than the int default 0, so a bean whose pickup address was never chosen
     * reads -1; a test for no selection must check -1, not 0.
     */
    private int select_pick_address_id = -1;
    private int select_pick_time_type;
    private int pay_way;
    private int store_id;
    private String result_key;
    /**
     * An int rather than a boolean, so any value can be stored; left unset it reads 0.
     */
    private int use_wallet;

    public int getUse_wallet() {
        return use_wallet;
    }

    public void setUse_wallet(int use_wallet) {
        this.use_wallet = use_wallet;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public String getDeliver_from() {
        return deliver_from;
    }

    public void setDeliver_from(String deliver_from) {
        this.deliver_from = deliver_from;
    }

    public String getDeliver_to() {
        return deliver_to;
    }

    public void setDeliver_to(String deliver_to) {
        this.deliver_to = deliver_to;
    }

    public int getPacket_id() {
        return packet_id;
    }

    public void setPacket_id(int packet_id) {
        this.packet_id = packet_id;
    }

    public int getLease_day() {
        return lease_day;
    }

    public void setLease_day(int lease_day) {
        this.lease_day = lease_day;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCounty_id() {
        return county_id;
    }

    public void setCounty_id(String county_id) {
        this.county_id = county_id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMember_card_id() {
        return member_card_id;
    }

    public void setMember_card_id(int member_card_id) {
        this.member_card_id = member_card_id;
    }

    public int getPick_way() {
        return pick_way;
    }

    public void setPick_way(int pick_way) {
        this.pick_way = pick_way;
    }

    public int getSelect_pick_address_id() {
        return select_pick_address_id;
    }

    public void setSelect_pick_address_id(int select_pick_address_id) {
        this.select_pick_address_id = select_pick_address_id;
    }

    public int getSelect_pick_time_type() {
        return select_pick_time_type;
    }

    public void setSelect_pick_time_type(int select_pick_time_type) {
        this.select_pick_time_type = select_pick_time_type;
    }

    public int getPay_way() {
        return pay_way;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getResult_key() {
        return result_key;
    }

    public void setResult_key(String result_key) {
        this.result_key = result_key;
    }
}
