package com.lorvorix.kaka.bean;

/**
 * Login response. Parsed with Gson in one place and fastjson in another, so field names and
 * setter names both follow the JSON keys.
 */
public class LoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String api_token;
        private int user_id;
        private int need_baby_info;
        private String push_id;

        public String getApi_token() {
            return api_token;
        }

        public void setApi_token(String api_token) {
            this.api_token = api_token;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getNeed_baby_info() {
            return need_baby_info;
        }

        public void setNeed_baby_info(int need_baby_info) {
            this.need_baby_info = need_baby_info;
        }

        public String getPush_id() {
            return push_id;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
        }
    }
}
