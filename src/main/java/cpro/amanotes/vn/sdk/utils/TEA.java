/*
 * Decrypts Base64-encoded AES/CBC/PKCS5 ciphertext into a String, using the key and IV fixed in
 * this class's constants; any failure returns null.
 */
package cpro.amanotes.vn.sdk.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TEA {
    private final static String key = "pamaencryptkey15";
    private final static String initVector = "encryptionIntVec";

    public static String decrypt(String encrypted) {
        try {
            // Both strings are used as raw UTF-8 bytes, so their byte lengths set the IV size and
            // the AES key size.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(decodeBase64(encrypted));

            // Decoded with the platform default charset.
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached on any exception, such as malformed Base64 or bad padding.
        return null;
    }


    private static byte[] decodeBase64(String value) {
        return Base64.decode(value, Base64.DEFAULT);
    }

    private static byte[] encodeBase64(byte[] encrypted) {
        return Base64.encode(encrypted, Base64.DEFAULT);
    }
}
