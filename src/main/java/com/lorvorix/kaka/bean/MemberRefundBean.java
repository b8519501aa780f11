/*
 * Holds a parsed refund response. MemberRefundBean wraps a DataBean with error, activate_at,
 * explain and refund_fee strings and a list of RecordsBean rows. Each row has int residue_deadline
 * and deadline, with unit_price and refund_money as strings. All members are plain accessors, so
 * no total is checked against the rows.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class MemberRefundBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Nothing here makes error and the other fields exclusive, and a null error is also what a
         * missing key gives.
         */
        private String error;
        private String activate_at;
        private String explain;
        /**
         * refund_fee is text and is not derived from the records' refund_money values in this
         * class.
         */
        private String refund_fee;
        private List<RecordsBean> records;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getActivate_at() {
            return activate_at;
        }

        public void setActivate_at(String activate_at) {
            this.activate_at = activate_at;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getRefund_fee() {
            return refund_fee;
        }

        public void setRefund_fee(String refund_fee) {
            this.refund_fee = refund_fee;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Both counts are ints that are 0 when absent, and nothing here keeps residue_deadline
             * at or below deadline.
             */
            private int residue_deadline;
            private int deadline;
            private String unit_price;
            private String refund_money;

            public int getResidue_deadline() {
                return residue_deadline;
            }

            public void setResidue_deadline(int residue_deadline) {
                this.residue_deadline = residue_deadline;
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

            public String getRefund_money() {
                return refund_money;
            }

            public void setRefund_money(String refund_money) {
                this.refund_money = refund_money;
            }
        }
    }
}
