/*
 * Holds a buying-order detail response. data carries the order status, serial number, creation
 * time, deposit total and remaining rent, plus the toys of the order as nested ToysBean entries.
 * Money fields are Strings as received, so any arithmetic needs parsing first. The getters and
 * setters only store and return the fields.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class BuyingOrderDetailBean {

    /**
     * Null when the response has no data object, so callers check it before reading the order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int status code; nothing here maps its values to order states.
         */
        private int status;
        private String order_sn;
        private String created_at;
        /**
         * Kept as text, so the order totals are shown as received and must be parsed before any
         * sum.
         */
        private String deposit_total;
        private String price_rent_spare;
        /**
         * Returned by reference; null when the response has no toys field.
         */
        private List<ToysBean> toys;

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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getDeposit_total() {
            return deposit_total;
        }

        public void setDeposit_total(String deposit_total) {
            this.deposit_total = deposit_total;
        }

        public String getPrice_rent_spare() {
            return price_rent_spare;
        }

        public void setPrice_rent_spare(String price_rent_spare) {
            this.price_rent_spare = price_rent_spare;
        }

        public List<ToysBean> getToys() {
            return toys;
        }

        public void setToys(List<ToysBean> toys) {
            this.toys = toys;
        }

        /**
         * Toy line of a buying order; not the top-level bean.ToysBean.
         */
        public static class ToysBean {

            private int id;
            private String name;
            private String cover;
            /**
             * Per-toy deposit and rent, also strings, separate from the order totals above.
             */
            private String deposit;
            private String rent_spare;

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getRent_spare() {
                return rent_spare;
            }

            public void setRent_spare(String rent_spare) {
                this.rent_spare = rent_spare;
            }
        }
    }
}
