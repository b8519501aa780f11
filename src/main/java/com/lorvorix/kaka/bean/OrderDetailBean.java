/*
 * Models the detail of one lease order. The outer object holds a single DataBean with ids and int
 * codes, timestamps and money amounts as Strings, a pick-up point, and the list of leased toys.
 * Each LeaseOrderToysBean line carries its own deposit and rent pairs and a nested ToyBean with
 * the toy's display fields, so a line's toy name is read as
 * getLease_order_toys().get(i).getToy().getName(). The types only store what is set, and nothing
 * here checks an order total against the per-toy lines. Getters return the stored objects and
 * lists themselves.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class OrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        /**
         * status and pick_way are primitive ints, so a missing value reads as 0 and cannot be told
         * apart from a real code of 0.
         */
        private int status;
        private int pick_way;
        /**
         * lease_day is an int count, and nothing here ties it to end_time or exp_date; the dates
         * and the day count agree only if whatever sets them makes them agree.
         */
        private int lease_day;
        private String order_sn;
        /**
         * Times are kept as the raw Strings set on the bean, with no parsing or time zone applied,
         * so comparing or formatting them is left to the code that reads the bean.
         */
        private String created_at;
        private String exp_date;
        private String end_time;
        private String progress_name;
        /**
         * All money fields from here down are Strings, not numbers. Nothing adds freight, discount
         * and rent_amount up to pay_money, so a breakdown and a total shown together show whatever
         * values were set, even if they disagree.
         */
        private String expense;
        private String deposit_total;
        private String freight;
        /**
         * Each original_ value sits beside its current value (original_freight beside freight,
         * deposit_original_total beside deposit_total). Showing a reduction means reading and
         * parsing both, and a null in either makes the parse fail.
         */
        private String original_freight;
        private String discount;
        private String rent_amount;
        private String deposit_original_total;
        private String pay_money;
        /**
         * Typed as the nested PickAddressDetailBean, not the top-level PickAddressBean, so neither
         * can be assigned to the other. Converting an address means copying it field by field.
         */
        private PickAddressDetailBean pick_address;
        private List<LeaseOrderToysBean> lease_order_toys;
        /**
         * Elements are typed as Object, so every use needs an instanceof check or a cast; this
         * class does not fix the shape of the elements.
         */
        private List<Object> playing_toys;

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

        public int getLease_day() {
            return lease_day;
        }

        public void setLease_day(int lease_day) {
            this.lease_day = lease_day;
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

        public String getExp_date() {
            return exp_date;
        }

        public void setExp_date(String exp_date) {
            this.exp_date = exp_date;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getProgress_name() {
            return progress_name;
        }

        public void setProgress_name(String progress_name) {
            this.progress_name = progress_name;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }

        public String getDeposit_total() {
            return deposit_total;
        }

        public void setDeposit_total(String deposit_total) {
            this.deposit_total = deposit_total;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getOriginal_freight() {
            return original_freight;
        }

        public void setOriginal_freight(String original_freight) {
            this.original_freight = original_freight;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getRent_amount() {
            return rent_amount;
        }

        public void setRent_amount(String rent_amount) {
            this.rent_amount = rent_amount;
        }

        public String getDeposit_original_total() {
            return deposit_original_total;
        }

        public void setDeposit_original_total(String deposit_original_total) {
            this.deposit_original_total = deposit_original_total;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public PickAddressDetailBean getPick_address() {
            return pick_address;
        }

        public void setPick_address(PickAddressDetailBean pick_address) {
            this.pick_address = pick_address;
        }

        public List<LeaseOrderToysBean> getLease_order_toys() {
            return lease_order_toys;
        }

        public void setLease_order_toys(List<LeaseOrderToysBean> lease_order_toys) {
            this.lease_order_toys = lease_order_toys;
        }

        public List<Object> getPlaying_toys() {
            return playing_toys;
        }

        public void setPlaying_toys(List<Object> playing_toys) {
            this.playing_toys = playing_toys;
        }

        /**
         * Pick-up point of the order. Uses address and cover, unlike the top-level PickAddressBean.
         */
        public static class PickAddressDetailBean {

            private String name;
            private String address;
            private String mobile;
            private String cover;
            /**
             * Coordinates are Strings, so a map call needs Double.parseDouble on each value, which
             * throws on null and on non-numeric text.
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
         * One leased toy line: toy_id and toy_num are ints, the deposit and rent values are
         * Strings in original/actual pairs, and toy holds the display fields. Nothing multiplies a
         * price by toy_num, so this class does not fix whether a price is per unit or per line.
         */
        public static class LeaseOrderToysBean {

            private int toy_id;
            /**
             * lease_type is an int code kept as set, and a missing value reads as 0.
             */
            private int lease_type;
            private int toy_num;
            private String deposit;
            private String deposit_original;
            private String rent_original;
            private String rent_real;
            /**
             * A nested object that is null when unset, so a name or cover lookup must check it
             * first.
             */
            private ToyBean toy;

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

            public int getToy_num() {
                return toy_num;
            }

            public void setToy_num(int toy_num) {
                this.toy_num = toy_num;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getDeposit_original() {
                return deposit_original;
            }

            public void setDeposit_original(String deposit_original) {
                this.deposit_original = deposit_original;
            }

            public String getRent_original() {
                return rent_original;
            }

            public void setRent_original(String rent_original) {
                this.rent_original = rent_original;
            }

            public String getRent_real() {
                return rent_real;
            }

            public void setRent_real(String rent_real) {
                this.rent_real = rent_real;
            }

            public ToyBean getToy() {
                return toy;
            }

            public void setToy(ToyBean toy) {
                this.toy = toy;
            }

            /**
             * Carries only display fields (name, cover, package_size as Strings), so a line's id
             * stays on toy_id in the enclosing bean.
             */
            public static class ToyBean {

                private String name;
                private String cover;
                private String package_size;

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
            }
        }
    }
}
