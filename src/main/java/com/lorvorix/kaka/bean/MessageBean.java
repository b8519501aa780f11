/*
 * Holds one page of parsed messages. MessageBean wraps a DataBeanX with an int total and a list of
 * DataBean messages, each with title, content, created_at, op and op_params strings. All members
 * are plain accessors that store and return references as given.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class MessageBean {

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

        /**
         * Defaults to 0 when the key is absent, which reads the same as having no pages.
         */
        private int total;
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

        public static class DataBean {

            private String title;
            private String content;
            /**
             * created_at is kept as text, and any date handling is left to the reader.
             */
            private String created_at;
            /**
             * op and op_params come as a pair of strings, as in the entries of FreeDepositListBean
             * and FixedRefundBean.
             */
            private String op;
            private String op_params;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getOp() {
                return op;
            }

            public void setOp(String op) {
                this.op = op;
            }

            public String getOp_params() {
                return op_params;
            }

            public void setOp_params(String op_params) {
                this.op_params = op_params;
            }
        }
    }
}
