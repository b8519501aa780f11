/*
 * Holds a parsed response whose data object gives an activity_name, exp_seconds and a list of
 * ToysBean items, reached through getData and then getToys.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class LimitDiscountBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String activity_name;
        /**
         * exp_seconds is a String, so any timing built on it needs a numeric parse first, and a
         * null or non-numeric value must be handled there.
         */
        private String exp_seconds;
        private List<ToysBean> toys;

        public String getActivity_name() {
            return activity_name;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public String getExp_seconds() {
            return exp_seconds;
        }

        public void setExp_seconds(String exp_seconds) {
            this.exp_seconds = exp_seconds;
        }

        public List<ToysBean> getToys() {
            return toys;
        }

        public void setToys(List<ToysBean> toys) {
            this.toys = toys;
        }
    }
}
