/*
 * Turns a millisecond timestamp into display text. Within 30 days of now it gives a relative
 * phrase for just now or N minutes, hours or days ago; beyond that it gives a formatted date. The
 * language is read from BaseDataSaveUtil.languageType on every call, with branches for simplified
 * Chinese, traditional Chinese, Vietnamese and an English default. The four phrase lists share one
 * order: index 0 to 3 for just now, minutes, hours and days, which the helper methods rely on. A
 * justDate flag skips the relative phrases and formats the date directly.
 */
package com.zentevel.utillibrary.utils.timestamp

import com.zentevel.utillibrary.utils.save.BaseDataSaveUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 自定义时间日期类
 */
object TimeStampUtil {

    /**
     * All durations are in milliseconds: ONE_MINUTE is 60,000, ONE_HOUR is 3,600,000 and ONE_DAY
     * is 86,400,000. ONE_MONTH, defined further down, is a fixed 30 days.
     */
    private const val ONE_MINUTE = 1 * 60 * 1000L
    private const val ONE_HOUR = ONE_MINUTE * 60
    private const val ONE_DAY = ONE_HOUR * 24L

    /**
     * @param timestamp 时间日期时间戳
     * */
    fun timestampToDateFormat(timestamp: Long, justDate: Boolean = false, separate: Boolean? = false): String {
        // Taking the absolute difference makes a future timestamp read like a past one at the same
        // distance.
        val diff = Math.abs(System.currentTimeMillis() - timestamp)
        if(justDate){
            // justDate is true here, so dateFormat receives false for its own justDate and picks a
            // pattern without hours, such as "dd/MM/yyyy" for English. When separate is true, a
            // hyphenated pattern is used instead.
            return dateFormat(timestamp, !justDate,separate)
        }

        // The branches are checked in ascending order and the first match wins. A diff of
        // 5,400,000 ms (90 minutes) fails diff < ONE_HOUR but passes diff < ONE_DAY, and toHours
        // gives 1, shown in English as "1 hrs ago".
        return when {
            diff < ONE_MINUTE -> {
                justNow()
            }
            diff < ONE_HOUR -> {
                minutesAgo(toMinutes(diff))
            }
            diff < ONE_DAY -> {
                hoursAgo(toHours(diff))
            }
            diff < ONE_MONTH -> {
                daysAgo(toDays(diff))
            }
            // This branch is only reached beyond 30 days. A date in the current calendar year
            // shows month, day and time; any other date falls to dateFormat's defaults, which
            // include the year and the time.
            dateInThisYear(timestamp) -> {
                inThisYearDateFormat(timestamp)
            }
            else -> {
                dateFormat(timestamp)
            }
        }
    }

    /**
     * @param timestamp 时间日期时间戳
     * */
    fun timestampToDateFormat(timestamp: Long, justDate: Boolean = false, separate: Boolean? = false, pattern: String? = null): String {
        val diff = Math.abs(System.currentTimeMillis() - timestamp)
        if(justDate){
            return dateFormat(timestamp, !justDate,separate,pattern)
        }

        return when {
            diff < ONE_MINUTE -> {
                justNow()
            }
            diff < ONE_HOUR -> {
                minutesAgo(toMinutes(diff))
            }
            diff < ONE_DAY -> {
                hoursAgo(toHours(diff))
            }
            diff < ONE_MONTH -> {
                daysAgo(toDays(diff))
            }
            dateInThisYear(timestamp) -> {
                inThisYearDateFormat(timestamp)
            }
            else -> {
                dateFormat(timestamp)
            }
        }
    }


    /**↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓ 以下私有工具方法 ↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓*/

    /**
     * 刚刚
     */
    private fun justNow() = when (BaseDataSaveUtil.languageType) {
        "zh-CN" -> dateFormatChinaSimple[0]
        "zh-HK" -> dateFormatChinaTradition[0]
        "vi-VN" -> dateFormatVi[0].replace("xx", "").trim()
        else -> dateFormatEnglish[0]
    }

