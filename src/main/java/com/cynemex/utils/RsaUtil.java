/*
 * Encrypts text with a public key and decrypts bytes with a private key, both given as Base64
 * text, possibly wrapped in PEM lines. Both paths strip and decode the key, build it through
 * KeyFactory, then run the cipher block by block in doFinal, since one RSA operation handles at
 * most one block. The ciphertext is raw bytes; encodeBase64 turns it into text for transport.
 */
package com.cynemex.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (RSA/ECB/PKCS1Padding) with Base64 keys: X.509 public keys to encrypt, PKCS#8 private keys
 * to decrypt. Data longer than one RSA block is handled block by block.
 */
public class RsaUtil {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * PKCS#1 v1.5 padding takes 11 bytes of every block.
     */
    private static final int PADDING_SIZE = 11;

    public static String encodeBase64(byte[] data) {
        // NO_WRAP keeps the output on one line, with no line breaks added.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String text) {
        // DEFAULT decoding also accepts input that contains line breaks.
        return Base64.decode(text, Base64.DEFAULT);
    }

    /**
     * Encrypts the UTF-8 bytes of the text with the Base64 public key.
     */
    public static byte[] encrypt(String text, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance(ALGORITHM)
                .generatePublic(new X509EncodedKeySpec(decodeBase64(stripKey(publicKey))));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Key size in bytes from the modulus: 2048 bits gives 256 bytes, so each plaintext block
        // holds at most 245 bytes.
        int keyBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
        // A 300-byte text is split into 245 and 55 bytes, giving two 256-byte blocks and 512 bytes
        // of ciphertext; an empty text gives an empty array.
        return doFinal(cipher, text.getBytes(UTF_8), keyBytes - PADDING_SIZE);
    }

    /**
     * Decrypts with the Base64 private key and reads the result as UTF-8.
     */
    public static String decrypt(byte[] data, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance(ALGORITHM)
                .generatePrivate(new PKCS8EncodedKeySpec(decodeBase64(stripKey(privateKey))));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        int keyBytes = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
        // Decryption reads whole key-size blocks, so data must be a multiple of that size, as
        // encrypt produces: 512 bytes give two blocks.
        return new String(doFinal(cipher, data, keyBytes), UTF_8);
    }

    private static byte[] doFinal(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Each doFinal call is one complete RSA operation on its slice, and the cipher can be
            // reused for the next slice afterwards.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    /**
     * Drops PEM armour lines and line breaks so a pasted key decodes.
     */
    private static String stripKey(String key) {
        // Removes any "-----...-----" header or footer line and all whitespace before Base64
        // decoding.
        return key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }
}
