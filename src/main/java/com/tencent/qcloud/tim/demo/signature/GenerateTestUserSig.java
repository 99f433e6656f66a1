package com.tencent.qcloud.tim.demo.signature;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the IM login on the device (UserSig). The IM app id and the signing key are settings: the
 * system properties im.sdkAppId / im.secretKey, else the environment's IM_SDK_APP_ID / IM_SECRET_KEY.
 */
public class GenerateTestUserSig {

    public static final int SDKAPPID = parseInt(setting("im.sdkAppId", "IM_SDK_APP_ID", "0"));

    //签名有效期：7天
    private static final long EXPIRETIME = 604800;

    private static final String SECRETKEY = setting("im.secretKey", "IM_SECRET_KEY", "YOUR_IM_SECRET_KEY");

    /**
     * HMAC-SHA256 over the user id, app id, time and validity, packed with them as Base64 (URL-safe) JSON.
     * An empty user id gives "".
     */
    public static String genTestUserSig(String userId) {
        if (userId == null || userId.isEmpty()) {
            return "";
        }
        long time = System.currentTimeMillis() / 1000;
        String content = "TLS.identifier:" + userId + "\n"
                + "TLS.sdkappid:" + SDKAPPID + "\n"
                + "TLS.time:" + time + "\n"
                + "TLS.expire:" + EXPIRETIME + "\n";
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", SDKAPPID);
            json.put("TLS.time", time);
            json.put("TLS.expire", EXPIRETIME);
            json.put("TLS.sig", sig);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (JSONException | java.security.GeneralSecurityException e) {
            return "";
        }
    }

    private static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
