/*
 * Holds one parsed DataBean with name, title and price text, inventory_status and category_id
 * ints, two String lists, a params object and a list of similar items. Each SimilarRecommendedBean
 * gives an int id with name, cover and brand_image_url strings. Every method is a plain getter or
 * setter that stores and returns references as given, so an absent key leaves its field null, or 0
 * for the ints.
 */
package com.lorvorix.kaka.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Toy detail response. images and explain are ArrayLists because they go to GoodsPicManage and
 * into a Bundle as they are.
 */
public class GoodsDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String title;
        /**
         * Price is held as text, so any arithmetic on it needs a parse first.
         */
        private String price;
        private int inventory_status;
        private int category_id;
        /**
         * getImages returns this same ArrayList, so a caller that changes it also changes the
         * bean.
         */
        private ArrayList<String> images;
        private ArrayList<String> explain;
        /**
         * Null when the key is absent.
         */
        private ToyParamsBean params;
        /**
         * The list may be null or empty, and each entry's id is 0 when its key is missing.
         */
        private List<SimilarRecommendedBean> similar_recommended;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getInventory_status() {
            return inventory_status;
        }

        public void setInventory_status(int inventory_status) {
            this.inventory_status = inventory_status;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public ArrayList<String> getExplain() {
            return explain;
        }

        public void setExplain(ArrayList<String> explain) {
            this.explain = explain;
        }

        public ToyParamsBean getParams() {
            return params;
        }

        public void setParams(ToyParamsBean params) {
            this.params = params;
        }

        public List<SimilarRecommendedBean> getSimilar_recommended() {
            return similar_recommended;
        }

        public void setSimilar_recommended(List<SimilarRecommendedBean> similar_recommended) {
            this.similar_recommended = similar_recommended;
        }

        /**
         * Its id is an int, like toys_id in GoodsInfoBean's entries, so both item types carry ids
         * the same way.
         */
        public static class SimilarRecommendedBean {

            private int id;
            private String name;
            private String cover;
            private String brand_image_url;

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

            public String getBrand_image_url() {
                return brand_image_url;
            }

            public void setBrand_image_url(String brand_image_url) {
                this.brand_image_url = brand_image_url;
            }
        }
    }
}
