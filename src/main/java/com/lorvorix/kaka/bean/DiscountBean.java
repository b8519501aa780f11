/*
 * Holds a coupon list response in two levels: data is an object whose own data field is the list
 * of coupons, each a Serializable DataBean. The getters and setters only store and return the
 * fields, so each nested getter may give null when the response lacks that level.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountBean {

    /**
     * Reach the list as getData().getData(), checking the outer object for null first.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One coupon. Serializable: the chosen coupon is passed in a Bundle as "packet_result".
         */
        public static class DataBean implements Serializable {

            /**
             * Every field is an int or a String, so the coupon serializes without extra types.
             */
            private int id;
            /**
             * type and unavailable_type are ints with no meaning given in this code; both read 0
             * when absent.
             */
            private int type;
            private int unavailable_type;
            /**
             * condition and subtract are kept as text rather than numbers, so they need parsing
             * before any comparison.
             */
            private String condition;
            private String subtract;
            private String name;
            private String remark;
            /**
             * Dates stay as text, in whatever format the response uses.
             */
            private String created_at;
            private String exp_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getUnavailable_type() {
                return unavailable_type;
            }

            public void setUnavailable_type(int unavailable_type) {
                this.unavailable_type = unavailable_type;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getSubtract() {
                return subtract;
            }

            public void setSubtract(String subtract) {
                this.subtract = subtract;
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
        }
    }
}
