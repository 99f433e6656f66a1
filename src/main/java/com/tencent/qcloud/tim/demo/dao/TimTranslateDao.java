/*
 * Room access interface for TimTranslateEntity rows. It inserts, replacing any row that conflicts
 * on the key. It deletes and updates by primary key, and it reads either all rows or the row with
 * a given serial.
 */
package com.tencent.qcloud.tim.demo.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TimTranslateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TimTranslateEntity timTranslateEntity);

    /**
     * Returns the number of rows removed, which is 0 when no row has the entity's key.
     */
    @Delete
    int delete(TimTranslateEntity timTranslateEntity);

    @Update
    void updateData(TimTranslateEntity timTranslateEntity);

    @Query("select * from TimTranslateEntity")
    List<TimTranslateEntity> getAllData();

    /**
     * Returns null when no row matches. When several rows share a serial, only one of them is
     * returned.
     */
    @Query("select * from TimTranslateEntity where serial = :serial")
    TimTranslateEntity getDataBySerial(String serial);
}
