/*
 * Holds one page of wallet records. The outer object wraps DataBeanX, which carries an int total
 * and a list of DataBean rows, each holding only a content string.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class WalletRecordBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * total is the number of pages.
     */
    public static class DataBeanX {

        private int total;
        /**
         * The rows on this page; stored by reference and null when never set.
         */
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A record holds only its text, so any amount or time it mentions stays inside that
         * string.
         */
        public static class DataBean {

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
