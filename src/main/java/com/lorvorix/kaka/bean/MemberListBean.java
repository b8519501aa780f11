/*
 * Holds a parsed response whose data object carries name, expire_at_format and agreement strings,
 * plus a list of ImageBean entries and a list of ContentBean entries. MemberListBean wraps one
 * DataBean. Each accessor only returns or replaces its field, so unset fields and lists are null.
 */
package com.lorvorix.kaka.bean;

import java.util.List;

public class MemberListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * Held as preformatted text; no date parsing happens here.
         */
        private String expire_at_format;
        private String agreement;
        /**
         * Elements are the top-level ImageBean, so each gives an image string and a title.
         */
        private List<ImageBean> images;
        private List<ContentBean> content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExpire_at_format() {
            return expire_at_format;
        }

        public void setExpire_at_format(String expire_at_format) {
            this.expire_at_format = expire_at_format;
        }

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public List<ImageBean> getImages() {
            return images;
        }

        public void setImages(List<ImageBean> images) {
            this.images = images;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }
    }
}
