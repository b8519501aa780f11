/*
 * Holds a response made of a status code, a message and a list of toy offer items, each with a
 * cover, title, lease day values, rent total, deposits, price, package size and a lease type. The
 * class only stores values and computes nothing. Every getter returns what was last set, or the
 * Java default when nothing was set: 0 for the ints, null for the strings and the list. Amounts
 * and day counts are kept as strings, so callers must parse them before any arithmetic and handle
 * null or non-numeric text.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class BuyInfoBean {

    private int code;
    private String message;
    /**
     * Null until set, so callers that iterate it must check for null as well as for an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so items can be created on their own without an enclosing BuyInfoBean instance.
     */
    public static class DataBean {

        private int id;
        private String cover;
        private String title;
        /**
         * have_lease_day and lease_day are separate strings with no link between them here;
         * nothing in this class keeps them consistent.
         */
        private String have_lease_day;
        private String lease_day;
        private String rent_total;
        private String deposit;
        private String days_of_lease;
        private String price;
        private String package_size;
        private String deposit_original;
        private String purchase_deposit;
        /**
         * The only int besides id. It reads 0 both when unset and when set to 0, so the two cases
         * cannot be told apart here.
         */
        private int lease_type;

        public String getPackage_size() {
            return package_size;
        }

        public void setPackage_size(String package_size) {
            this.package_size = package_size;
        }

        public String getDeposit_original() {
            return deposit_original;
        }

        public void setDeposit_original(String deposit_original) {
            this.deposit_original = deposit_original;
        }

        public String getPurchase_deposit() {
            return purchase_deposit;
        }

        public void setPurchase_deposit(String purchase_deposit) {
            this.purchase_deposit = purchase_deposit;
        }

        public int getLease_type() {
            return lease_type;
        }

        public void setLease_type(int lease_type) {
            this.lease_type = lease_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHave_lease_day() {
            return have_lease_day;
        }

        public void setHave_lease_day(String have_lease_day) {
            this.have_lease_day = have_lease_day;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDays_of_lease() {
            return days_of_lease;
        }

        public void setDays_of_lease(String days_of_lease) {
            this.days_of_lease = days_of_lease;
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

        public String getLease_day() {
            return lease_day;
        }

        public void setLease_day(String lease_day) {
            this.lease_day = lease_day;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRent_total() {
            return rent_total;
        }

        public void setRent_total(String rent_total) {
            this.rent_total = rent_total;
        }
    }
}
