/*
 * Holds a third-party authorization record: access and refresh tokens, an expiry value, a login
 * type string, an open id, a user id and two Date times. It also declares an enum of three login
 * kinds.
 */
package com.study.dizigui.bean;

import java.util.Date;

public class ThirdAuthUserDo {
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * Returns the stored Date itself. Date is mutable, so changing the returned object changes this
   * record too; getUpdateTime behaves the same way.
   */
  public Date getCreateTime() {
    return createTime;
  }

  public long getExpireIn() {
    return expireIn;
  }

  public String getLoginType() {
    return loginType;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public Date getUpdateTime() {
    return updateTime;
  }

  public String getUserId() {
    return userId;
  }

  public String getWxOpenId() {
    return wxOpenId;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setCreateTime(Date createTime) {
    this.createTime = createTime;
  }

  public void setExpireIn(long expireIn) {
    this.expireIn = expireIn;
  }

  public void setLoginType(String loginType) {
    this.loginType = loginType;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setWxOpenId(String wxOpenId) {
    this.wxOpenId = wxOpenId;
  }

  private String accessToken;

  private String refreshToken;

  private long expireIn;

  /**
   * A plain String, not ThirdAuthEnum, so any text fits. ThirdAuthEnum.valueOf throws
   * IllegalArgumentException for anything other than PHONE, WX or QQ.
   */
  private String loginType;

  private String wxOpenId;

  private String userId;

  private Date createTime;

  private Date updateTime;

  public enum ThirdAuthEnum{
    PHONE,WX,QQ;
  }
}
