/*
 * Models a response with a numeric code, a message and a DataBeanX payload. The payload gathers
 * rent, deposit, freight and service totals, wallet figures, the default pick way and address,
 * lists of pickup addresses, stores, delivery time types and user addresses, and one DataBean per
 * toy with its lease and deposit values. Nearly all amounts are strings, so any arithmetic must
 * parse them first; the accessors do no conversion or checks. The payload and its nested types
 * implement Serializable, while the outer class does not.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested classes implement Serializable; passing an instance of this outer class to
 * ObjectOutputStream.writeObject throws NotSerializableException, so serialize the payload alone.
 */
public class ReturnToyBean {

    private DataBeanX data;
    /**
     * code and message are stored raw; nothing here decides which code values mean success.
     */
    private int code;
    private String message;


    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance; a non-static
     * inner class would carry a reference to the outer object, which is not serializable.
     */
    public static class DataBeanX implements Serializable {

        /**
         * Money totals are strings kept exactly as set; they must be parsed before any arithmetic,
         * and an unset total reads null.
         */
        private String deposit_total;
        private String real_rent_total;
        private String rent_total;
        private String free_freight_times;
        private String freight;
        private String freight_original;//原来的邮费
        /**
         * Left unset it reads 0, not the -1 that ReturnBean.pick_way starts with.
         */
        private int default_pick_way;//默认取货方式
        /**
         * Held as a String, unlike PayBean's int select_pick_address_id, so copying it there needs
         * a parse, which throws NumberFormatException on null or non-numeric text.
         */
        private String default_pick_address_id;//默认取货地点
        private String toll_member_service_price_time;
        private String service_price;//服务费
        private String expiry_rent_total;
        /**
         * An int count, while free_freight_times above is a string; the two are stored separately
         * and nothing keeps them in step.
         */
        private int return_order_freight_free_num;
        private String wallet;
        private String wallet_tips;
        /**
         * Same int type as PayBean.use_wallet, so the value can be copied across without
         * conversion.
         */
        private int use_wallet;
        private String pay_money;
        /**
         * All list fields start null, not empty, so readers must null-check before iterating.
         * Serializing a DataBeanX also writes these lists, so at that point each list and every
         * element in it must be serializable, or writeObject throws NotSerializableException.
         */
        private List<PickAddressBean> pick_address;
        private List<DataBean> data;
        private List<StoresBean> stores;
        //允许配送的时间段
        private List<DeliverTimeBean> deliver_time_type;
        private List<AddressBean.DataBean> user_address;//归还玩具允许用户选择的地址

        public String getExpiry_rent_total() {
            return expiry_rent_total;
        }

        public void setExpiry_rent_total(String expiry_rent_total) {
            this.expiry_rent_total = expiry_rent_total;
        }

        public void setUse_wallet(int use_wallet) {
            this.use_wallet = use_wallet;
        }

