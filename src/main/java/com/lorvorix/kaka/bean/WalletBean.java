/*
 * Models a response with a code, a message and a payload carrying an agreement text, the wallet
 * balance and a list of recharge options, each option holding an id, a recharge amount, a gift
 * amount and two timestamps. Amounts and timestamps are strings kept exactly as set, and each
 * accessor only reads or writes one field.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class WalletBean {

    private DataBean data;
    private String message;
    /**
     * Left unset it reads 0; nothing here maps code values to outcomes.
     */
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean {

        private String agreement;
        /**
         * The balance is a string, so parse it before comparing or adding, and expect null when it
         * was never set.
         */
        private String wallet_balance;
        /**
         * Starts null rather than empty, so iterate only after a null check.
         */
        private List<RechargeConfigBean> recharge_configs;

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setWallet_balance(String wallet_balance) {
            this.wallet_balance = wallet_balance;
        }

        public String getWallet_balance() {
            return wallet_balance;
        }

        public void setRecharge_configs(List<RechargeConfigBean> recharge_configs) {
            this.recharge_configs = recharge_configs;
        }

        public List<RechargeConfigBean> getRecharge_configs() {
            return recharge_configs;
        }

        /**
         * Static nested, so options can be built without a DataBean or WalletBean instance.
         */
        public static class RechargeConfigBean {

            private int id;
            /**
             * recharge_money and gift_money are separate strings; nothing here adds the gift to
             * the recharge amount.
             */
            private String recharge_money;
            private String gift_money;
            private String created_at;
            private String updated_at;

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setGift_money(String gift_money) {
                this.gift_money = gift_money;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRecharge_money(String recharge_money) {
                this.recharge_money = recharge_money;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public int getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getGift_money() {
                return gift_money;
            }

            public String getRecharge_money() {
                return recharge_money;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }
}
