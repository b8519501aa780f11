/*
 * Holds a parsed response whose data object carries an integer fixed_deposit, a cover string and a
 * list of title/content pairs. FixedBean wraps one DataBean, and DataBean owns the list of
 * RightsAndInterestsBean entries. Each accessor only reads or replaces its field, so a missing key
 * leaves data, cover or the list null and fixed_deposit 0.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class FixedBean {

    /**
     * Stays null until setData runs, so a chain such as getData().getFixed_deposit() needs a
     * non-null data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * fixed_deposit is an int: the code compares it through Integer.valueOf, and fastjson turns a
     * value such as "99" or "99.00" into 99.
     */
    public static class DataBean {

        private int fixed_deposit;
        private String cover;
        private List<RightsAndInterestsBean> rights_and_interests;

        public int getFixed_deposit() {
            return fixed_deposit;
        }

        public void setFixed_deposit(int fixed_deposit) {
            this.fixed_deposit = fixed_deposit;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean.
         */
        public List<RightsAndInterestsBean> getRights_and_interests() {
            return rights_and_interests;
        }

        public void setRights_and_interests(List<RightsAndInterestsBean> rights_and_interests) {
            this.rights_and_interests = rights_and_interests;
        }

        public static class RightsAndInterestsBean {

            private String title;
            private String content;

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
        }
    }
}
