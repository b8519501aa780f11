/*
 * Holds a parsed response whose data object has an explain string and a list of entries. Each
 * entry has title and content, a status int with its status_str text, and op and op_params
 * strings. The outer class holds one DataBeanX, which holds the entry list. The key name data
 * appears at both levels: DataBeanX is the object and DataBean the list element.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class FreeDepositListBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String explain;
        private List<DataBean> data;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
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
             * status_str and status sit side by side, and nothing here keeps them in step, so each
             * is whatever the source gave.
             */
            private String status_str;
            /**
             * Defaults to 0 when the key is absent.
             */
            private int status;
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

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
