package com.telnevik.xunta.dao

import androidx.room.Entity

/**
 * @Description：Room数据库动态翻译实体类{ @Entity：指定表名和主键 }
 */
@Entity(tableName = "t_dynamic_translate", primaryKeys = ["dynamicID"])
class DynamicTranslateEntity {
    //noteID
    var noteId = 0

    //主键，默认值为1
    var dynamicID: Int = 1

    //判断是否已经翻译过
    var isTranslate = false

    //动态位置
    var dynamicPosition = 0

    //原文本
    var oldString: String = ""

    //新文本
    var newString: String = ""

    //原语言
    var oldLanguage: String = ""

    //新语言
    var newLanguage: String? = ""

}
