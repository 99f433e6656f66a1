/*
 * Formats a byte count as text in G, M or kb, picking the largest unit the count fully reaches.
 */
package com.zentevel.utillibrary.utils.fileSizeUtil

import java.text.DecimalFormat

object FileSizeUtil {

    fun transFileSize(size: Long): String {

        val GB = 1024 * 1024 * 1024//定义GB的计算常量
        val MB = 1024 * 1024//定义MB的计算常量
        val KB = 1024//定义KB的计算常量

        val df = DecimalFormat("0.00");//格式化小数

        // Integer division tests whole units, so 1048575 bytes stays in kb and prints "1024.0kb".
        return if (size / GB >= 1)

            // Each branch divides as Double, e.g. 3221225472 gives "3.00G".
            df.format(size.toDouble() / GB) + "G"

        else if (size / MB >= 1)

            DecimalFormat("0.0").format(size.toDouble() / MB) + "M"

        else

            DecimalFormat("0.0").format(size.toDouble() / KB) + "kb"

    }

}
