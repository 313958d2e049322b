/*
 * Describes a response through public fields and no methods: a data part with a user record and a
 * token record, an empty dictionary holder, untyped error fields, and a boxed status code and time
 * stamp.
 */
package com.study.dizigui.bean;

public class ThirdUserTicketTest {

  public DataBean data;
  public DictionaryArrayBean dictionaryArray;
  public Object errorId;
  public Object errorMsg;
  /**
   * Boxed Integer, so it stays null until set, unlike an int.
   */
  public Integer statusCode;
  public Integer timeStamp;


  public static class DictionaryArrayBean {

  }

  public static class DataBean {
    public UserDoBean userDo;
    public ThirdTokenDoBean thirdTokenDo;


    public static class UserDoBean {
      public String userApplicationId;
      public Long userCreateTime;
      public String userId;
      public Boolean userIsDeleted;
      public String userNickName;
      /**
       * Typed as Object, so any value is kept as given.
       */
      public Object userPhone;
      public String userPortraitUrl;
      public Long userUpdateTime;
      public Long userValidityTime;
      public String userSchoolYear;
      public String wxUnionId;
      public Integer userSex;
      public Boolean isConvertVip;
      public Boolean isConvertCoupon;

    }

    /**
     * Has no members, like DictionaryArrayBean.
     */
    public static class ThirdTokenDoBean {
    }
  }

}
