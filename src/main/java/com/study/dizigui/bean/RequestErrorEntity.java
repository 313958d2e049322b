/*
 * Holds an error response. Its error id and message are Strings, unlike the Object-typed error
 * fields of the other response classes, and its dictionary part and data list are untyped.
 */
package com.study.dizigui.bean;

import java.util.List;

public class RequestErrorEntity {

    private String errorId;
    private String errorMsg;
    private int statusCode;
    private Object dictionaryArray;
    /**
     * A wildcard list: elements read back only as Object, and nothing but null can be added
     * through this type.
     */
    private List<?> data;
    private int timeStamp;

    public String getErrorId() {
        return errorId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getDictionaryArray() {
        return dictionaryArray;
    }

    public List<?> getData() {
        return data;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setDictionaryArray(Object dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }
}
