/*
 * Holds the pick-up state of one order. It has a status and pick_way code, a pick_up_code and
 * picked_at String, a DeviceBean with coordinates, a pick-up point, and a StockProgressBean list
 * of status-and-title steps. The types only store values, and nothing ties the outer status to the
 * steps' statuses. The nested PickAddressDetailBean here has name, address, mobile and cover but
 * no coordinates, so in this type the only coordinates sit on device.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class PickInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int status;
        private int pick_way;
        /**
         * pick_up_code is a String, so leading zeros such as in "0042" are kept as written.
         */
        private String pick_up_code;
        private String picked_at;
        /**
         * device and pick_address are nested objects that are null when unset, so calling
         * getDevice().getLat() without a check throws NullPointerException.
         */
        private DeviceBean device;
        private PickAddressDetailBean pick_address;
        /**
         * Kept in the order it was set, with no sorting applied, so iteration follows that order.
         */
        private List<StockProgressBean> stock_progress;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPick_way() {
            return pick_way;
        }

        public void setPick_way(int pick_way) {
            this.pick_way = pick_way;
        }

        public String getPick_up_code() {
            return pick_up_code;
        }

        public void setPick_up_code(String pick_up_code) {
            this.pick_up_code = pick_up_code;
        }

        public String getPicked_at() {
            return picked_at;
        }

        public void setPicked_at(String picked_at) {
            this.picked_at = picked_at;
        }

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        public PickAddressDetailBean getPick_address() {
            return pick_address;
        }

        public void setPick_address(PickAddressDetailBean pick_address) {
            this.pick_address = pick_address;
        }

        public List<StockProgressBean> getStock_progress() {
            return stock_progress;
        }

        public void setStock_progress(List<StockProgressBean> stock_progress) {
            this.stock_progress = stock_progress;
        }

        public static class DeviceBean {

            /**
             * Coordinates are Strings: Double.parseDouble("31.2") gives 31.2, but null or
             * non-numeric text throws.
             */
            private String lat;
            private String lng;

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

        public static class PickAddressDetailBean {

            private String name;
            private String address;
            private String mobile;
            private String cover;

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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }

        public static class StockProgressBean {

            /**
             * A step's status is its own int, separate from the outer DataBean status, though both
             * read 0 when absent.
             */
            private int status;
            private String title;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
