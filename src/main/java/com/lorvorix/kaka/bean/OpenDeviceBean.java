/*
 * Holds a parsed response whose data object lists boxes and toy_pics as strings, with int
 * toy_count and return_order_id, through plain getters and setters.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class OpenDeviceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> boxes;
        private List<String> toy_pics;
        /**
         * toy_count is stored apart from toy_pics, so nothing here makes it equal the list's size.
         */
        private int toy_count;
        /**
         * Defaults to 0 when the key is absent.
         */
        private int return_order_id;

        public List<String> getBoxes() {
            return boxes;
        }

        public void setBoxes(List<String> boxes) {
            this.boxes = boxes;
        }

        public List<String> getToy_pics() {
            return toy_pics;
        }

        public void setToy_pics(List<String> toy_pics) {
            this.toy_pics = toy_pics;
        }

        public int getToy_count() {
            return toy_count;
        }

        public void setToy_count(int toy_count) {
            this.toy_count = toy_count;
        }

        public int getReturn_order_id() {
            return return_order_id;
        }

        public void setReturn_order_id(int return_order_id) {
            this.return_order_id = return_order_id;
        }
    }
}
