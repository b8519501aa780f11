/*
 * Holds one pick-up point as flat fields: int id, type and usable codes, plus name, addr, img,
 * distance and coordinates as Strings. Every field is an int or a String, so default Java
 * serialization of an instance needs no extra handling.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * Pick-up or return point. Serializable: it is held by ReturnBean, LeaseInfoBean and ReturnToyBean.
 */
public class PickAddressBean implements Serializable {

    private int id;
    /**
     * type and usable are ints read as set; a missing value is 0, which cannot be told apart from
     * a code of 0.
     */
    private int type;
    private int usable;
    private String name;
    private String addr;
    private String img;
    /**
     * distance is a String, so sorting points by it needs parsing: text order puts "10" before
     * "9".
     */
    private String distance;
    private String lat;
    private String lng;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
