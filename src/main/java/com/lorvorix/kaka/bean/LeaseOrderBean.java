/*
 * Holds one page of a parsed order list. LeaseOrderBean wraps a DataBeanX with next_page_url and a
 * list of DataBean orders. Each order carries int id, status and toys_count, order_sn and
 * deposit_total as strings, a list of toys_cover strings, and playing_toys as a list of untyped
 * Object values. Every member is a plain getter or setter over its field.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class LeaseOrderBean {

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
            /**
             * status is a bare int whose values are not defined in this file, and 0 is also what
             * an absent key gives.
             */
            private int status;
            private String order_sn;
            private String deposit_total;
            /**
             * toys_count is stored apart from toys_cover, so nothing here makes it match that
             * list's size.
             */
            private int toys_count;
            private List<String> toys_cover;
            /**
             * Elements are typed Object, so their shape depends on the parser, and a caller must
             * check types before casting.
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

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getDeposit_total() {
                return deposit_total;
            }

            public void setDeposit_total(String deposit_total) {
                this.deposit_total = deposit_total;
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
