/*
 * Declares Room access to the RequestPictureEntity table, which holds JSON strings grouped by a
 * type and narrowed by either a userId or a phone. Lookups return Single, so when no row matches
 * they fail with EmptyResultSetException instead of emitting null.
 */
package com.study.dizigui.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.study.dizigui.db.entity.RequestPictureEntity;

import io.reactivex.Single;
import io.reactivex.Completable;

@Dao
public interface JsonDataDao {
    /**
     * With REPLACE, a row that clashes on a unique or primary key is deleted and the new one
     * inserted, so the latest JSON wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertJson(RequestPictureEntity... jsonData);

    @Delete
    int delJson(RequestPictureEntity... jsonData);

    @Update
    void updateJson(RequestPictureEntity... jsonData);

    @Query("delete from RequestPictureEntity where type=:type and userId=:userId")
    Completable delJsonByType(String type, String userId);

    @Query("select * from RequestPictureEntity where type=:type and phone=:phone")
    Single<RequestPictureEntity> getRequestPictureByPhone(String type, String phone);

    @Query("select json from RequestPictureEntity where type=:type")
    Single<String> getJson(String type);

    /**
     * This overload has no user filter and removes that type's rows for every user.
     */
    @Query("delete from RequestPictureEntity where type=:type")
    Completable delJsonByType(String type);

    @Query("select json from RequestPictureEntity where type=:type and userId=:userId")
    Single<String> getJsonByUserId(String type, String userId);

    @Query("select json from RequestPictureEntity where type=:type and phone=:phone")
    Single<String> getJsonByPhone(String type, String phone);
}
