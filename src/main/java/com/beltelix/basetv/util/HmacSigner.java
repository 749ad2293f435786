/*
 * Computes an HMAC-SHA1 of a string under a string key and returns it as unwrapped Base64, through
 * one lazily created shared instance. Errors are logged and give a null result.
 */
package com.beltelix.basetv.util;

import android.util.Base64;

import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private static HmacSigner instance;

    private HmacSigner() {
    }

    public static synchronized HmacSigner getInstance() {
        if (instance == null) {
            instance = new HmacSigner();
        }
        return instance;
    }

    /**
     * Writes each byte as two lowercase hex digits, and returns null if formatting throws.
     */
    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        try {
            for (byte b : bytes) {
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            formatter.close();
        }
        return null;
    }

    /**
     * Key and data are turned into bytes with the platform default charset; NO_WRAP keeps the
     * result on one line with no trailing newline.
     */
    public String sign(String data, String key) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(data.getBytes());


            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
