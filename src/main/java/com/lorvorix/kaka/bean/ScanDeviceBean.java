/*
 * Wraps a reply whose data holds scan_for, a list of strings. Both the DataBean and the list are
 * null until set, and the list is stored and returned by reference without copying.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class ScanDeviceBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> scan_for;

        public List<String> getScan_for() {
            return scan_for;
        }

        public void setScan_for(List<String> scan_for) {
            this.scan_for = scan_for;
        }
    }
}
