/*
 * Holds a grouped parts list. The outer object keeps one DataBean whose items are ItemsBean
 * groups, each with a name, an instructions string and its own PartsBean list. A part carries a
 * name, a price and an image URL as Strings and an int number. Nothing is summed or checked, so
 * any total such as price times number is computed by the caller after parsing price.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class PartBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Returned as the stored list, not a copy, and null until set.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private String name;
            private String instructions;
            private List<PartsBean> parts;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getInstructions() {
                return instructions;
            }

            public void setInstructions(String instructions) {
                this.instructions = instructions;
            }

            public List<PartsBean> getParts() {
                return parts;
            }

            public void setParts(List<PartsBean> parts) {
                this.parts = parts;
            }

            public static class PartsBean {

                private String name;
                private String price;
                private String image_url;
                /**
                 * An int, so an absent value reads as 0. For a price of "12.50" and a number of 3,
                 * the product is 37.50 once price is parsed.
                 */
                private int number;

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

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }
            }
        }
    }
}
