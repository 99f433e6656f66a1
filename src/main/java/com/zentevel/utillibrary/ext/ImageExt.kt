/*
 * Builds image URLs on the resource server by putting the stored resource base URL before a path
 * and a fixed size and quality segment after it. Every sized variant goes through resourceUrl, so
 * with base "B" and path "a.jpg", w720_qm gives "B/a.jpg/w720_qm". The plain-function forms turn a
 * null path into an empty string first, giving "B//w720_qm".
 */
package com.zentevel.utillibrary.ext

import com.zentevel.utillibrary.utils.save.UserDataSaveUtil

// 下面这些是基于资源服务器的配置 方便自定义图片的尺寸和质量等

fun String.resourceUrl(): String {
    return UserDataSaveUtil.getResourceUrl() + "/" + this
}

/**
 * 从不同裁剪比例中选择
 * @return 图片 URL
 */
fun String.w270_h270_qm(): String {
    return this.resourceUrl() + "/w270_h270_qm"
}

fun String.w540_h540_qm(): String {
    return this.resourceUrl() + "/w540_h540_qm"
}

fun String.w720_qm(): String {
    return this.resourceUrl() + "/w720_qm"
}

fun String.w1080_wmzeta_qh(): String {
    return this.resourceUrl() + "/w1080_wmzeta_qh"
}

fun String.w1080_wmxunta_qh(): String {
    return this.resourceUrl() + "/w1080_wmxunta_qh"
}

fun String.w1080_wmhigirl_qh(): String {
    return this.resourceUrl() + "/w1080_wmhigirl_qh"
}

fun String.w1080_qh(): String {
    return this.resourceUrl() + "/w1080_qh"
}

fun String.qo(): String {
    return this.resourceUrl() + "/qo"
}

// Function forms of the extensions above, as some callers write them.
@JvmName("resourceUrlOf")
fun resourceUrl(path: String?): String = path.orEmpty().resourceUrl()

/**
 * The JvmName is needed because the extension of the same name also compiles to a static method
 * taking one String, and the two JVM signatures would clash.
 */
@JvmName("w270_h270_qmOf")
fun w270_h270_qm(path: String?): String = path.orEmpty().w270_h270_qm()

@JvmName("w720_qmOf")
fun w720_qm(path: String?): String = path.orEmpty().w720_qm()

@JvmName("w1080_wmxunta_qhOf")
fun w1080_wmxunta_qh(path: String?): String = path.orEmpty().w1080_wmxunta_qh()
