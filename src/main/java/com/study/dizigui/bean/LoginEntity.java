/*
 * Holds a login response: a status code, an int timestamp, untyped error fields, an empty
 * dictionary part and a DataBean that pairs a user record with a token record. The nested
 * UserDoBean here is its own type with fewer fields than the package-level UserDoBean. It has no
 * school year, no sex and no masked-nickname helper, so values only move between the two by
 * copying field by field. Every member only stores and returns values.
 */
package com.study.dizigui.bean;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    /**
     * Stays null until setData is called, so check it before reaching getUserDo or getUserTokenDo.
     */
    private DataBean data;
    private DictionaryArrayBean dictionaryArray;
    /**
     * Typed as Object, like errorMsg, so either may hold any value shape and needs a runtime type
     * check before a cast.
     */
    private Object errorId;
    private Object errorMsg;
    private int statusCode;
    private int timeStamp;

    public DataBean getData() {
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

    public void setData(DataBean data) {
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

    public static class DictionaryArrayBean implements Serializable{
    }

    public static class DataBean implements Serializable {

        /**
         * The user and token parts are set separately, so one may be present while the other is
         * null.
         */
        private UserDoBean userDo;
        private UserTokenDoBean userTokenDo;

        public UserDoBean getUserDo() {
            return userDo;
        }

        public UserTokenDoBean getUserTokenDo() {
            return userTokenDo;
        }

        public void setUserDo(UserDoBean userDo) {
            this.userDo = userDo;
        }

        public void setUserTokenDo(UserTokenDoBean userTokenDo) {
            this.userTokenDo = userTokenDo;
        }

        public static class UserDoBean implements Serializable {

            private String userApplicationId;
            private long userCreateTime;
            private String userId;
            /**
             * Exposed through isUserIsDeleted. The flag is only stored, and no method here acts on
             * it.
             */
            private boolean userIsDeleted;
            private String userNickName;
            private String userPhone;
            private String userPortraitUrl;
            private long userUpdateTime;
            /**
             * Stored as a raw long with no check; nothing here compares it with the current time.
             */
            private long userValidityTime;

            public String getUserApplicationId() {
                return userApplicationId;
            }

            public long getUserCreateTime() {
                return userCreateTime;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserPortraitUrl() {
                return userPortraitUrl;
            }

            public long getUserUpdateTime() {
                return userUpdateTime;
            }

            public long getUserValidityTime() {
                return userValidityTime;
            }

            public boolean isUserIsDeleted() {
                return userIsDeleted;
            }

            public void setUserApplicationId(String userApplicationId) {
                this.userApplicationId = userApplicationId;
            }

            public void setUserCreateTime(long userCreateTime) {
                this.userCreateTime = userCreateTime;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserIsDeleted(boolean userIsDeleted) {
                this.userIsDeleted = userIsDeleted;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public void setUserPortraitUrl(String userPortraitUrl) {
                this.userPortraitUrl = userPortraitUrl;
            }

            public void setUserUpdateTime(long userUpdateTime) {
                this.userUpdateTime = userUpdateTime;
            }

            public void setUserValidityTime(long userValidityTime) {
                this.userValidityTime = userValidityTime;
            }
        }

        /**
         * Carries only the token id; no expiry or other token data is kept in this type.
         */
        public static class UserTokenDoBean implements Serializable{

            /**
             * Public and also wrapped by getUtId and setUtId, so code may read or write it either
             * way and both paths see the same value.
             */
            public String utId;

            public String getUtId() {
                return utId;
            }

            public void setUtId(String utId) {
                this.utId = utId;
            }
        }
    }


}
