/*
 * Holds a list response: a status code, an int timestamp, untyped error id and message, an empty
 * dictionary part and a list of DataBean rows. Each row carries a number, an id, a name, a deleted
 * flag and two long times. The class only stores and returns these values.
 */
package com.study.dizigui.bean;

import java.io.Serializable;
import java.util.List;

public class GrideEdntity implements Serializable{

    /**
     * The setter stores the given list reference and the getter returns it as is, so a caller's
     * later changes to that list show up here. It stays null until set.
     */
    private List<DataBean> data;
    private DictionaryArrayBean dictionaryArray;

    /**
     * Typed as Object, like errorMsg, so any value shape fits; check its runtime type before
     * casting.
     */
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

    public static class DataBean implements Serializable {

        private int suNo;
        /**
         * Held as long, unlike the envelope's int timeStamp, so the two do not mix without a cast.
         */
        private long syCreateTime;
        private String syId;
        /**
         * Read through isSyIsDeleted. The flag is only stored, so rows marked deleted stay in the
         * list unless a caller filters them.
         */
        private boolean syIsDeleted;
        private String syName;
        private long syUpdateTime;

        public int getSuNo() {
            return suNo;
        }

        public long getSyCreateTime() {
            return syCreateTime;
        }

        public String getSyId() {
            return syId;
        }

        public String getSyName() {
            return syName;
        }

        public long getSyUpdateTime() {
            return syUpdateTime;
        }

        public boolean isSyIsDeleted() {
            return syIsDeleted;
        }

        public void setSuNo(int suNo) {
            this.suNo = suNo;
        }

        public void setSyCreateTime(long syCreateTime) {
            this.syCreateTime = syCreateTime;
        }

        public void setSyId(String syId) {
            this.syId = syId;
        }

        public void setSyIsDeleted(boolean syIsDeleted) {
            this.syIsDeleted = syIsDeleted;
        }

        public void setSyName(String syName) {
            this.syName = syName;
        }

        public void setSyUpdateTime(long syUpdateTime) {
            this.syUpdateTime = syUpdateTime;
        }
    }

    public static class DictionaryArrayBean implements Serializable{
    }
}
