/*
 * Holds the cart reply. The outer object wraps a DataBean, whose data list holds the cart rows and
 * whose rent field holds the quota. The cart rows can be replaced through either setData or
 * setList; both write the same field, so whichever runs last decides what getData returns.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

/**
 * Cart response: the cart rows, plus the member rent quota.
 */
public class ShoppingBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Shared by getData, setData and setList. It is kept by reference, so a list handed in
         * through setList is the very object every later reader sees, and it stays null until one
         * of the setters runs.
         */
        private List<ShoppingDataBean> data;
        private RentBean rent;

        public List<ShoppingDataBean> getData() {
            return data;
        }

        public void setData(List<ShoppingDataBean> data) {
            this.data = data;
        }

        public RentBean getRent() {
            return rent;
        }

        public void setRent(RentBean rent) {
            this.rent = rent;
        }

        /**
         * Writes the same list that getData() returns; the cart fills its split lists this way.
         */
        public void setList(List<ShoppingDataBean> list) {
            this.data = list;
        }

        /**
         * Member free-rent quota shown above the cart.
         */
        public static class RentBean {

            private String explain;
            /**
             * free_all_num and free_os_num are ints that read 0 when never set, which matches a
             * real count of zero.
             */
            private int free_all_num;
            private int free_os_num;
            /**
             * The url is kept as received text; nothing here checks or opens it.
             */
            private String url;

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public int getFree_all_num() {
                return free_all_num;
            }

            public void setFree_all_num(int free_all_num) {
                this.free_all_num = free_all_num;
            }

            public int getFree_os_num() {
                return free_os_num;
            }

            public void setFree_os_num(int free_os_num) {
                this.free_os_num = free_os_num;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
