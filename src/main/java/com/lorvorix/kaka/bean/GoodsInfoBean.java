/*
 * Holds one page of a parsed toy list. The outer class wraps a DataBeanX, which carries
 * next_page_url and a list of DataBean items. Each item has int toys_id and inventory_status, with
 * cover, name, package_size, age, price, rent_preferential and brand_image_url as strings.
 * Accessors only read or replace fields, so a missing key leaves an int at 0 and a String or list
 * null.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class GoodsInfoBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Stored as received; nothing here checks it, and it is null when the key is absent.
         */
        private String next_page_url;
        /**
         * The list is returned as stored, so whoever iterates it must handle both null and empty.
         */
        private List<DataBean> data;

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * toys_id and inventory_status are ints here, while bean.ToysBean keeps them as Strings.
         */
        public static class DataBean {

            /**
             * A missing toys_id reads as 0, which cannot be told apart from an id of 0.
             */
            private int toys_id;
            private int inventory_status;
            private String cover;
            private String name;
            private String package_size;
            private String age;
            /**
             * price and rent_preferential are text, so they keep whatever format they arrive in
             * and need a parse before any arithmetic.
             */
            private String price;
            private String rent_preferential;
            private String brand_image_url;

            public int getToys_id() {
                return toys_id;
            }

            public void setToys_id(int toys_id) {
                this.toys_id = toys_id;
            }

            public int getInventory_status() {
                return inventory_status;
            }

            public void setInventory_status(int inventory_status) {
                this.inventory_status = inventory_status;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPackage_size() {
                return package_size;
            }

            public void setPackage_size(String package_size) {
                this.package_size = package_size;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRent_preferential() {
                return rent_preferential;
            }

            public void setRent_preferential(String rent_preferential) {
                this.rent_preferential = rent_preferential;
            }

            public String getBrand_image_url() {
                return brand_image_url;
            }

            public void setBrand_image_url(String brand_image_url) {
                this.brand_image_url = brand_image_url;
            }
        }
    }
}
