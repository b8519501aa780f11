/*
 * Holds a parsed response whose data object pairs a fixed_deposit string with an error object of
 * title, content, action_title, op and op_params strings. FixedRefundBean wraps one DataBean,
 * which wraps one ErrorObjBean. Each level is reached only through the getter of the level above,
 * and an unset level is null.
 */
package com.lorvorix.kaka.bean;

public class FixedRefundBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a String here, unlike the int fixed_deposit in FixedBean, so any numeric
         * comparison needs its own parse first.
         */
        private String fixed_deposit;
        private ErrorObjBean error_obj;

        public String getFixed_deposit() {
            return fixed_deposit;
        }

        public void setFixed_deposit(String fixed_deposit) {
            this.fixed_deposit = fixed_deposit;
        }

        public ErrorObjBean getError_obj() {
            return error_obj;
        }

        public void setError_obj(ErrorObjBean error_obj) {
            this.error_obj = error_obj;
        }

        /**
         * Every field is a String, so op_params arrives as text and any structure inside it is
         * left to whoever reads it.
         */
        public static class ErrorObjBean {

            private String title;
            private String content;
            private String action_title;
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

            public String getAction_title() {
                return action_title;
            }

            public void setAction_title(String action_title) {
                this.action_title = action_title;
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
