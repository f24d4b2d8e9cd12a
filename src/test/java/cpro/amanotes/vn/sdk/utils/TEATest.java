/*
 * Encrypts a text longer than one block with AES/CBC and PKCS5 padding under a fixed key and IV,
 * Base64-encodes the result, and checks that TEA.decrypt returns the original text.
 */
package cpro.amanotes.vn.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class TEATest {
    @Test
    public void decryptGivesBackWhatAesCbcEncrypted() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("pamaencryptkey15".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("encryptionIntVec".getBytes(StandardCharsets.UTF_8)));
        String text = "cross promotion text longer than one AES block";
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));

        assertEquals(text, TEA.decrypt(encrypted));
        // Another Base64 input yields null instead of throwing.
        assertNull(TEA.decrypt("bm90IGVuY3J5cHRlZA=="));
    }
}
