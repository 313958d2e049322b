package com.study.dizigui.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.study.dizigui.db.entity.RequestPictureEntity;

import kk1bb.bkkb.bkk11;
import kk1bb.bkkb.kk1bk;

@Dao
public interface JsonDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    kk1bk insertJson(RequestPictureEntity... jsonData);

    @Delete
    int delJson(RequestPictureEntity... jsonData);

    @Update
    void updateJson(RequestPictureEntity... jsonData);

    @Query("delete from RequestPictureEntity where type=:type and userId=:userId")
    kk1bk delJsonByType(String type, String userId);

    @Query("select * from RequestPictureEntity where type=:type and phone=:phone")
    bkk11<RequestPictureEntity> getRequestPictureByPhone(String type, String phone);

    @Query("select json from RequestPictureEntity where type=:type")
    bkk11<String> getJson(String type);

    @Query("delete from RequestPictureEntity where type=:type")
    kk1bk delJsonByType(String type);

    @Query("select json from RequestPictureEntity where type=:type and userId=:userId")
    bkk11<String> getJsonByUserId(String type, String userId);

    @Query("select json from RequestPictureEntity where type=:type and phone=:phone")
    bkk11<String> getJsonByPhone(String type, String phone);
}
