/*
 * Holds a third-party token record in public fields. expireIn is a nullable Integer, so unboxing a
 * null throws NullPointerException.
 */
package com.study.dizigui.bean;

import java.io.Serializable;

public class ThirdTokenDoBean implements Serializable {
    public String accessToken;
    public long createTime;
    public Integer expireIn;
    public String loginType;
    public String refreshToken;
    public long updateTime;
    public String userId;
    public String wxOpenId;
}
