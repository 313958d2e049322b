/*
 * Holds a send-code response whose data is a single String rather than an object or a list. It
 * also carries a status code, an int timestamp, untyped error fields and an empty dictionary part.
 */
package com.study.dizigui.bean;

public class SendCodeEntity {

    /**
     * Stays null until setData is called; the class applies no check or format to the string it
     * stores.
     */
    private String data;
    private DictionaryArrayBean dictionaryArray;
    private Object errorId;
    private Object errorMsg;
    private int statusCode;
    private int timeStamp;

    public String getData() {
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

    public void setData(String data) {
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
}
