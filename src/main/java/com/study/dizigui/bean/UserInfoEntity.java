/*
 * Models the signed-in user as an outer entity wrapping a DataBean of profile fields, with a
 * getter and setter for most fields. isVip compares the stored validity time with the clock. The
 * nickname helper masks nicknames that look like phone numbers. AccountManager copies DataBean to
 * database rows and back through JSON, so the field names must match on both sides for that copy
 * to work.
 */
package com.study.dizigui.bean;

import com.study.dizigui.support.WeChatUtils;

import java.io.Serializable;

public class UserInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * VIP means data exists and userValidityTime, in epoch milliseconds, is still in the future;
     * with no data the result is false.
     */
    public boolean isVip() {
        return data != null && data.userValidityTime > System.currentTimeMillis();
    }

    public static class DataBean implements Serializable {

        private String userApplicationId;
        private long userCreateTime;
        private String userId;
        private boolean userIsDeleted;
        private String userNickName;
        private String userPhone;
        private String userPortraitUrl;
        private String userSchoolYear;
        /**
         * -1 stays in place until a sex value is set.
         */
        private int userSex = -1;
        /**
         * Epoch milliseconds until which the membership is valid; compared with
         * System.currentTimeMillis.
         */
        private long userValidityTime;

        /**
         * When WeChatUtils.isPhoneNumber accepts the nickname, indices 3 to 6 become four
         * asterisks, so 12345678901 becomes 123****8901; any other nickname is returned unchanged.
         */
        public String getDefaultNickName() {
            if (WeChatUtils.isPhoneNumber(userNickName))
                return new StringBuilder(userNickName).replace(3, 7, "****").toString();
            else
                return userNickName;
        }

        public String getUserApplicationId() {
            return userApplicationId;
        }

        public void setUserApplicationId(String userApplicationId) {
            this.userApplicationId = userApplicationId;
        }

        public long getUserCreateTime() {
            return userCreateTime;
        }

        public void setUserCreateTime(long userCreateTime) {
            this.userCreateTime = userCreateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserIsDeleted(boolean userIsDeleted) {
            this.userIsDeleted = userIsDeleted;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserPortraitUrl() {
            return userPortraitUrl;
        }

        public void setUserPortraitUrl(String userPortraitUrl) {
            this.userPortraitUrl = userPortraitUrl;
        }

        public String getUserSchoolYear() {
            return userSchoolYear;
        }

        public void setUserSchoolYear(String userSchoolYear) {
            this.userSchoolYear = userSchoolYear;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public long getUserValidityTime() {
            return userValidityTime;
        }

        public void setUserValidityTime(long userValidityTime) {
            this.userValidityTime = userValidityTime;
        }
    }
}