        public int getUse_wallet() {
            return use_wallet;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet_tips(String wallet_tips) {
            this.wallet_tips = wallet_tips;
        }

        public String getWallet_tips() {
            return wallet_tips;
        }

        public void setUser_address(List<AddressBean.DataBean> user_address) {
            this.user_address = user_address;
        }

        public List<AddressBean.DataBean> getUser_address() {
            return user_address;
        }

        public void setDeliver_time_type(List<DeliverTimeBean> deliver_time_type) {
            this.deliver_time_type = deliver_time_type;
        }

        public List<DeliverTimeBean> getDeliver_time_type() {
            return deliver_time_type;
        }

        public int getDefault_pick_way() {
            return default_pick_way;
        }

        public void setDefault_pick_way(int default_pick_way) {
            this.default_pick_way = default_pick_way;
        }

        public String getDefault_pick_address_id() {
            return default_pick_address_id;
        }

        public void setDefault_pick_address_id(String default_pick_address_id) {
            this.default_pick_address_id = default_pick_address_id;
        }

        public String getToll_member_service_price_time() {
            return toll_member_service_price_time;
        }

        public void setToll_member_service_price_time(String toll_member_service_price_time) {
            this.toll_member_service_price_time = toll_member_service_price_time;
        }

        public String getFreight_original() {
            return freight_original;
        }

        public void setFreight_original(String freight_original) {
            this.freight_original = freight_original;
        }

        public List<PickAddressBean> getPick_address() {
            return pick_address;
        }

        public int getReturn_order_freight_free_num() {
            return return_order_freight_free_num;
        }

        public void setReturn_order_freight_free_num(int return_order_freight_free_num) {
            this.return_order_freight_free_num = return_order_freight_free_num;
        }

        public String getService_price() {
            return service_price;
        }

        public void setService_price(String service_price) {
            this.service_price = service_price;
        }

        public String getFree_freight_times() {
            return free_freight_times;
        }

        public void setFree_freight_times(String free_freight_times) {
            this.free_freight_times = free_freight_times;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setPick_address(List<PickAddressBean> pick_address) {
            this.pick_address = pick_address;
        }

        public String getDeposit_total() {
            return deposit_total;
        }

        public void setDeposit_total(String deposit_total) {
            this.deposit_total = deposit_total;
        }

        public String getReal_rent_total() {
            return real_rent_total;
        }

        public void setReal_rent_total(String real_rent_total) {
            this.real_rent_total = real_rent_total;
        }

        public String getRent_total() {
            return rent_total;
        }

        public void setRent_total(String rent_total) {
            this.rent_total = rent_total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        public void setStores(List<StoresBean> stores) {
            this.stores = stores;
        }

        /**
         * Serializable so it can be written out as part of the stores list; its int id has the
         * same type as PayBean.store_id.
         */
        public static class StoresBean implements Serializable {

            private int id;
            private String store_address;
            private String store_img;
            private String store_mobile;
            private String store_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }

            public String getStore_img() {
                return store_img;
            }

            public void setStore_img(String store_img) {
                this.store_img = store_img;
            }

            public String getStore_mobile() {
                return store_mobile;
            }

            public void setStore_mobile(String store_mobile) {
                this.store_mobile = store_mobile;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }
        }

        /**
         * One entry of the payload's data list, one per toy; amounts are strings and day counts
         * are ints.
         */
        public static class DataBean implements Serializable {
            private int choose_lease_day;
            private String title;
            private String expiry_day;
            private String expiry_rent;
            private String deposit_original;
            /**
             * Starts at -1 instead of 0, so an entry whose lease type was never set reads -1
             * rather than looking like type 0.
             */
            private int lease_type = -1;//可租赁期类型
            private String package_size;//礼包尺寸
            private String cover;
            /**
             * days_of_lease, have_lease_day and choose_lease_day are independent ints; nothing
             * here checks that one stays within another or that any is positive.
             */
            private int days_of_lease;
            private String deposit;
            private int have_lease_day;
            /**
             * id and toy_id are separate ints; setting one never changes the other, unlike
             * ToysBean, where setId also fills toys_id.
             */
            private int id;
            private int toy_id;
            /**
             * Per-toy rent total as a string; nothing here sums these entries into the payload's
             * rent_total.
             */
            private String toy_rent_total;

            public int getChoose_lease_day() {
                return choose_lease_day;
            }

            public void setChoose_lease_day(int choose_lease_day) {
                this.choose_lease_day = choose_lease_day;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExpiry_day() {
                return expiry_day;
            }

            public void setExpiry_day(String expiry_day) {
                this.expiry_day = expiry_day;
            }

            public String getExpiry_rent() {
                return expiry_rent;
            }

            public void setExpiry_rent(String expiry_rent) {
                this.expiry_rent = expiry_rent;
            }

            public String getDeposit_original() {
                return deposit_original;
            }

            public void setDeposit_original(String deposit_original) {
                this.deposit_original = deposit_original;
            }

            public int getLease_type() {
                return lease_type;
            }

            public void setLease_type(int lease_type) {
                this.lease_type = lease_type;
            }

            public String getPackage_size() {
                return package_size;
            }

            public void setPackage_size(String package_size) {
                this.package_size = package_size;
            }


            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getDays_of_lease() {
                return days_of_lease;
            }

            public void setDays_of_lease(int days_of_lease) {
                this.days_of_lease = days_of_lease;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public int getHave_lease_day() {
                return have_lease_day;
            }

            public void setHave_lease_day(int have_lease_day) {
                this.have_lease_day = have_lease_day;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


            public int getToy_id() {
                return toy_id;
            }

            public void setToy_id(int toy_id) {
                this.toy_id = toy_id;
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
