/*
 * Models a damage report response: a status code and message around one data object. That object
 * holds a damage price total, a supplementary explanation text with images, a list of toy cover
 * images and a list of returned toys. Each returned toy carries its compensation amounts and a
 * list of damaged accessories, each with a core flag, name, number note, damage status, image and
 * price. Nesting runs from DamageBean to DataBean to ReturnOrderToyBean to DamageAccessoriesBean,
 * and every level only stores values; unset lists and strings stay null.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class DamageBean {

    private int code;
    private String message;
    /**
     * A single object, null until set, so a chain such as getData().getReturn_order_toy() throws
     * NullPointerException when data was never set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public static class DataBean {

        /**
         * The total is a string. This class does not sum it from the per-toy compensation values,
         * so nothing here keeps the two in agreement.
         */
        private String damage_price_total;
        private String supplement_explain_content;
        private List<ReturnOrderToyBean> return_order_toy;
        /**
         * There are two separate image lists, explanation images here and toy covers below;
         * nothing ties their sizes to return_order_toy.
         */
        private List<String> supplement_explain_images;
        private List<String> toys_cover;

        public String getSupplement_explain_content() {
            return supplement_explain_content;
        }

        public void setSupplement_explain_content(String supplement_explain_content) {
            this.supplement_explain_content = supplement_explain_content;
        }

        public String getDamage_price_total() {
            return damage_price_total;
        }

        public void setDamage_price_total(String damage_price_total) {
            this.damage_price_total = damage_price_total;
        }

        public List<ReturnOrderToyBean> getReturn_order_toy() {
            return return_order_toy;
        }

        public void setReturn_order_toy(List<ReturnOrderToyBean> return_order_toy) {
            this.return_order_toy = return_order_toy;
        }

        public List<String> getSupplement_explain_images() {
            return supplement_explain_images;
        }

        public void setSupplement_explain_images(List<String> supplement_explain_images) {
            this.supplement_explain_images = supplement_explain_images;
        }

        public List<String> getToys_cover() {
            return toys_cover;
        }

        public void setToys_cover(List<String> toys_cover) {
            this.toys_cover = toys_cover;
        }

        public static class ReturnOrderToyBean {

            /**
             * Three compensation strings stored independently; no relation among them is computed
             * or checked here.
             */
            private String compensation_original;
            private String compensation_diff;
            private String compensation_all;
            private String cover;
            /**
             * Null when never set, so callers that loop over accessors should treat null the same
             * as an empty list.
             */
            private List<DamageAccessoriesBean> damage_accessories;

            public String getCompensation_original() {
                return compensation_original;
            }

            public void setCompensation_original(String compensation_original) {
                this.compensation_original = compensation_original;
            }

            public String getCompensation_diff() {
                return compensation_diff;
            }

            public void setCompensation_diff(String compensation_diff) {
                this.compensation_diff = compensation_diff;
            }

            public String getCompensation_all() {
                return compensation_all;
            }

            public void setCompensation_all(String compensation_all) {
                this.compensation_all = compensation_all;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public List<DamageAccessoriesBean> getDamage_accessories() {
                return damage_accessories;
            }

            public void setDamage_accessories(List<DamageAccessoriesBean> damage_accessories) {
                this.damage_accessories = damage_accessories;
            }

            /**
             * The innermost level, static so it can be built without any enclosing instance.
             */
            public static class DamageAccessoriesBean {

                /**
                 * is_core and damage_status are ints whose meaning is set outside this class; both
                 * read 0 when unset, which cannot be told apart from an explicit 0.
                 */
                private int is_core;
                private String name;
                private String number_explain;
                private int damage_status;
                private String image_url;
                private String price;

                public int getIs_core() {
                    return is_core;
                }

                public void setIs_core(int is_core) {
                    this.is_core = is_core;
                }

                public int getDamage_status() {
                    return damage_status;
                }

                public void setDamage_status(int damage_status) {
                    this.damage_status = damage_status;
                }

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNumber_explain() {
                    return number_explain;
                }

                public void setNumber_explain(String number_explain) {
                    this.number_explain = number_explain;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
