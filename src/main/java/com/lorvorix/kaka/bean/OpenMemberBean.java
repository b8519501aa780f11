/*
 * Holds one parsed response as a three-level tree. The outer object keeps a DataBean, which
 * carries wallet fields, an agreement string and a list of MemberCardBean entries, each with its
 * own ContentBean list. Every type only stores and returns values, and nothing is computed,
 * validated or copied. A reader walks getData().getMember_card().get(i).getContent() and must
 * check each step for null.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class OpenMemberBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String wallet_tips;
        /**
         * A primitive double, so an absent value reads as 0.0 rather than null, while the card
         * prices below are Strings; comparing the two means parsing the price first.
         */
        private double wallet;
        private String agreement;
        private List<MemberCardBean> member_card;

        public String getWallet_tips() {
            return wallet_tips;
        }

        public void setWallet_tips(String wallet_tips) {
            this.wallet_tips = wallet_tips;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean.
         */
        public List<MemberCardBean> getMember_card() {
            return member_card;
        }

        public void setMember_card(List<MemberCardBean> member_card) {
            this.member_card = member_card;
        }

        public static class MemberCardBean {

            private int id;
            private String name;
            private String price;
            private String sale_price;
            private List<ContentBean> content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }
        }
    }
}
