/*
 * Exercises the RSACoder helper. setUp generates a key pair and prints both keys as strings to
 * standard error. test sends an input string through public-key encryption and private-key
 * decryption and prints the text before and after. testSign does the reverse, private key then
 * public key.
 */
package com.evvenor.anshengxinda.tools.base64;

import com.evvenor.anshengxinda.tools.RSACoder;

import java.security.Key;
import java.util.Map;

public class RSACoderTest {
	private String publicKey = null;
    private String privateKey = null;
	
	public void setUp() throws Exception {
		Map<String, Key> keyMap = RSACoder.initKey();
		
		publicKey = RSACoder.getPublicKey(keyMap);
        privateKey = RSACoder.getPrivateKey(keyMap);
        System.err.println("公钥: \n\r" + publicKey);
        System.err.println("私钥： \n\r" + privateKey);
	}
	
	public void test(String inputStr) throws Exception {
        System.err.println("公钥加密——私钥解密");
        
        byte[] encodedData = RSACoder.encryptByPublicKey(inputStr);
        
        byte[] decodedData = RSACoder.decryptByPrivateKey(encodedData);
        
        // The decrypted bytes become text through the platform default charset, so non-ASCII input
        // may not print as it went in.
        String outputStr = new String(decodedData);
        System.err.println("加密前: " + inputStr + "\n\r" + "解密后: " + outputStr);
        System.err.println("加密后: " + new String(encodedData));
	}
	 
	public void testSign(String inputStr) throws Exception{
		System.err.println("私钥加密——公钥解密");
        
        // getBytes and the new String below both use the platform default charset, so the text
        // round trip is symmetric here.
        byte[] encodedData = RSACoder.encryptByPrivateKey(inputStr.getBytes());
        
        byte[] decodedData = RSACoder.decryptByPublicKey(encodedData);
        
        String outputStr = new String(decodedData);
        System.err.println("加密前: " + inputStr + "\n\r" + "解密后: " + outputStr);

        System.err.println("私钥签名——公钥验证签名");

	}

	public static void main(String[] args) throws Exception{

	}
}
