/*
 * Holds one page of a parsed toy list. MyToysBean wraps a DataBeanX with an is_exist_playing int,
 * next_page_url and a list of DataBean entries. Each entry has int toy_id and status, with name,
 * title, cover and package_size as strings. The id key here is toy_id, whereas GoodsInfoBean
 * entries use toys_id, so the two types are not interchangeable.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class MyToysBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * An int flag rather than a boolean; 0 is both its default and what an absent key gives,
         * and this class checks no range.
         */
        private int is_exist_playing;
        private String next_page_url;
        /**
         * Per-page list, null when the key is absent.
         */
        private List<DataBean> data;

        public int getIs_exist_playing() {
            return is_exist_playing;
        }

        public void setIs_exist_playing(int is_exist_playing) {
            this.is_exist_playing = is_exist_playing;
        }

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

        public static class DataBean {

            private int toy_id;
            private String name;
            private String title;
            private String cover;
            /**
             * status is a bare int with no values defined here, and it defaults to 0.
             */
            private int status;
            private String package_size;

            public int getToy_id() {
                return toy_id;
            }

            public void setToy_id(int toy_id) {
                this.toy_id = toy_id;
            }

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPackage_size() {
                return package_size;
            }

            public void setPackage_size(String package_size) {
                this.package_size = package_size;
            }
        }
    }
}
