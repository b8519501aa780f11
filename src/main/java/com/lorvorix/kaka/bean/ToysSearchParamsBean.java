/*
 * Holds the search-filter reply. The outer object wraps one DataBean with three lists: ages,
 * brands and categories. Each list is made of small beans with an int id and a label; ages use
 * content as the label, brands and categories use name, and only brands add an image_url. The
 * lists are stored and returned by reference, and each is null rather than empty when never set.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class ToysSearchParamsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three lists are independent: nothing keeps them the same length, and an id in one
         * list has no tie to the same id in another.
         */
        private List<AgesBean> ages;
        private List<BrandsBean> brands;
        private List<CategoriesBean> categories;

        public List<AgesBean> getAges() {
            return ages;
        }

        public void setAges(List<AgesBean> ages) {
            this.ages = ages;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        /**
         * Age choices carry their text in content rather than name, so code that shows labels must
         * read a different getter for this list.
         */
        public static class AgesBean {

            /**
             * These ids are ints, so a choice whose id was never set reads 0 and cannot be told
             * apart from a real id of 0.
             */
            private int id;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * image_url is the only picture field among the three option types, and it may be null.
         */
        public static class BrandsBean {

            private int id;
            private String name;
            private String image_url;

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

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }

        public static class CategoriesBean {

            private int id;
            private String name;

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
        }
    }
}
