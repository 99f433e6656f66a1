/*
 * Room database declaration containing only the TimTranslateEntity table at schema version 1, with
 * no exported schema, exposing its DAO.
 */
package com.tencent.qcloud.tim.demo.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {TimTranslateEntity.class},
        version = 1,
        exportSchema = false)
public abstract class TimTranslateDataBase extends RoomDatabase {
    public abstract TimTranslateDao timTranslateDao();
}
