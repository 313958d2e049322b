/*
 * Plain data holder for a paged result. The top-level object keeps a status code, a timestamp, two
 * error fields, a DictionaryArrayBean and a DataBean. DataBean in turn keeps a draw value, a total
 * page count and a list of strings. Every field is private and reached through a getter and setter
 * pair, with no checks or defaults beyond Java's null and zero.
 */
package com.study.dizigui.bean;

import java.util.List;

public class BannerEntity {


    private DataBean data;
    private DictionaryArrayBean dictionaryArray;
    private Object errorId;
    private Object errorMsg;
    private int statusCode;
    private int timeStamp;

    public DataBean getData() {
        return data;
    }

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    public Object getErrorId() {
        return errorId;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setErrorId(Object errorId) {
        this.errorId = errorId;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public static class DataBean {

        private Object draw;
        private int recordsTotalPage;
        private List<String> data;

        /**
         * Declared as List<?> though the field is List<String>, so callers read elements as Object
         * and must cast them. The reference held in the field is returned as is.
         */
        public List<?> getData() {
            return data;
        }

        public Object getDraw() {
            return draw;
        }

        public int getRecordsTotalPage() {
            return recordsTotalPage;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public void setDraw(Object draw) {
            this.draw = draw;
        }

        public void setRecordsTotalPage(int recordsTotalPage) {
            this.recordsTotalPage = recordsTotalPage;
        }
    }

    /**
     * Has no fields, so an instance carries no data.
     */
    public static class DictionaryArrayBean {
    }
}
