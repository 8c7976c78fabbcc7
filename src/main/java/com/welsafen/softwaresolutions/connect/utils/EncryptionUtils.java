/*
 * Converts between bytes and Base64 text using android.util.Base64 with default flags, and joins
 * an IV with ciphertext.
 */
package com.welsafen.softwaresolutions.connect.utils;

import android.util.Base64;

public class EncryptionUtils {

    public static String encodeBytesToString(byte[] bytes) {
        if (bytes != null) {
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            return Base64.encodeToString(bytes, 0);
        }

        return null;
    }

    public static byte[] concatIvToEncryptedByteArray(byte[] ivByteArray, byte[] encryptedByteArray) {

        // The result is the IV followed by the ciphertext. For example, a 16-byte IV and 32 bytes
        // of ciphertext give 48 bytes, with the ciphertext starting at index 16.
        byte[] concatsBytes = new byte[ivByteArray.length + encryptedByteArray.length];
        System.arraycopy(ivByteArray, 0, concatsBytes, 0, ivByteArray.length);
        System.arraycopy(encryptedByteArray, 0, concatsBytes, ivByteArray.length, encryptedByteArray.length);

        return concatsBytes;
    }

    public static void printIvBytes(byte[] ivByteArray){
        String str ="";
        for(int i=0; i<ivByteArray.length; i++){
            str += String.valueOf(ivByteArray[i]);
        }
    }
    public static byte[] encodeStringToBytes(String decodedBytes) {
        if (decodedBytes != null) {
            // Decodes Base64 text back into bytes. A null input returns null.
            return Base64.decode(decodedBytes, 0);
        }

        return null;
    }


}
