package com.zentevel.utillibrary.utils.enctypt;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding for the encrypted request mode: request headers go out encrypted and the
 * "cipherText" of a response is decrypted, both with the key from getEncryptionKey().
 */
public final class EncryptUtil {

    private static final String TAG = "EncryptUtil";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * No encryption key is shipped with the code and none is stored by it, so this is empty
     * until the deployment provides one. With an empty key, headers and bodies pass unchanged.
     */
    private static final String ENCRYPTION_KEY = "";

    private EncryptUtil() {
    }

    public static String getEncryptionKey() {
        return ENCRYPTION_KEY;
    }

    /**
     * Same keys, each value AES-encrypted and Base64 encoded. A value that cannot be encrypted
     * (no usable key) is kept as it is.
     */
    public static Map<String, String> getEncryptHeaderMap(String key, Map<String, String> headerMap) {
        Map<String, String> result = new LinkedHashMap<>();
        if (headerMap == null) {
            return result;
        }
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            String value = entry.getValue();
            String encrypted = encrypt(value, key);
            result.put(entry.getKey(), encrypted != null ? encrypted : value);
        }
        return result;
    }

    /**
     * Decrypts the Base64 "cipherText" of a response of the given url. Returns the text unchanged
     * when it cannot be decrypted with this key.
     */
    public static String decryptResponse(String cipherText, String key, String url) {
        if (TextUtils.isEmpty(cipherText) || !isUsableKey(key)) {
            return cipherText == null ? "" : cipherText;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(TAG, "decryptResponse failed for " + url + ": " + e.getMessage());
            return cipherText;
        }
    }

    private static String encrypt(String value, String key) {
        if (value == null || !isUsableKey(key)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w(TAG, "encrypt failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * AES takes 16, 24 or 32 byte keys.
     */
    private static boolean isUsableKey(String key) {
        if (key == null) {
            return false;
        }
        int length = key.getBytes(StandardCharsets.UTF_8).length;
        return length == 16 || length == 24 || length == 32;
    }

    private static SecretKeySpec keySpec(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
