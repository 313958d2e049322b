/*
 * Response shape for a submitted order: a timestamp plus a DataBean of payment request fields.
 * There are only getters, so the fields get their values from something that writes them directly,
 * such as reflective JSON parsing.
 */
package com.study.dizigui.bean;

public class WxSubmitOrderEntity {

    private DataBean data;
    private int timeStamp;

    public DataBean getData() {
        return data;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public static class DataBean {

        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }
    }
}
