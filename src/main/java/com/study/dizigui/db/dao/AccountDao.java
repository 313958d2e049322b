package com.study.dizigui.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.study.dizigui.db.entity.PermissionUserEntitiy;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * @describe 帐户数据库操作类
 */
@Dao
public interface AccountDao {
    /**
     * 插入帐户数据
     */
    @Insert
    Completable insertAccount(PermissionUserEntitiy... userEntitiy);


    /**
     * 修改个人信息
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Completable updateAccount(PermissionUserEntitiy... userEntitiy);


    /**
     * 查找个人的信息
     */
    @Query("SELECT * FROM t_permission_user where user_id = :userId")
    Single<PermissionUserEntitiy> queryUserInfo(String userId);

    /**
     * 删除帐户数据
     */
    @Delete
    void delete(PermissionUserEntitiy userEntitiy);


}
