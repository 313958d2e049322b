/*
 * Serializable base carrying an int timestamp that can be set but is not read here.
 */
package com.study.dizigui.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private int timeStamp;

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }
}
