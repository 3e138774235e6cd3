/*
 * Runs the base64 package's RSACoderTest on two texts and reads the decrypted output it writes to
 * System.err, then checks RSACoder on its own. encryptByPublicKey, decryptByPrivateKey and the
 * other one-argument calls take no key, so they use the pair set by the latest initKey. The second
 * test makes a new pair and checks that data encrypted or signed under the old pair does not come
 * back.
 */
package com.evvenor.anshengxinda.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Key;
import java.util.Map;

/** The first commit's RSACoderTest through RSACoder: both round trips, and a wrong key brings nothing back. */
@RunWith(RobolectricTestRunner.class)
public class RSACoderTest {

    @Test
    public void theFirstCommitsRoundTripsBringTheTextBack() throws Exception {
        com.evvenor.anshengxinda.tools.base64.RSACoderTest coderTest = new com.evvenor.anshengxinda.tools.base64.RSACoderTest();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream original = System.err;
        // The decrypted texts appear only on System.err, so it is swapped for a buffer and
        // restored in finally even if a call throws.
        System.setErr(new PrintStream(err, true, "UTF-8"));
        try {
            coderTest.setUp();
            coderTest.test("保安证 A-123");
            coderTest.testSign("签名 B-456");
        } finally {
            System.setErr(original);
        }
        String printed = err.toString("UTF-8");
        assertTrue(printed.contains("解密后: 保安证 A-123"));
        assertTrue(printed.contains("解密后: 签名 B-456"));
    }

    @Test
    public void aTextEncryptedForOneKeyPairCannotBeReadWithAnother() throws Exception {
        Map<String, Key> first = RSACoder.initKey();
        byte[] secret = RSACoder.encryptByPublicKey("工资 5000");
        byte[] signed = RSACoder.encryptByPrivateKey("工资 5000".getBytes());
        assertEquals("工资 5000", new String(RSACoder.decryptByPrivateKey(secret)));

        // This second initKey replaces the pair the one-argument calls use, so decrypting secret
        // now runs with the new private key.
        Map<String, Key> second = RSACoder.initKey();
        assertFalse(RSACoder.getPublicKey(first).equals(RSACoder.getPublicKey(second)));
        try {
            // Either outcome passes: an exception, or bytes that differ from the original text.
            byte[] wrong = RSACoder.decryptByPrivateKey(secret);
            assertFalse(new String(wrong).equals("工资 5000"));
        } catch (java.security.GeneralSecurityException expected) {
            // the usual outcome: the other key's padding or size check fails
        }
        try {
            byte[] wrong = RSACoder.decryptByPublicKey(signed);
            assertFalse(java.util.Arrays.equals(wrong, "工资 5000".getBytes()));
        } catch (java.security.GeneralSecurityException expected) {
            // likewise
        }
    }
}
