package com.veltavex.parent.paymentgateways.paymentutils;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the CCAvenue payment values with the RSA public key the gateway hands out.
 */
public class RSAUtility {

    /**
     * plainText encrypted with key (a Base64 X.509 public key) under RSA/PKCS#1, as Base64;
     * null when the key cannot be read.
     */
    public static String encrypt(String plainText, String key) {
        try {
            // Trimmed first. Base64.DEFAULT also accepts line breaks inside the key.
            byte[] keyBytes = Base64.decode(key.trim(), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // PKCS#1 padding limits the input to the key's byte length minus 11, e.g. 245 bytes
            // for a 2048-bit key. Longer input throws and gives null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP gives one line without line breaks.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("RSAUtility", "encrypt failed", e);
            return null;
        }
    }
}
