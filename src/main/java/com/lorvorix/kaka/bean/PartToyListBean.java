/*
 * Holds a flat list of entries, each only an int id and a cover String. Unlike the other wrappers
 * here, data is a list directly, so rows are read as getData().get(i) with no inner object.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class PartToyListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String cover;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
