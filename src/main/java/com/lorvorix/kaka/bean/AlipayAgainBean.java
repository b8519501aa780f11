package com.lorvorix.kaka.bean;

/**
 * Alipay order response; pay_params is the order string handed to the Alipay SDK.
 */
public class AlipayAgainBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String pay_params;
        private int lease_order_id;

        public String getPay_params() {
            return pay_params;
        }

        public void setPay_params(String pay_params) {
            this.pay_params = pay_params;
        }

        public int getLease_order_id() {
            return lease_order_id;
        }

        public void setLease_order_id(int lease_order_id) {
            this.lease_order_id = lease_order_id;
        }
    }
}
