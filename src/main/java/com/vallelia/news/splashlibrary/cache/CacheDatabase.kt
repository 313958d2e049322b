/*
 * Stores the latest splash-ad JSON response in a one-column SQLite table, held by a single shared
 * helper created through getOrCreate. onCreate builds the table the first time the database file
 * is opened, and saveJson replaces whatever row is there with the new text.
 */
package com.vallelia.news.splashlibrary.cache

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * 缓存数据库
 * 缓存请求到的广告图片的json数据
 */
class CacheDatabase//初始化存储数据库
// 在创建数据库的时候顺便把表也创建了
    (
    context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int
) : SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase) {
        //创建广告json缓存表
        db.execSQL("CREATE TABLE " + DB_TABLE_NAME + " (" +
        DB_COLUMN_JSON +
        " TEXT NOT NULL)")

    }

    //这里可以对数据库进行升级相应的操作
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

    }

    //存储json到数据库
    fun saveJson(json:String) {
        // 增加数据
        val values = ContentValues()
        values.put(DB_COLUMN_JSON, json)
        // Clearing the table before the insert keeps at most one cached response, which the reader
        // takes as the first row.
        readableDatabase.execSQL("delete from $DB_TABLE_NAME")
        val insert = readableDatabase.insert(DB_TABLE_NAME, null, values)
        // insert returns the new row id, or -1 if the insert failed.
        Log.e("增加", insert.toString())
    }

    companion object {
        //表名
        const val DB_TABLE_NAME = "JSON_CACHE"

        //表列名
        const val DB_COLUMN_JSON = "JSON"


        var instance: CacheDatabase? = null

        // 创建缓存数据库
        var  DB_FILE_NAME = "IDO_SPLASH_JSON_CACHE.db"
            private set

        // 缓存数据库版本
        var  DB_VERSION = 1
            private set

        /**
         * Only the first call builds the helper; later calls get that same instance, and their
         * arguments are ignored.
         */
        fun getOrCreate(
            context: Context?, name: String?,
            factory: SQLiteDatabase.CursorFactory?, version: Int
        ): CacheDatabase {
            if (instance == null) {
                synchronized(CacheDatabase::class) {
                    if (instance == null) {
                        instance =
                            CacheDatabase(context, name, factory, version)
                    }
                }
                return instance!!
            } else {
                return instance!!
            }
        }
    }
}