    /**
     * 分钟前
     */
    private fun minutesAgo(minutes: Long) = when (BaseDataSaveUtil.languageType) {
        "zh-CN" -> minutes.toString() + dateFormatChinaSimple[1]
        "zh-HK" -> minutes.toString() + dateFormatChinaTradition[1]
        "vi-VN" -> dateFormatVi[1].replace("xx", minutes.toString())
        else -> minutes.toString() + dateFormatEnglish[1]
    }

    /**
     * 小时前
     */
    private fun hoursAgo(hours: Long) = when (BaseDataSaveUtil.languageType) {
        "zh-CN" -> hours.toString() + dateFormatChinaSimple[2]
        "zh-HK" -> hours.toString() + dateFormatChinaTradition[2]
        "vi-VN" -> dateFormatVi[2].replace("xx", hours.toString())
        else -> hours.toString() + dateFormatEnglish[2]
    }

    /**
     * 天前
     */
    private fun daysAgo(days: Long) = when (BaseDataSaveUtil.languageType) {
        "zh-CN" -> days.toString() + dateFormatChinaSimple[3]
        "zh-HK" -> days.toString() + dateFormatChinaTradition[3]
        "vi-VN" -> dateFormatVi[3].replace("xx", days.toString())
        else -> days.toString() + dateFormatEnglish[3]
    }

    /**
     * 是否是今年
     */
    private fun dateInThisYear(dateTimestamp: Long): Boolean {
        val date = Date(dateTimestamp)
        val nowDate = Date()
        // Date.year counts years since 1900 in the default time zone, so this compares calendar
        // years, not whether the date falls within the last twelve months.
        return (date.year == nowDate.year)
    }

    /**
     * 今年的日期格式化
     */
    private fun inThisYearDateFormat(dateTimestamp: Long): String {
        val date = Date(dateTimestamp)

        // Both Chinese codes share the month-day pattern, and Vietnamese shares the English
        // day/month pattern. The time is always included because true is passed.
        return when (BaseDataSaveUtil.languageType) {
            "zh-CN" -> SimpleDateFormat(timeFormatForChinaMonth(true))
            "zh-HK" -> SimpleDateFormat(timeFormatForChinaMonth(true))
            "vi-VN" -> SimpleDateFormat(timeFormatForENMonth(true))
            else -> SimpleDateFormat(timeFormatForENMonth(true))
        }.format(date)
    }

    /**
     * 日期格式化
     *
     * @param dateTimestamp 日期的Timestamp
     * @param justDate      是否包含时分秒
     * */
    private fun dateFormat(dateTimestamp: Long, justDate: Boolean = true, separate: Boolean? = false, pattern: String? = null,): String {
        val date = Date(dateTimestamp)
        // separate takes priority: when it is true, a hyphenated date without time is used
        // whatever justDate says. A null or false separate falls through to the year patterns
        // chosen by justDate.
        var format = when {
            separate != null && separate -> {
                when (BaseDataSaveUtil.languageType) {
                    "zh-CN" -> SimpleDateFormat("yyyy-MM-dd")
                    "zh-HK" -> SimpleDateFormat("yyyy-MM-dd")
                    "vi-VN" -> SimpleDateFormat("dd-MM-yyyy")
                    else -> SimpleDateFormat("dd-MM-yyyy")
                }
            }
            else -> {
                when (BaseDataSaveUtil.languageType) {
                    "zh-CN" -> SimpleDateFormat(timeFormatForChinaYear(justDate))
                    "zh-HK" -> SimpleDateFormat(timeFormatForChinaYear(justDate))
                    "vi-VN" -> SimpleDateFormat(timeFormatForENYear(justDate))
                    else -> SimpleDateFormat(timeFormatForENYear(justDate))
                }
            }
        }
        // A non-null pattern replaces whatever was chosen above, including the choice made by
        // language.
        pattern?.let{
            format = SimpleDateFormat(it)
        }

        return format.format(date)
    }

