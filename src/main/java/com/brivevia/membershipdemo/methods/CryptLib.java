/*
 * Encrypts and decrypts UTF-8 text with AES/CBC/PKCS5Padding. Both directions build their cipher
 * through one helper that fits the key and IV strings to fixed byte lengths, and the class also
 * gives a shortened hex SHA-256 digest.
 */
package com.brivevia.membershipdemo.methods;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC text encryption with a key derived from a passphrase; the result is Base64.
 */
public class CryptLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public String encrypt(String plainText, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String decrypt(String cipherText, String key, String iv) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
        // The output of encrypt is NO_WRAP Base64, so it is decoded here the same way before the
        // cipher runs.
        return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private Cipher cipher(int mode, String key, String iv) throws Exception {
        // The key is cut or zero-padded to 32 bytes and the IV to 16.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32);
        // Lengths count UTF-8 bytes: a 40-byte key keeps its first 32, and a character of several
        // bytes may be cut.
        byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
        return cipher;
    }

    /** The first length hex digits of the SHA-256 of text. */
    public static String SHA256(String text, int length) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x prints each signed byte as two unsigned digits, -1 as ff and 10 as 0a, so the
            // digest gives 64 digits in all.
            hex.append(String.format("%02x", b));
        }
        // A length above 64 returns every digit; a negative length makes substring throw.
        return length > hex.length() ? hex.toString() : hex.substring(0, length);
    }
}
