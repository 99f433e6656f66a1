/*
 * Declares the Room database that holds the dynamic-translation entity table and hands out one
 * shared instance per process. Callers reach the DAO through
 * getInstance(context).dynamicTranslateDao(). The builder does not call allowMainThreadQueries, so
 * Room rejects queries made on the main thread.
 */
package com.telnevik.xunta.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * @Description：Room数据库基类
 */

@Database(
    entities = [(DynamicTranslateEntity::class)], version = 1, exportSchema = false
)

abstract class DynamicTranslateDataBase : RoomDatabase() {

    //创建database的dao接口
    abstract fun dynamicTranslateDao(): DynamicTranslateDao

    companion object {
        //数据库名
        private const val DATABASE_NAME: String = "DynamicTranslate.db"

        //DataBase对象
        @Volatile
        private var mInstance: DynamicTranslateDataBase? = null

        //获取单例对象API
        @JvmStatic
        fun getInstance(context: Context): DynamicTranslateDataBase {
            // Double-checked locking: the unlocked check skips synchronization once the database
            // exists, and the second check inside the lock stops two threads from each building
            // one. @Volatile makes the assignment visible to other threads.
            if (null == mInstance) {
                synchronized(DynamicTranslateDataBase::class.java) {
                    if (null == mInstance) {
                        mInstance = createInstance(context)
                    }
                }
            }
            return mInstance!!
        }

        //创建对象库
        private fun createInstance(context: Context): DynamicTranslateDataBase {
            // applicationContext is used so the singleton never holds on to the caller's Activity.
            mInstance = Room.databaseBuilder(
                context.applicationContext,
                DynamicTranslateDataBase::class.java,
                DATABASE_NAME
            ).build()
            return mInstance!!
        }
    }
}
