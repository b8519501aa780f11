/*
 * Holds a list of recharge records behind two data levels. The outer object keeps a DataBeanX
 * whose data is the DataBean list, so rows are read as getData().getData(). Unlike the order
 * lists, DataBeanX here has no next_page_url. Each row holds four timestamps as Strings, pay_way
 * and deadline as ints, and three amounts as Strings, all stored as set.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class RechargeBen {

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

        public static class DataBean {

            /**
             * The four times are raw Strings, and none is compared with another here, so an order
             * such as exp_at coming after take_effect_at is not enforced.
             */
            private String take_effect_at;
            private String exp_at;
            private String recharge_at;
            /**
             * refund_at and refund_fee are null when unset, so a row without a refund needs a null
             * check before formatting.
             */
            private String refund_at;
            private int pay_way;
            private int deadline;
            /**
             * unit_price, total_fee and refund_fee are Strings. Nothing derives total_fee from
             * unit_price or caps refund_fee at total_fee, so each value stays as set.
             */
            private String unit_price;
            private String total_fee;
            private String refund_fee;

            public String getTake_effect_at() {
                return take_effect_at;
            }

            public void setTake_effect_at(String take_effect_at) {
                this.take_effect_at = take_effect_at;
            }

            public String getExp_at() {
                return exp_at;
            }

            public void setExp_at(String exp_at) {
                this.exp_at = exp_at;
            }

            public String getRecharge_at() {
                return recharge_at;
            }

            public void setRecharge_at(String recharge_at) {
                this.recharge_at = recharge_at;
            }

            public String getRefund_at() {
                return refund_at;
            }

            public void setRefund_at(String refund_at) {
                this.refund_at = refund_at;
            }

            public int getPay_way() {
                return pay_way;
            }

            public void setPay_way(int pay_way) {
                this.pay_way = pay_way;
            }

            public int getDeadline() {
                return deadline;
            }

            public void setDeadline(int deadline) {
                this.deadline = deadline;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(String total_fee) {
                this.total_fee = total_fee;
            }

            public String getRefund_fee() {
                return refund_fee;
            }

            public void setRefund_fee(String refund_fee) {
                this.refund_fee = refund_fee;
            }
        }
    }
}
