/*
 * Holds a membership response: a status code, an int timestamp, an empty dictionary part and a
 * DataBean with two int membership values. isVIP and the DataBean helpers compute their results
 * from those ints on each call, so they follow the latest setter calls.
 */
package com.study.dizigui.bean;

import java.io.Serializable;

import app.util.time.TimeUtil;

public class CustomerEntity implements Serializable {

    private DataBean data;
    private DictionaryArrayBean dictionaryArray;

    private int statusCode;
    private int timeStamp;

    public DataBean getData() {
        return data;
    }

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public Boolean isVIP()
    {
        // Null data counts as not a member. So does a remaining value of zero or below. Only a
        // strictly positive value yields true, returned boxed as Boolean.
        if(getData()!=null && getData().getMemberSurplusTime()>0)
            return true;

        return false;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public static class DataBean implements Serializable {

        private int memberExpireTime;
        private int memberSurplusTime;

        public String getExpireYYMMDD()
        {
            // Passes the raw int expiry to TimeUtil.formatDateKey unchanged; any formatting or
            // range rule lies there.
            return TimeUtil.INSTANCE.formatDateKey(this.memberExpireTime);
        }

        public int getMemberExpireTime() {
            return memberExpireTime;
        }

        public int getMemberSurplusTime() {
            return memberSurplusTime;
        }

        public String getSurplusDays() {
            // Divides by 3600. From 23 upward the result is divided by 24 and rounded up with the
            // day suffix; below 23 it is rounded up with the hour suffix. E.g. 90000 gives 25,
            // then 1.04, so "2天". 82799 gives 22.9997, so "23小时". 0 gives "0小时".
            float days = memberSurplusTime / 60f / 60f;
            float hours = 0;
            if (days >= 23F) {
                hours = days / 24F;
                return String.valueOf((int) Math.ceil(hours)) + "天";
            } else {
                hours = days;
                return String.valueOf((int) Math.ceil(hours)) + "小时";
            }
        }

        public void setMemberExpireTime(int memberExpireTime) {
            this.memberExpireTime = memberExpireTime;
        }

        public void setMemberSurplusTime(int memberSurplusTime) {
            this.memberSurplusTime = memberSurplusTime;
        }
    }

    public static class DictionaryArrayBean implements Serializable{
    }


}
