/*
 * initKey generates a 1024-bit RSA key pair, returns it in a map and also stores it as the current
 * keys, and every encrypt and decrypt method uses those stored keys, so initKey must run first or
 * they throw a NullPointerException. The getters export a key from any map initKey returned as
 * single-line Base64.
 */
package com.evvenor.anshengxinda.tools;

import android.util.Base64;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 加解密：initKey 生成密钥对，之后的加解密使用最近一次生成的密钥
 */
public class RSACoder {

    public static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * Replaced by each initKey call, so data encrypted before a later initKey can no longer be
     * decrypted with these methods.
     */
    private static Map<String, Key> sKeyMap;

    public static Map<String, Key> initKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        generator.initialize(1024);
        KeyPair keyPair = generator.generateKeyPair();
        Map<String, Key> keyMap = new HashMap<>();
        keyMap.put(PUBLIC_KEY, keyPair.getPublic());
        keyMap.put(PRIVATE_KEY, keyPair.getPrivate());
        sKeyMap = keyMap;
        return keyMap;
    }

    public static String getPublicKey(Map<String, Key> keyMap) {
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(keyMap.get(PUBLIC_KEY).getEncoded(), Base64.NO_WRAP);
    }

    public static String getPrivateKey(Map<String, Key> keyMap) {
        return Base64.encodeToString(keyMap.get(PRIVATE_KEY).getEncoded(), Base64.NO_WRAP);
    }

    public static byte[] encryptByPublicKey(String data) throws Exception {
        // getBytes uses the platform default charset, so the decrypting side must decode with the
        // same charset.
        return doFinal(Cipher.ENCRYPT_MODE, sKeyMap.get(PUBLIC_KEY), data.getBytes());
    }

    public static byte[] decryptByPrivateKey(byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, sKeyMap.get(PRIVATE_KEY), data);
    }

    public static byte[] encryptByPrivateKey(byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, sKeyMap.get(PRIVATE_KEY), data);
    }

    public static byte[] decryptByPublicKey(byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, sKeyMap.get(PUBLIC_KEY), data);
    }

    private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
        // A new Cipher per call, since a Cipher instance holds state between init and doFinal.
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(mode, key);
        // PKCS#1 v1.5 padding limits one call: with 1024-bit keys at most 117 bytes of input can
        // be encrypted, and longer input throws.
        return cipher.doFinal(data);
    }
}
