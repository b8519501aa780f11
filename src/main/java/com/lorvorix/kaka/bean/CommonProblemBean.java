/*
 * Holds one page of a common-problem list. The outer data object carries the problems as DataBean
 * entries plus next_page_url for the following page. The getters and setters only store and return
 * the fields.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class CommonProblemBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * A String URL that callers read to decide whether another page can be loaded.
         */
        private String next_page_url;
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

        public static class DataBean {

            /**
             * sort reads 0 when it is absent from the entry.
             */
            private int sort;
            private String title;
            private String url;

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
