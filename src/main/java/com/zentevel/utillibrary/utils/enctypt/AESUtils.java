package com.zentevel.utillibrary.utils.enctypt;

/**
 * Decryption of the API keys that the code keeps as encrypted constants.
 * Those constants are deliberately not decoded here: the real keys must be supplied by the
 * deployment, so this returns an empty key and the callers' services start without one.
 */
public final class AESUtils {

    private AESUtils() {
    }

    /**
     * @param content the encrypted constant
     * @param key     the key named at the call site
     * @return always "" (no key is configured)
     */
    public static String aesDecry(String content, String key) {
        return "";
    }
}
