/*
 * Models a paged list of orders. The outer object holds a DataBeanX, which pairs a next_page_url
 * with the page's DataBean rows, so the rows are reached as getData().getData(). Each row carries
 * int codes (status, order_type, damage_status), money amounts kept as Strings, a toy count, a
 * cover list and an Object-typed playing_toys list. Nothing is derived or checked: getters hand
 * back exactly what was set, unset references stay null and unset ints read 0.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class OrderBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * The only paging value in this type; nothing else records whether more rows exist, so any
         * paging loop depends on how this string is read, including when it is null.
         */
        private String next_page_url;
        private List<DataBean> data;

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            private int status;
            private int order_type;
            private int damage_status;
            /**
             * Amounts are Strings, so summing or comparing them needs parsing first, and a null or
             * non-numeric value makes a parse such as new BigDecimal throw.
             */
            private String pay_money;
            private String compensation_pay_money;
            /**
             * Stored on its own, not computed from toys_cover, so this class does not keep the
             * count and the list size equal.
             */
            private int toys_count;
            private List<String> toys_cover;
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

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public int getDamage_status() {
                return damage_status;
            }

            public void setDamage_status(int damage_status) {
                this.damage_status = damage_status;
            }

            public String getPay_money() {
                return pay_money;
            }

            public void setPay_money(String pay_money) {
                this.pay_money = pay_money;
            }

            public String getCompensation_pay_money() {
                return compensation_pay_money;
            }

            public void setCompensation_pay_money(String compensation_pay_money) {
                this.compensation_pay_money = compensation_pay_money;
            }

            public int getToys_count() {
                return toys_count;
            }

            public void setToys_count(int toys_count) {
                this.toys_count = toys_count;
            }

            public List<String> getToys_cover() {
                return toys_cover;
            }

            public void setToys_cover(List<String> toys_cover) {
                this.toys_cover = toys_cover;
            }

            public List<Object> getPlaying_toys() {
                return playing_toys;
            }

            public void setPlaying_toys(List<Object> playing_toys) {
                this.playing_toys = playing_toys;
            }
        }
    }
}
