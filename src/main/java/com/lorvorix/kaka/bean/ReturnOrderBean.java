/*
 * Models a paged list of return orders in the same two-level shape as OrderBean: a DataBeanX with
 * next_page_url and the DataBean rows, reached as getData().getData(). Each row has an id, status
 * and compensation_pay_status as ints, order_sn and two amounts as Strings, and a toy count with a
 * cover list. These nested types are separate from OrderBean's despite the same names, so a row of
 * one cannot be passed where the other is expected.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class ReturnOrderBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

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
            /**
             * compensation_pay_status and compensation_pay_money are independent fields; nothing
             * here links a status code to whether the amount is set.
             */
            private int compensation_pay_status;
            private String order_sn;
            /**
             * price_rent_cumulative is a String kept as set, and nothing in this row recomputes
             * it.
             */
            private String price_rent_cumulative;
            private String compensation_pay_money;
            private int toys_count;
            /**
             * Returned and stored by reference. toys_count is separate, so a count of 3 with two
             * covers is held as is.
             */
            private List<String> toys_cover;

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

            public String getPrice_rent_cumulative() {
                return price_rent_cumulative;
            }

            public void setPrice_rent_cumulative(String price_rent_cumulative) {
                this.price_rent_cumulative = price_rent_cumulative;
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
        }
    }
}
