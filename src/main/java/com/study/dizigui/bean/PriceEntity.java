/*
 * Holds a price list response: a status code, an int timestamp, untyped error fields, an empty
 * dictionary part and a list of DataBean price rows. Most response classes in this package
 * implement Serializable, but neither this class nor its nested classes do. Writing an instance
 * with Java object serialization therefore throws NotSerializableException.
 */
package com.study.dizigui.bean;

import java.util.List;

public class PriceEntity {

    /**
     * The list reference is stored and returned as is, with no copy and no sorting. Row order is
     * whatever the setter received; afpNo does not reorder it.
     */
    private List<DataBean> data;
    private DictionaryArrayBean dictionaryArray;
    private Object errorId;
    private Object errorMsg;
    private int statusCode;
    private int timeStamp;

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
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

    public static class DictionaryArrayBean {
    }

    public static class DataBean {

        private String afpApplicationId;
        private long afpCreateTime;
        /**
         * A plain int with no unit stated here; nothing in this class converts it or links it to
         * the prices.
         */
        private int afpDuration;
        private String afpId;
        /**
         * Only stored and exposed through isAfpIsDeleted, so rows flagged deleted stay in the list
         * unless a caller filters them.
         */
        private boolean afpIsDeleted;
        private int afpNo;
        /**
         * Both prices are doubles, so computed amounts carry binary floating-point rounding. E.g.
         * 0.3 - 0.1 yields 0.19999999999999998 rather than 0.2.
         */
        private double afpOriginalPrice;
        private double afpPrice;
        /**
         * Typed as Object, so it may hold any value shape, including null; check its runtime type
         * before casting.
         */
        private Object afpTag;
        private String afpTitle;
        private long afpUpdateTime;

        public String getAfpApplicationId() {
            return afpApplicationId;
        }

        public long getAfpCreateTime() {
            return afpCreateTime;
        }

        public int getAfpDuration() {
            return afpDuration;
        }

        public String getAfpId() {
            return afpId;
        }

        public int getAfpNo() {
            return afpNo;
        }

        public double getAfpOriginalPrice() {
            return afpOriginalPrice;
        }

        public double getAfpPrice() {
            return afpPrice;
        }

        public Object getAfpTag() {
            return afpTag;
        }

        public String getAfpTitle() {
            return afpTitle;
        }

        public long getAfpUpdateTime() {
            return afpUpdateTime;
        }

        public boolean isAfpIsDeleted() {
            return afpIsDeleted;
        }

        public void setAfpApplicationId(String afpApplicationId) {
            this.afpApplicationId = afpApplicationId;
        }

        public void setAfpCreateTime(long afpCreateTime) {
            this.afpCreateTime = afpCreateTime;
        }

        public void setAfpDuration(int afpDuration) {
            this.afpDuration = afpDuration;
        }

        public void setAfpId(String afpId) {
            this.afpId = afpId;
        }

        public void setAfpIsDeleted(boolean afpIsDeleted) {
            this.afpIsDeleted = afpIsDeleted;
        }

        public void setAfpNo(int afpNo) {
            this.afpNo = afpNo;
        }

        public void setAfpOriginalPrice(double afpOriginalPrice) {
            this.afpOriginalPrice = afpOriginalPrice;
        }

        public void setAfpPrice(double afpPrice) {
            this.afpPrice = afpPrice;
        }

        public void setAfpTag(Object afpTag) {
            this.afpTag = afpTag;
        }

        public void setAfpTitle(String afpTitle) {
            this.afpTitle = afpTitle;
        }

        public void setAfpUpdateTime(long afpUpdateTime) {
            this.afpUpdateTime = afpUpdateTime;
        }
    }
}
