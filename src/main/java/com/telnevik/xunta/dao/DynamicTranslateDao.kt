/*
 * Room DAO for the dynamic-translation table keyed by dynamicID: insert and update replace any row
 * with the same key, getDataByID returns null when no row matches, and delete returns the number
 * of rows removed. All calls are blocking.
 */
package com.telnevik.xunta.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DynamicTranslateDao {

    //插入一条数据
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: DynamicTranslateEntity)

    //获取数据库中所有数据
    @Query("SELECT * FROM t_dynamic_translate")
    fun getAllData(): List<DynamicTranslateEntity>

    //根据dynamicID获取数据库中数据
    @Query("Select * From t_dynamic_translate Where dynamicID ==:dynamicID")
    fun getDataByID(dynamicID: Int): DynamicTranslateEntity?

    //删除数据
    @Delete
    fun delete(entity: DynamicTranslateEntity): Int

    //更新新数据
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateData(entity: DynamicTranslateEntity )
}
