package com.jalrelor.xuanfeng.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts values the server sends encrypted: Base64 of AES (ECB, PKCS5) under the MD5 of the key.
 */
public class CryptoUtils {

    /**
     * Returns "" for empty or undecryptable data.
     */
    public static String decrypt(String data, String key) {
        // Null and "" both return "" before the key is touched.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            // MD5 always gives 16 bytes, so the cipher is AES-128 whatever the length of the key
            // string.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key, bad padding or a null key, yields "";
            // callers cannot tell this apart from empty data.
            return "";
        }
    }
}
