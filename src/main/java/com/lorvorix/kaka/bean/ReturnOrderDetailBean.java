/*
 * Holds the return-order detail reply as a tree of plain getter/setter beans. The outer object
 * wraps one DataBean, which carries the order's codes, times and money fields, a StoreBean for the
 * store, and a list of ReturnOrderToysBean rows, one per returned toy. No member does more than
 * store or return a field. Callers therefore read the tree top-down and must check each level for
 * null, because nothing here fills in defaults for object or String fields.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class ReturnOrderDetailBean {

    /**
     * Null until setData is called, and every other value sits below it, so getData() must be
     * checked before any field is read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One return order. Its int fields start at 0 when never set, which looks the same as a real
     * code of 0; its String, object and list fields start at null.
     */
    public static class DataBean {

        private int id;
        /**
         * status, pick_way, damage_status and compensation_pay_status are raw int codes. Nothing
         * here maps them to meanings, so any check against their values lives with the caller.
         */
        private int status;
        private int pick_way;
        private int damage_status;
        private int compensation_pay_status;
        /**
         * The order number is kept as text, so any leading zeros or letters survive unchanged.
         */
        private String order_sn;
        /**
         * created_at and end_at are stored exactly as received. Nothing parses them, so comparing,
         * sorting or formatting them is left to the caller, and either may be null.
         */
        private String created_at;
        private String end_at;
        /**
         * Every amount from here through price_deposit_total is a String, not a number. To add or
         * compare amounts a caller must parse them, and a null or non-numeric value makes that
         * parse fail. No field here is a computed total of the others.
         */
        private String discount_total;
        private String price_deposit_back;
        private String freight;
        private String damage_price_total;
        private String price_rent_cumulative;
        private String service_price;
        private String price_deposit_total;
        /**
         * toll_member_service_price_time is also kept as a String, with no format enforced.
         */
        private String toll_member_service_price_time;
        /**
         * Null when the reply has no store object; its fields, including lat and lng, are all
         * Strings.
         */
        private StoreBean store;
        /**
         * Stored and returned by reference, not copied, so edits made through
         * getReturn_order_toys() change this bean's list. It is null, not empty, when never set.
         */
        private List<ReturnOrderToysBean> return_order_toys;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getDamage_status() {
            return damage_status;
        }

        public void setDamage_status(int damage_status) {
            this.damage_status = damage_status;
        }

        public int getCompensation_pay_status() {
            return compensation_pay_status;
        }

        public void setCompensation_pay_status(int compensation_pay_status) {
            this.compensation_pay_status = compensation_pay_status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getDiscount_total() {
            return discount_total;
        }

        public void setDiscount_total(String discount_total) {
            this.discount_total = discount_total;
        }

        public String getPrice_deposit_back() {
            return price_deposit_back;
        }

        public void setPrice_deposit_back(String price_deposit_back) {
            this.price_deposit_back = price_deposit_back;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getDamage_price_total() {
            return damage_price_total;
        }

        public void setDamage_price_total(String damage_price_total) {
            this.damage_price_total = damage_price_total;
        }

        public String getPrice_rent_cumulative() {
            return price_rent_cumulative;
        }

        public void setPrice_rent_cumulative(String price_rent_cumulative) {
            this.price_rent_cumulative = price_rent_cumulative;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getPrice_deposit_total() {
            return price_deposit_total;
        }

        public void setPrice_deposit_total(String price_deposit_total) {
            this.price_deposit_total = price_deposit_total;
        }

        public String getToll_member_service_price_time() {
            return toll_member_service_price_time;
        }

        public void setToll_member_service_price_time(String toll_member_service_price_time) {
            this.toll_member_service_price_time = toll_member_service_price_time;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        /**
         * Returns the stored list itself; a loop over it must first handle null.
         */
        public List<ReturnOrderToysBean> getReturn_order_toys() {
            return return_order_toys;
        }

        public void setReturn_order_toys(List<ReturnOrderToysBean> return_order_toys) {
            this.return_order_toys = return_order_toys;
        }

        /**
         * The store tied to this return. All six fields are text and are stored with no checks.
         */
        public static class StoreBean {

            private String store_name;
            private String store_address;
            private String store_mobile;
            private String store_img;
            /**
             * lat and lng are text, so turning them into coordinates means parsing both, and
             * either may be null or empty.
             */
            private String lat;
            private String lng;

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }

            public String getStore_mobile() {
                return store_mobile;
            }

            public void setStore_mobile(String store_mobile) {
                this.store_mobile = store_mobile;
            }

            public String getStore_img() {
                return store_img;
            }

            public void setStore_img(String store_img) {
                this.store_img = store_img;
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

        /**
         * One returned toy. toy_id and lease_type are ints that read 0 when unset; name, cover and
         * package_size are text, and the four price fields are Strings like the order's amounts.
         */
        public static class ReturnOrderToysBean {

            private int toy_id;
            private int lease_type;
            private String name;
            private String cover;
            private String package_size;
            /**
             * deposit, compensation, deposit_original and toy_rent_total must be parsed before any
             * sum over the toy list; nothing here keeps them consistent with the order-level
             * totals.
             */
            private String deposit;
            private String compensation;
            private String deposit_original;
            private String toy_rent_total;

            public int getToy_id() {
                return toy_id;
            }

            public void setToy_id(int toy_id) {
                this.toy_id = toy_id;
            }

            public int getLease_type() {
                return lease_type;
            }

            public void setLease_type(int lease_type) {
                this.lease_type = lease_type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPackage_size() {
                return package_size;
            }

            public void setPackage_size(String package_size) {
                this.package_size = package_size;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getCompensation() {
                return compensation;
            }

            public void setCompensation(String compensation) {
                this.compensation = compensation;
            }

            public String getDeposit_original() {
                return deposit_original;
            }

            public void setDeposit_original(String deposit_original) {
                this.deposit_original = deposit_original;
            }

            public String getToy_rent_total() {
                return toy_rent_total;
            }

            public void setToy_rent_total(String toy_rent_total) {
                this.toy_rent_total = toy_rent_total;
            }
        }
    }
}
