/*
 * Models a lease checkout response: a status code and message around one data object holding the
 * values for a lease order. Those values include deposits, freight, rent totals, wallet values,
 * coupons, lease day options, the leased toys, pick-up addresses, pick-up time types, pick-up
 * ways, user addresses and delivery time options. Each nested class is a plain holder with getters
 * and setters and no logic, so every value read is exactly what was set, or the Java default. Each
 * level declared here implements Serializable, so serializing the response also serializes its
 * nested objects.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.List;

public class LeaseInfoBean  implements Serializable {

    private int code;
    /**
     * Null until set, so callers must check getData() for null before reading any field of it.
     */
    private DataBean data;
    private String message;

    /**
     * Reads 0 when never set; checking it against any expected value is left to callers.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Serializable like the outer class. Serializing a whole object still needs the runtime type
     * of each list, and every element in it, to be serializable.
     */
    public static class DataBean implements Serializable{

        /**
         * Held as a string; null here means it was never set, not a particular address.
         */
        private String default_pick_address_id;
        private int default_pick_way;
        /**
         * deposit_total_original, deposit_total_show and fixed_deposit are separate strings, and
         * none of them is computed from the per-toy deposits in leaseToys.
         */
        private String deposit_total_original;
        private String deposit_total_show;
        /**
         * expense is a double and pay_money an int, while the other amounts are strings. The
         * numeric ones can be compared or added directly, but the strings must be parsed first,
         * and parsing fails on null or non-numeric text.
         */
        private double expense;
        private String fixed_deposit;
        /**
         * freight and freight_original are both strings; this class neither compares them nor
         * derives one from the other.
         */
        private String freight;
        private String freight_original;
        private String free_freight_times;
        private String from;
        /**
         * have_car_toy and have_os_toy are ints, not booleans, so they can hold values other than
         * 0 and 1; this class does not restrict them.
         */
        private int have_car_toy;
        /**
         * The only boolean here. Its getter is isHave_free_deposit_rights, following the bean
         * naming rule for booleans, and it defaults to false.
         */
        private boolean have_free_deposit_rights;
        private int have_os_toy;
        /**
         * An int, while lease_day_array holds strings, so checking this value against that list
         * needs a conversion such as String.valueOf; nothing here keeps the two consistent.
         */
        private int lease_day;
        private String least_money;
        private int pay_money;
        /**
         * rent_amount, rent_day_total, rent_original, rent_total and sale_total are independent
         * strings. The per-toy rent values in leaseToys are not summed here, so nothing makes them
         * match these totals.
         */
        private String rent_amount;
        private String rent_day_total;
        private String rent_original;
        private String rent_total;
        private String result_key;
        private String sale_total;
        /**
         * wallet is a string, so comparing it with the numeric expense or pay_money needs parsing,
         * which throws NumberFormatException on non-numeric text.
         */
        private String wallet;
        private String wallet_tips;
        /**
         * couponsSum is camelCase, unlike the snake_case fields around it; anything that reads
         * fields by name sees it as couponsSum.
         */
        private String couponsSum;
        private List<CouponsBean> coupons;
        /**
         * Holds DeliverTimeBean objects, so that class must stay Serializable for this DataBean to
         * serialize.
         */
        private List<DeliverTimeBean> deliver_time_type;

        private List<String> lease_day_array;
        /**
         * Named leaseToys in camelCase, like couponsSum, unlike the snake_case names around it.
         */
        private List<LeaseToysBean> leaseToys;
        /**
         * PickAddressBean is declared elsewhere in this package; the list is null until set.
         */
        private List<PickAddressBean> pick_address;
        private List<PickTimeTypeBean> pick_time_type;
        private List<PickWayBean> pick_way;
        /**
         * Reuses AddressBean.DataBean from another class, so serializing this object also needs
         * those entries to be serializable.
         */
        private List<AddressBean.DataBean> user_address;
        /**
         * battery_tips, coupon_show and preferential are plain strings with no defaults; null
         * means they were never set.
         */
        private String battery_tips;
        private String coupon_show;
        private String preferential;

        public String getWallet() {
            return wallet;
        }

        public String getWallet_tips() {
            return wallet_tips;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public void setWallet_tips(String wallet_tips) {
            this.wallet_tips = wallet_tips;
        }

        public List<AddressBean.DataBean> getUser_address() {
            return user_address;
        }

        public void setUser_address(List<AddressBean.DataBean> user_address) {
            this.user_address = user_address;
        }

        public String getRent_amount() {
            return rent_amount;
        }

        public void setRent_amount(String rent_amount) {
            this.rent_amount = rent_amount;
        }

        /**
         * Returns the double as stored, or 0.0 when it was never set.
         */
        public double getExpense() {
            return expense;
        }

        public int getHave_car_toy() {
            return have_car_toy;
        }

        public int getHave_os_toy() {
            return have_os_toy;
        }

        public int getPay_money() {
            return pay_money;
        }

        public List<DeliverTimeBean> getDeliver_time_type() {
            return deliver_time_type;
        }

        public String getBattery_tips() {
            return battery_tips;
        }

        public String getCoupon_show() {
            return coupon_show;
        }

        public void setBattery_tips(String battery_tips) {
            this.battery_tips = battery_tips;
        }

        public String getDeposit_total_show() {
            return deposit_total_show;
        }

        public void setCoupon_show(String coupon_show) {
            this.coupon_show = coupon_show;
        }

        public void setDeliver_time_type(List<DeliverTimeBean> deliver_time_type) {
            this.deliver_time_type = deliver_time_type;
        }

        public void setDeposit_total_show(String deposit_total_show) {
            this.deposit_total_show = deposit_total_show;
        }

        public void setExpense(double expense) {
            this.expense = expense;
        }

        public void setHave_car_toy(int have_car_toy) {
            this.have_car_toy = have_car_toy;
        }

        public void setHave_os_toy(int have_os_toy) {
            this.have_os_toy = have_os_toy;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }

        public String getFixed_deposit() {
            return fixed_deposit;
        }

        public void setFixed_deposit(String fixed_deposit) {
            this.fixed_deposit = fixed_deposit;
        }

        public int getDefault_pick_way() {
            return default_pick_way;
        }

        public boolean isHave_free_deposit_rights() {
            return have_free_deposit_rights;
        }

        public void setHave_free_deposit_rights(boolean have_free_deposit_rights) {
            this.have_free_deposit_rights = have_free_deposit_rights;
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

        public String getDeposit_total_original() {
            return deposit_total_original;
        }

        public void setDeposit_total_original(String deposit_total_original) {
            this.deposit_total_original = deposit_total_original;
        }

        public String getLeast_money() {
            return least_money;
        }

        public void setLeast_money(String least_money) {
            this.least_money = least_money;
        }

        public String getSale_total() {
            return sale_total;
        }

        public void setSale_total(String sale_total) {
            this.sale_total = sale_total;
        }

        public List<String> getLease_day_array() {
            return lease_day_array;
        }

        public void setLease_day_array(List<String> lease_day_array) {
            this.lease_day_array = lease_day_array;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public String getRent_day_total() {
            return rent_day_total;
        }

        public void setRent_day_total(String rent_day_total) {
            this.rent_day_total = rent_day_total;
        }

        public int getLease_day() {
            return lease_day;
        }

        public void setLease_day(int lease_day) {
            this.lease_day = lease_day;
        }

        public String getFreight_original() {
            return freight_original;
        }

        public void setFreight_original(String freight_original) {
            this.freight_original = freight_original;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getFree_freight_times() {
            return free_freight_times;
        }

        public void setFree_freight_times(String free_freight_times) {
            this.free_freight_times = free_freight_times;
        }

        public String getCouponsSum() {
            return couponsSum;
        }

        public void setCouponsSum(String couponsSum) {
            this.couponsSum = couponsSum;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getRent_original() {
            return rent_original;
        }

        public void setRent_original(String rent_original) {
            this.rent_original = rent_original;
        }

        public String getRent_total() {
            return rent_total;
        }

        public void setRent_total(String rent_total) {
            this.rent_total = rent_total;
        }

        public String getResult_key() {
            return result_key;
        }

        public void setResult_key(String result_key) {
            this.result_key = result_key;
        }

        public List<LeaseToysBean> getLeaseToys() {
            return leaseToys;
        }

        public void setLeaseToys(List<LeaseToysBean> leaseToys) {
            this.leaseToys = leaseToys;
        }

        public List<PickAddressBean> getPick_address() {
            return pick_address;
        }

        public void setPick_address(List<PickAddressBean> pick_address) {
            this.pick_address = pick_address;
        }

        public List<PickTimeTypeBean> getPick_time_type() {
            return pick_time_type;
        }

        public void setPick_time_type(List<PickTimeTypeBean> pick_time_type) {
            this.pick_time_type = pick_time_type;
        }

        public List<PickWayBean> getPick_way() {
            return pick_way;
        }

        public void setPick_way(List<PickWayBean> pick_way) {
            this.pick_way = pick_way;
        }

        /**
         * Pairs an int id with a content string; static and Serializable, like every nested level
         * here.
         */
        public static class PickWayBean implements Serializable{

            private String content;
            private int id;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Has the same id and content as PickWayBean plus a timestamp kept as a string, so any
         * time arithmetic needs parsing first.
         */
        public static class PickTimeTypeBean implements Serializable{

            private String content;
            private int id;
            private String timestamp;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }

        /**
         * One leased toy line: identity, name, age, cover, package size, count, and the deposit
         * and rent figures for it.
         */
        public static class LeaseToysBean implements Serializable {

            /**
             * age is a string, so any numeric range check on it needs parsing first.
             */
            private String age;
            private String cover;
            /**
             * The three deposit strings (deposit, deposit_original, deposit_show) and three rent
             * strings (rent_day, rent_preferential, rent_real) are stored independently; no
             * relation among them is computed here.
             */
            private String deposit;
            private String deposit_original;
            private String deposit_show;
            private int id;
            /**
             * The per-toy lease_day and lease_type ints are separate from DataBean.lease_day, and
             * nothing links the two.
             */
            private int lease_day;
            private int lease_type;
            private String name;
            /**
             * An int count that reads 0 when unset; any line total, such as number times a parsed
             * price, must be computed by the caller.
             */
            private int number;
            private String package_size;
            private String price;
            private String rent_day;
            private String rent_preferential;
            private String rent_real;

            public String getDeposit_show() {
                return deposit_show;
            }

            public void setDeposit_show(String deposit_show) {
                this.deposit_show = deposit_show;
            }

            public String getDeposit_original() {
                return deposit_original;
            }

            public void setDeposit_original(String deposit_original) {
                this.deposit_original = deposit_original;
            }

            public String getRent_preferential() {
                return rent_preferential;
            }

            public void setRent_preferential(String rent_preferential) {
                this.rent_preferential = rent_preferential;
            }

            public String getRent_real() {
                return rent_real;
            }

            public void setRent_real(String rent_real) {
                this.rent_real = rent_real;
            }

            public int getLease_type() {
                return lease_type;
            }

            public void setLease_type(int lease_type) {
                this.lease_type = lease_type;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLease_day() {
                return lease_day;
            }

            public void setLease_day(int lease_day) {
                this.lease_day = lease_day;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getPackage_size() {
                return package_size;
            }

            public void setPackage_size(String package_size) {
                this.package_size = package_size;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRent_day() {
                return rent_day;
            }

            public void setRent_day(String rent_day) {
                this.rent_day = rent_day;
            }
        }

        /**
         * Coupon values are kept apart from couponsSum and coupon_show on DataBean, and nothing
         * here recomputes those from this list.
         */
        public static class CouponsBean implements Serializable {
            /**
             * condition, exp_time and subtract are all strings, so any numeric or time comparison
             * needs parsing first.
             */
            private String condition;
            private String exp_time;
            /**
             * An int here, while DataBean.from is a String; the two fields share a name but not a
             * type.
             */
            private int from;
            private int id;
            private String name;
            private String remark;
            private String subtract;
            /**
             * type and from read 0 when unset; their accepted values are not defined in this
             * class.
             */
            private int type;

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getExp_time() {
                return exp_time;
            }

            public void setExp_time(String exp_time) {
                this.exp_time = exp_time;
            }

            public int getFrom() {
                return from;
            }

            public void setFrom(int from) {
                this.from = from;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSubtract() {
                return subtract;
            }

            public void setSubtract(String subtract) {
                this.subtract = subtract;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
