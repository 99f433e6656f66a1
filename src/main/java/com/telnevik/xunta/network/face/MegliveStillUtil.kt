/*
 * Wraps a face-liveness SDK's MegLiveManager singleton and builds the signed app token its server
 * calls need. A caller reads megLiveSillSign to get a signature, then calls startPreDetect with a
 * biz token and later startDetect to record and upload. Signing combines the key, the current and
 * expiry times in seconds and a random nonce, then signs them with HMAC-SHA1 and Base64-encodes
 * the result. The last signature is kept in the shared appSign field.
 */
package com.telnevik.xunta.network.face

import android.content.Context
import android.util.Base64
import com.megvii.meglive_sdk.listener.DetectCallback
import com.megvii.meglive_sdk.listener.PreCallback
import com.megvii.meglive_sdk.manager.MegLiveManager
import java.util.Random
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class MegliveStillUtil {
    companion object {

        private const val HOST = "https://api-sgp.megvii.com"


        private const val API_KEY = "YOUR_API_KEY"

        private const val SECRET = "YOUR_API_SECRET"


        /**
         * 预处理成功状态码
         */
        val CODE_PRE_SUCCESS = 1000

        /**
         * 最近生成的签名
         */
        var appSign: String? = null

        /**
         * 开始预处理动作
         *
         * @param context      上下文
         * @param bizToken     PRE交互需要的token
         * @param languageType 语种，例如"zh-CN"
         * @param preCallback  预处理回调
         */
        fun startPreDetect(
            context: Context?,
            bizToken: String?,
            languageType: String,
            preCallback: PreCallback?
        ) {
            // The SDK expects short language codes rather than full locale tags, so the tag is
            // converted first.
            val megLanguage: String = translateLocalLanguageToMegLanguage(languageType)
            MegLiveManager.getInstance().preDetect(context, bizToken, megLanguage, HOST, preCallback)
        }

        /**
         * 开始视频录制和上传
         *
         * @param detectCallback 结果回调
         */
        fun startDetect(detectCallback: DetectCallback?) {
            MegLiveManager.getInstance().startDetect(detectCallback)
        }

        /**
         * 用于转换语言
         */
        private fun translateLocalLanguageToMegLanguage(languageType: String): String {
            //设置对应语言
            var language = "en"
            // Only "vi-VN" becomes "vi", and "zh-CN" or "zh-HK" become "zh". Any other tag, such
            // as "en-US" or "fr-FR", stays at the default "en".
            when (languageType) {
                "vi-VN" -> language = "vi"
                "zh-CN", "zh-HK" -> language = "zh"
            }
            return language
        }

        /**
         * live签名实现算法
         *
         * @return sign
         */

        val megLiveSillSign: String?
            get() {
                val currt_time = (System.currentTimeMillis() / 1000).toLong()
                // 360000 ms divided by 1000 puts expiry 360 seconds ahead. At 1700000000 s,
                // expire_time is 1700000360.
                val expire_time = ((System.currentTimeMillis() + 360000) / 1000).toLong()
                // Each read of this property builds a new signature and overwrites appSign, which
                // becomes null if signing fails.
                appSign = buildAppSign(API_KEY, SECRET, currt_time, expire_time)
                return appSign
            }


        private fun buildAppSign(
            apiKey: String,
            secret: String,
            currtTime: Long,
            expireTime: Long
        ): String? {
            try {
                // The random nonce makes signatures built within the same second still differ.
                val rdm = Math.abs(Random().nextInt())
                val plainText: String =
                    String.format("a=%s&b=%d&c=%d&d=%d", apiKey, expireTime, currtTime, rdm)
                // Despite its name, this holds the raw 20-byte HMAC-SHA1 digest, not Base64 text.
                val b64Encoded: ByteArray = hmacSha1(plainText, secret)
                val plainBytes: ByteArray = plainText.toByteArray()


                // The signed payload is the digest followed by the plain text it signs, so a
                // 50-byte text gives 70 bytes.
                val oriData = ByteArray(b64Encoded.size + plainBytes.size)
                System.arraycopy(b64Encoded, 0, oriData, 0, b64Encoded.size)
                System.arraycopy(plainBytes, 0, oriData, b64Encoded.size, plainBytes.size)

                val strAppSign: String = base64Encode(oriData)
                // Base64.DEFAULT wraps lines every 76 characters, so whitespace is stripped to
                // keep the token on one line.
                return strAppSign.replace("[\\s*\t\n\r]".toRegex(), "")
            } catch (e: Exception) {
                // Any failure ends in a null return instead of an exception.
                e.printStackTrace()
            }
            return null
        }

        private fun base64Encode(binaryData: ByteArray): String {
            val str: String
            str = Base64.encodeToString(binaryData, Base64.DEFAULT);
            return str
        }

        private fun hmacSha1(binaryData: ByteArray, secret: String): ByteArray {
            val mac: Mac? = Mac.getInstance("HmacSHA1")
            // Kotlin's toByteArray uses UTF-8, so the key bytes are the secret's UTF-8 encoding.
            val signingKey = SecretKeySpec(secret.toByteArray(), "HmacSHA1")
            mac?.init(signingKey)
            return mac?.doFinal(binaryData)!!
        }

        private fun hmacSha1(plainText: String, secret: String): ByteArray {
            val binaryData = plainText.toByteArray()
            return hmacSha1(binaryData, secret)
        }

    }
}
