/*
 * Generic response envelope that pairs a payload of type T with an error id, error message, status
 * code and timestamp, all exposed through plain getters and setters.
 */
package com.study.dizigui.db.entity;

public class ResponseData<T> {
    private T data;

    private String errorId;

    private String errorMsg;

    /**
     * The status code and timestamp are boxed, so an absent value reads as null rather than 0, and
     * callers must check for null before unboxing.
     */
    private Integer statusCode;

    private Long timeStamp;

    public T getData(){ return data; }

    public String getErrorId(){ return errorId; }

    public String getErrorMsg(){ return errorMsg; }

    public Integer getStatusCode(){ return statusCode; }

    public Long getTimeStamp(){ return timeStamp; }

    public void setData(T data){ this.data = data; }

    public void setErrorId(String errorId){ this.errorId = errorId; }

    public void setErrorMsg(String errorMsg){ this.errorMsg = errorMsg; }

    public void setStatusCode(Integer statusCode){ this.statusCode = statusCode; }

    public void setTimeStamp(Long timeStamp){ this.timeStamp = timeStamp; }

}
