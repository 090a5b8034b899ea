/*
 * Encrypts a string with an RSA public key held in encryptData and returns the ciphertext as
 * Base64. encryptData Base64-decodes the X.509 key bytes, builds the key with getPublicKey and
 * encrypts the string's default-charset bytes with encryptByPublicKey. Input longer than one RSA
 * block is split into chunks that fit PKCS#1 v1.5 padding. Any exception is printed and an empty
 * string is returned.
 */
package com.dc.angry.utils.common;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RsaUtils {

    public static final String JAVA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * RSA最大解密密文大小
     */
    public static final int MAX_DECRYPT_SIZE = 256;
    /**
     * 默认密钥大小
     */
    public static final int DEFAULT_KEY_SIZE = 2048;


    /**
     * 使用Base64编码数据
     *
     * @param data 需要编码的数据
     * @return 返回Base64编码字符串
     */
    public static String encodeBase64(byte[] data) {
        return Base64.encode(data);
    }

    /**
     * 公钥加密
     *
     * @param data 待加密的数据
     * @param key  公钥
     * @return 返回加密后的数据
     */
    public static byte[] encryptByPublicKey(byte[] data, RSAPublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(JAVA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // blockSize is the modulus length in bytes, rounded up; a 1024-bit modulus gives
        // (1024+7)/8 = 128. PKCS#1 v1.5 padding uses 11 bytes per block, so each chunk carries at
        // most 117 plaintext bytes.
        int blockSize = (key.getModulus().bitLength() + 7) / 8;
        int maxEncryptSize = blockSize - 11;
        // The buffer holds one block more than the count of full chunks, leaving room for the
        // tail. For example, 300 bytes give multiple = 2 and a 3*128 = 384-byte buffer.
        int multiple = data.length / maxEncryptSize;
        //存放加密后的数据
        byte[] finalEncrypt = new byte[(multiple + 1) * blockSize];
        //每次加密写入的字节数
        int tempEncrypt;
        int startIndex = 0;
        int finalEncryptIndex = 0;
        //对数据进行分段加密
        for (int i = 0; i < multiple; i++) {
            // Each doFinal completes and resets the cipher, so every chunk becomes an independent
            // RSA block written at the running output offset.
            tempEncrypt = cipher.doFinal(data, startIndex, maxEncryptSize, finalEncrypt, finalEncryptIndex);
            //获取上一段加密的最后索引
            startIndex += maxEncryptSize;
            finalEncryptIndex += tempEncrypt;
        }
        // Encrypts the leftover tail; in the 300-byte example that is 66 bytes after two 117-byte
        // chunks, giving 384 bytes in total. Empty input still produces one block. When the length
        // divides evenly, startIndex equals the length and nothing more is written.
        if (startIndex < data.length || data.length == 0) {
            finalEncryptIndex += cipher.doFinal(data, startIndex, data.length - startIndex, finalEncrypt, finalEncryptIndex);
        }
        // Trims the unused last block slot when the data length was an exact multiple of the chunk
        // size.
        return Arrays.copyOf(finalEncrypt, finalEncryptIndex);
    }

    /**
     * 取得公钥
     */
    public static PublicKey getPublicKey(byte[] key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        return publicKey;
    }

    /**
     * 使用内置公钥加密数据并返回Base64编码字符串
     */
    public static String encryptData(String data) {
        try {
            // Base64 text of an X.509-encoded RSA public key, decoded into key bytes below.
            String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGGHWinrWVp5XoVtoi0i0ZLCAU4klTwEO4uy5aUUl5Liz2xL9P3Z92r1AgE6vFwwY0AIGLXnGRUTE13EdZOzQ1FkkhWTXioWRPl7YQzurMgoiN0RXuoY+5t+bdHiG1Els+0+TzRkIpNu1UiV4hcF2KWKwVkAMNHHGIn+pkm7/kMQIDAQAB";
            PublicKey publicKey = getPublicKey(Base64.decode(key));
            RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
            // getBytes uses the platform default charset. A null data throws here, and the final
            // catch turns that into "".
            byte[] bytes = encryptByPublicKey(data.getBytes(), rsaPublicKey);
            return encodeBase64(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Base64DecoderException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