    /**
     * 转换为秒
     *
     * @param date 日期Timestamp
     */
    private fun toSeconds(date: Long): Long {
        // Each conversion divides the previous unit with integer division, so partial units are
        // dropped rather than rounded.
        return date / 1000L
    }

    /**
     * 转换为分钟
     *
     * @param date 日期Timestamp
     */
    private fun toMinutes(date: Long): Long {
        // For example, 119,999 ms gives 119 seconds and then 1 minute.
        return toSeconds(date) / 60L
    }

    /**
     * 转换为小时
     *
     * @param date 日期Timestamp
     */
    private fun toHours(date: Long): Long {
        return toMinutes(date) / 60L
    }

    /**
     * 转换为天
     *
     * @param date 日期Timestamp
     */
    private fun toDays(date: Long): Long {
        // For example, 47 hours gives 1 day, so the text shows 1 day until a full 48 hours have
        // passed.
        return toHours(date) / 24L
    }

    /**
     * 转换为月
     *
     * @param date 日期Timestamp
     */
    private fun toMonths(date: Long): Long {
        // A month here is a fixed 30 days, matching ONE_MONTH.
        return toDays(date) / 30L
    }

    /**
     * 获取中国的包含MM月DD日时间格式化
     * @param needHourTime
     * true 获取包含小时的格式
     * false 不包含小时
     */
    private fun timeFormatForChinaMonth(needHourTime: Boolean = false): String {
        // HH is the 24-hour clock, so 14:05:09 prints as 14:05:09. The
        // same holds for the other time patterns below.
        return (if (needHourTime) {
            "MM月dd日 HH:mm:ss"
        } else "MM月dd日")
    }

    /**
     * 获取中国包含yyyy年MM月dd日的格式
     * @param needHourTime
     * true 获取包含小时的格式
     * false 不包含小时
     */
    private fun timeFormatForChinaYear(needHourTime: Boolean = false): String {
        // With needHourTime, the time is appended after the year-month-day date, separated by a
        // space.
        return if (needHourTime) {
            "yyyy年MM月dd日 HH:mm:ss"
        } else {
            "yyyy年MM月dd日"
        }
    }

    /**
     * 获取国际通用包含DD/MM时间格式化
     *
     * @param needHourTime
     * true 获取包含小时的格式
     * false 不包含小时
     */
    private fun timeFormatForENMonth(needHourTime: Boolean = false): String {
        return if (needHourTime) {
            "dd/MM HH:mm:ss"
        } else {
            "dd/MM"
        }
    }

    /**
     * 获取国际通用包含DD/MM/yyyy时间格式化
     *
     * @param needHourTime
     * true 获取包含小时的格式
     * false 不包含小时
     */
    private fun timeFormatForENYear(needHourTime: Boolean = false): String {
        // The day comes before the month, as in timeFormatForENMonth, with the year last.
        return if (needHourTime) {
            "dd/MM/yyyy HH:mm:ss"
        } else {
            "dd/MM/yyyy"
        }
    }

    /**
     * 30天的毫秒数，超过后显示具体日期
     */
    private const val ONE_MONTH = ONE_DAY * 30L

    /**
     * 简体
     */
    private val dateFormatChinaSimple = ArrayList(
        listOf(
            "刚刚",
            "分钟前", "小时前", "天前"
        )
    )

    /**
     * 繁体
     */
    private val dateFormatChinaTradition = arrayListOf(
        "剛剛",
        "分鐘前", "小時前", "天前"
    )

    /**
     * 英文
     */
    private val dateFormatEnglish = arrayListOf(
        "Just now",
        " mins ago", " hrs ago", " D ago"
    )

    /**
     * 越文
     * */
    private val dateFormatVi = arrayListOf(
        "xx vừa xong",
        "cách đây xx phút", "cách đây xx giờ", "cách đây xx ngày"
    )
}
