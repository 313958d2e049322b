package com.study.dizigui.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "RequestPictureEntity")
public class RequestPictureEntity {

    /**
     * The id stays 0 after construction, and Room assigns a new key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "type")
    public String type = "";
    @ColumnInfo(name = "json")
    public String json = "1";
    @ColumnInfo(name = "userId")
    public String userId;
    @ColumnInfo(name = "phone")
    public String phone;

    /**
     * The arguments replace the field defaults, and phone stays null.
     */
    public RequestPictureEntity(String type, String json, String userId) {
        this.type = type;
        this.json = json;
        this.userId = userId;
    }
}
