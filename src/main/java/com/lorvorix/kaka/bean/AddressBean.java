/*
 * Holds an address-list response whose data field carries the saved addresses as DataBean entries.
 * The getters and setters only store and return the fields.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Receiving address list of the user.
 */
public class AddressBean {

    /**
     * Null until set, for example when a response carried no data field.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes made through it reach this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One saved receiving address. Serializable: it is passed in a Bundle and sits inside the
     * Serializable LeaseInfoBean and ReturnToyBean trees. isDefault is the string "true" or "false".
     */
    public static class DataBean implements Serializable {

        /**
         * Addresses carry an int id, while the region ids below are strings kept beside the names
         * shown to the user.
         */
        private int addressid;
        private String provinceid;
        private String cityid;
        private String countyid;
        private String province;
        private String city;
        private String county;
        private String address;
        private String receiver;
        private String mobile;
        private int freight_free;
        /**
         * Being a String, it is null when absent; comparing with "true".equals avoids
         * dereferencing null.
         */
        private String isDefault;

        /**
         * addressid reads 0 when never set, since it is a primitive int.
         */
        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCountyid() {
            return countyid;
        }

        public void setCountyid(String countyid) {
            this.countyid = countyid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * freight_free is a primitive and reads 0 when unset, unlike the String fields, which read
         * null.
         */
        public int getFreight_free() {
            return freight_free;
        }

        public void setFreight_free(int freight_free) {
            this.freight_free = freight_free;
        }

        public String getIsDefault() {
            return isDefault;
        }

        /**
         * Stores the text as given, with no check that it is "true" or "false".
         */
        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }
    }
}
