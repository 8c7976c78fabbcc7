/*
 * Encrypts and decrypts UTF-8 text with AES in GCM mode, using one key held in the Android
 * Keystore under a fixed alias. encryptText and decryptData each fetch the key through
 * getSecretKey, which creates it on first use. The encrypted form is the 12-byte IV followed by
 * the cipher text and its 128-bit tag, and decryptData splits these apart again.
 */
package com.welsafen.softwaresolutions.connect.managers;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.welsafen.softwaresolutions.connect.utils.EncryptionUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.inject.Inject;

/**
 * Encrypts text with AES/GCM under a key kept in the Android Keystore; the output is the IV
 * followed by the cipher text.
 */
public class EncryptionManager {

    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    public static final String KEY_ALIAS = "welsafen_connect_account";
    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * Length of the IV prefix that decryptData splits off; GCM IVs are 12 bytes.
     */
    public static final int IV_LENGTH = 12;

    @Inject
    public EncryptionManager() {
    }

    public byte[] encryptText(String text) throws UnrecoverableEntryException, NoSuchAlgorithmException,
            KeyStoreException, NoSuchProviderException, InvalidKeyException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the cipher picks a random one; Keystore keys require randomized
        // encryption by default, and getIV() reads the chosen value back.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        // doFinal appends the 16-byte tag, so 5 bytes of text become 21 bytes here and 33 once the
        // IV is prepended.
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return EncryptionUtils.concatIvToEncryptedByteArray(cipher.getIV(), encrypted);
    }

    public String decryptData(byte[] data) throws UnrecoverableEntryException, NoSuchAlgorithmException,
            KeyStoreException, NoSuchProviderException, InvalidKeyException, NoSuchPaddingException,
            InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The 128-bit tag length and the IV taken from the first 12 bytes must match what
        // encryptText produced; input shorter than 12 bytes fails here.
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
        // The rest of the array is cipher text plus tag; altered bytes or a different key make
        // doFinal throw AEADBadTagException, a BadPaddingException.
        byte[] decrypted = cipher.doFinal(Arrays.copyOfRange(data, IV_LENGTH, data.length));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public final SecretKey getSecretKey() throws UnrecoverableEntryException, NoSuchAlgorithmException,
            KeyStoreException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        try {
            // The Android Keystore must be loaded, with null parameters, before any lookup.
            keyStore.load(null);
        } catch (IOException | CertificateException e) {
            // IO and certificate errors are rethrown as KeyStoreException so the declared
            // exceptions stay the same.
            throw new KeyStoreException(e);
        }

        // Reusing the existing key keeps earlier output decryptable; a newly generated key could
        // not decrypt it.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
        // The key's block mode and padding match TRANSFORMATION, and changing one without the
        // other makes cipher init fail; generating through the Keystore provider stores the key
        // under KEY_ALIAS.
        keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return keyGenerator.generateKey();
    }
}
