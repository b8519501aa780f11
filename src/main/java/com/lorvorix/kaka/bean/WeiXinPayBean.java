/*
 * Holds the WeChat pay order reply in three nested levels. The outer bean holds a DataBean, which
 * holds the lease order id and a PayParamsBean with the parameters for the WeChat pay call. Every
 * level implements Serializable, so the whole tree can be written out as one object.
 */
package com.lorvorix.kaka.bean;

import java.io.Serializable;

/**
 * WeChat pay order response. Serializable throughout: it is sent to WXPayEntryActivity as an
 * Intent extra.
 */
public class WeiXinPayBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable like its parent. Serializing the outer bean also serializes this
     * object and the one below it, so a field of a type that is not serializable would make that
     * fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * An int order id, so a reply without one reads 0.
         */
        private int lease_order_id;
        private PayParamsBean pay_params;

        public int getLease_order_id() {
            return lease_order_id;
        }

        public void setLease_order_id(int lease_order_id) {
            this.lease_order_id = lease_order_id;
        }

        public PayParamsBean getPay_params() {
            return pay_params;
        }

        public void setPay_params(PayParamsBean pay_params) {
            this.pay_params = pay_params;
        }

        /**
         * The innermost level, which also implements Serializable so that it travels along with
         * the beans above it.
         */
        public static class PayParamsBean implements Serializable {

            /**
             * All five pay parameters are Strings, the timestamp included, and they are kept
             * exactly as received with no parsing.
             */
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
