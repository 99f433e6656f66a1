package com.tencent.qcloud.tim.demo.dao;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat message's cached translation: who translated which conversation's message (by serial),
 * the original and translated texts and their languages.
 */
@Entity
public class TimTranslateEntity {

    /**
     * Room assigns this id on insert when it is left at 0, so new rows need not set it.
     */
    @PrimaryKey(autoGenerate = true)
    public int noteId;

    /**
     * Explicit snake_case column names keep the table schema apart from the Java field names.
     * Renaming a field here does not change its column.
     */
    @ColumnInfo(name = "user_no")
    public String userNo;

    @ColumnInfo(name = "target_no")
    public String targetNo;

    @ColumnInfo(name = "old_string")
    public String oldString;

    @ColumnInfo(name = "new_string")
    public String newString;

    @ColumnInfo(name = "old_language")
    public String oldLanguage;

    @ColumnInfo(name = "new_language")
    public String newLanguage;

    public String serial;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setTargetNo(String targetNo) {
        this.targetNo = targetNo;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    public void setNewString(String newString) {
        this.newString = newString;
    }

    public void setOldLanguage(String oldLanguage) {
        this.oldLanguage = oldLanguage;
    }

    public void setNewLanguage(String newLanguage) {
        this.newLanguage = newLanguage;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
