package com.zentevel.utillibrary.utils.blankj

import android.util.Base64
import android.util.Log
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtils {

    private const val TAG = "EncryptUtils"

    /**
     * AES-encrypts data with the given key and transformation (e.g. "AES/ECB/PKCS5Padding"; iv
     * only for modes that take one) and returns the Base64 text bytes. Empty when the input or
     * key is unusable.
     */
    @JvmStatic
    fun encryptAES2Base64(
        data: ByteArray?,
        key: ByteArray?,
        transformation: String?,
        iv: ByteArray?
    ): ByteArray {
        if (data == null || data.isEmpty() || key == null || transformation.isNullOrEmpty()) {
            return ByteArray(0)
        }
        return try {
            val cipher = Cipher.getInstance(transformation)
            val keySpec = SecretKeySpec(key, "AES")
            if (iv == null || iv.isEmpty()) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec)
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(iv))
            }
            Base64.encode(cipher.doFinal(data), Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.w(TAG, "encryptAES2Base64 failed: ${e.message}")
            ByteArray(0)
        }
    }
}
