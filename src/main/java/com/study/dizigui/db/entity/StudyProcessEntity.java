package com.study.dizigui.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "studyprocess")
public class StudyProcessEntity {

    /**
     * Left at 0 on a new object so that Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;
    @ColumnInfo(name = "gradeId")
    public String gradeId = "";
    @ColumnInfo(name = "albumId")
    public String albumId = "1";
    @ColumnInfo(name = "albumName")
    public String albumName = "专辑";
    @ColumnInfo(name = "studyProcess")
    public String studyProcess;
    @ColumnInfo(name = "videoUrl")
    public String videoUrl = "";
    @ColumnInfo(name = "studyTime")
    public long studyTime;
    @ColumnInfo(name = "totalTime")
    public long totalTime;


}
