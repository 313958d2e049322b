/*
 * Room entity for the table t_permission_user, holding one row per user keyed by user_id, with
 * each public field mapped to the column named in its annotation.
 */
package com.study.dizigui.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_permission_user")
public class PermissionUserEntitiy {
    /**
     * The primary key is a non-null string, so every row needs a user id and at most one row can
     * exist for each id.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "user_id")
    public String userId;
    @ColumnInfo(name = "user_application_id")
    public String userApplicationId;
    @ColumnInfo(name = "user_portrait_url")
    public String userPortraitUrl;

    @ColumnInfo(name = "user_nick_name")
    public String userNickName;


    @ColumnInfo(name = "user_phone")
    public String userPhone;


    @ColumnInfo(name = "is_convertcoupon")
    public boolean isConvertCoupon;

    @ColumnInfo(name = "is_convertvip")
    public boolean isConvertVip;

    /**
     * This flag is a boxed Boolean, so the column can hold null. The two primitive boolean flags
     * above default to false instead.
     */
    @ColumnInfo(name = "user_is_deleted")
    public Boolean userIsDeleted;

    @ColumnInfo(name = "user_school_year")
    public String userSchoolYear;

    /**
     * This is a boxed Integer, so the value may be null when it is not set.
     */
    @ColumnInfo(name = "user_sex")
    public Integer userSex;

    /**
     * These three time columns are primitive long, so each one reads as 0 until it is assigned.
     */
    @ColumnInfo(name = "user_create_time")
    public long userCreateTime;

    @ColumnInfo(name = "user_update_time")
    public long userUpdateTime;

    @ColumnInfo(name = "user_validity_time")
    public long userValidityTime;

    @ColumnInfo(name = "wx_unionId")
    public String wxUnionId;
}
