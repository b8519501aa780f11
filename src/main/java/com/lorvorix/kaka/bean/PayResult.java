/*
 * Holds one DataBean with pick_way, picked_at, battery and the pick-up point, each stored as set
 * with no checks. Its nested PickAddressDetailBean shares a simple name with the ones in
 * OrderDetailBean and PickInfoBean but has a different field set (box_sn here, no mobile). The
 * three are therefore distinct types, and an import picks exactly one.
 */
package com.lorvorix.kaka.bean;

/**
 * Lease result shown after payment; not the Alipay result wrapper in utils.
 */
public class PayResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int code, so a missing value reads as 0.
         */
        private int pick_way;
        private String picked_at;
        /**
         * battery is a String, not a number, so any numeric comparison needs parsing first; it is
         * null when absent.
         */
        private String battery;
        private PickAddressDetailBean pick_address;

        public int getPick_way() {
            return pick_way;
        }

        public void setPick_way(int pick_way) {
            this.pick_way = pick_way;
        }

        public String getPicked_at() {
            return picked_at;
        }

        public void setPicked_at(String picked_at) {
            this.picked_at = picked_at;
        }

        public String getBattery() {
            return battery;
        }

        public void setBattery(String battery) {
            this.battery = battery;
        }

        public PickAddressDetailBean getPick_address() {
            return pick_address;
        }

        public void setPick_address(PickAddressDetailBean pick_address) {
            this.pick_address = pick_address;
        }

        public static class PickAddressDetailBean {

            private String name;
            private String address;
            private String cover;
            /**
             * box_sn appears only on this one of the pick-address nested types in these files, so
             * code that reads it needs this exact nested type.
             */
            private String box_sn;
            /**
             * lat and lng are Strings; a parse such as Double.parseDouble throws on null or
             * non-numeric text.
             */
            private String lat;
            private String lng;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getBox_sn() {
                return box_sn;
            }

            public void setBox_sn(String box_sn) {
                this.box_sn = box_sn;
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
    }
}
