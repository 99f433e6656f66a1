/*
 * Groups independent device and string helpers: location provider checks, launching settings and
 * browser Intents, clipboard copying, reading a whole file into memory, a digits-only check, and
 * counting CJK and punctuation characters. The methods share no state. Those that take a Context
 * use it for system services or to start activities, while the clipboard helper gets the
 * application context from ContextUtil. Failures are handled in place: file2byte returns null, and
 * openBrowser shows a toast instead of launching.
 */
package com.zentevel.utillibrary.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri

import com.zentevel.utillibrary.utils.blankj.ContextUtil
import com.zentevel.utillibrary.utils.blankj.FileUtils
import com.zentevel.utillibrary.utils.toast.ToastUtils

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.regex.Pattern

object OperatorManager {
    // 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
    fun isGPSOpen(context: Context): Boolean {
        // 获取位置管理服务
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 通过WLAN或移动网络(3G/2G)确定的位置(也称作AGPS,辅助GPS定位。主要用于在室内或遮盖物(建筑群或茂密的深林等)密集的地方定位)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gps || network
    }

    //前往GPS设置页面
    fun goToGPSSetting(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    //根据年龄获取出生年份
    fun getYearByAge(age: Int): Int {
        // Date.year 返回的是减去1900后的年份
        val currentYear = Date().year + 1900
        // Only the calendar year is used, so the month and day of birth play no part. For age 30,
        // the result is currentYear - 30.
        return currentYear - age
    }

    //判断字符串是否全为数字
    fun isNumeric(str: String?): Boolean {
        // The * quantifier lets the empty string match, so "" returns true. Only ASCII digits
        // count, so signs, spaces or decimal points give false, and null gives false.
        val pattern: Pattern = Pattern.compile("[0-9]*")
        return str != null && pattern.matcher(str).matches()
    }

    //开浏览器
    fun openBrowser(context: Context, url: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        // The chooser is launched only when at least one activity can handle the VIEW Intent for
        // this URI. Otherwise a centered toast is shown.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.resolveActivity(context.packageManager)
            context.startActivity(Intent.createChooser(intent, "Please select a browser"))
        } else {
            ToastUtils.toastCenter("Link error or no browser")
        }
    }

    /**
     * 复制到剪切板
     */
    fun copyToClipBoard(targetString: String) {
        val manager =
            ContextUtil.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is metadata on the clip. The copied content is targetString as plain text.
        manager.setPrimaryClip(ClipData.newPlainText("XunTa_Message", targetString))
    }

    /**
     * 将文件转成byte数组
     *
     * @param filePath 文件路径
     * @return byte数组
     */
    fun file2byte(filePath: String?): ByteArray? {
        var buffer: ByteArray? = null
        val file = FileUtils.getFileByPath(filePath)
        var fis: FileInputStream? =null
        // Returns null when FileUtils resolves no File for the given path.
        if (file==null){
            return buffer
        }

        try {
            fis = FileInputStream(file)
            val bos = ByteArrayOutputStream()
            val b = ByteArray(1024)
            var n: Int
            // Reads 1024-byte chunks until read returns -1 at end of stream. n holds each chunk's
            // real length, so only that many bytes are copied; for example, a 2500-byte file is
            // read as 1024, 1024 and 452.
            while (fis.read(b).also { n = it } != -1) {
                bos.write(b, 0, n)
            }
            fis.close()
            bos.close()
            // buffer is assigned only after a complete read, so any IOException, including file
            // not found, leaves it null and null is returned.
            buffer = bos.toByteArray()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Closes the stream on every path, including when an exception skipped the close
                // inside the try.
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return buffer
    }

    //计算字符串内包含的中文字符及标点符号
    fun countChineseCharacter(targetStr: String): Int {
        // Counts chars whose Unicode block appears in the list below, so Latin letters, digits and
        // ASCII punctuation are not counted. An empty string gives 0. Example: "你好，ok" gives 3,
        // because the full-width comma falls in the halfwidth and fullwidth forms block.
        val ch = targetStr.toCharArray()
        var count = 0
        for (c in ch) {
            val ub = Character.UnicodeBlock.of(c)
            // Identity comparison works here because each UnicodeBlock is a single shared constant
            // instance.
            if ((ub === Character.UnicodeBlock.GENERAL_PUNCTUATION) //常规标点
                || (ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) //中文标点
                || (ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) //全角字符
                || (ub === Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS) //竖排形式。横版情况下，此范围的标点不占字符长度
                || (ub === Character.UnicodeBlock.VERTICAL_FORMS) //竖版专用，横版情况下标点不占长度
                || (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) //中日韩象形文字
                || (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) //中日韩象形文字扩展A
                || (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) //中日韩象形文字扩展B
                || (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) //中日韩象形文字扩展C
                || (ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) //中日韩象形文字扩展Ｄ
                || (ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) //中日韩兼容象形文字
                || (ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) //中日韩兼容象形文字补充
            ) {
                count++
            }
        }
        return count
    }
}
