/*
 * Room database over three entity tables, opened once per process as picturebook.db. getDatabase
 * builds the single instance lazily under the class lock, so concurrent first calls share one
 * instance. Room supplies JsonDao, while accountDao builds a new AccountDao_Impl on every call.
 */
package com.study.dizigui.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.study.dizigui.db.dao.AccountDao;
import com.study.dizigui.db.dao.AccountDao_Impl;
import com.study.dizigui.db.dao.JsonDataDao;
import com.study.dizigui.db.entity.PermissionUserEntitiy;
import com.study.dizigui.db.entity.RequestPictureEntity;
import com.study.dizigui.db.entity.StudyProcessEntity;

@Database(entities = {PermissionUserEntitiy.class, RequestPictureEntity.class, StudyProcessEntity.class},
        version = 1, exportSchema = false)
public abstract class PicturebookDatabase extends RoomDatabase {

    private static PicturebookDatabase database;

    public abstract JsonDataDao JsonDao();

    public AccountDao accountDao() {
        return new AccountDao_Impl(this);
    }

    public static synchronized PicturebookDatabase getDatabase(Context context) {
        if (database == null) {
            // Using the application context keeps the instance from holding whichever activity
            // asked first.
            database = Room.databaseBuilder(context.getApplicationContext(), PicturebookDatabase.class, "picturebook.db")
                    .build();
        }
        return database;
    }
}
