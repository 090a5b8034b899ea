/*
 * Encrypts and decrypts bytes with the DcSecurity that PublicKeyHub holds for the payload's
 * identity, so a cipher must already be registered there. Both methods are synchronized on this
 * processor and return empty input unchanged. A missing cipher or a reported error becomes an
 * NCryptException.
 */
package com.dc.angry.sdk_client.processor;

import android.text.TextUtils;

import com.dc.angry.sdk_client.NCryptException;
import com.dc.angry.sdk_client.auxilliary.IDataOperator;
import com.dc.ee.dcsecurity.DcSecurity;

public class DefaultCryptoProcessor implements ICryptoProcessor {

    @Override
    public synchronized byte[] encrypt(byte[] bytes, IDataOperator.Payload payload) throws NCryptException {
        if (bytes.length == 0) {
            return bytes;
        }
        DcSecurity cipher = PublicKeyHub.I.getDCSecurity(payload.getIdentity());
        if (cipher == null) {
            throw NCryptException.Companion.encryptCipherNotFound("加密时，找不到对应的密钥对象");
        }
        // A one-element array serves as an out-parameter that the cipher fills with its result.
        byte[][] destData = new byte[1][];

        String error = cipher.encrypt(destData, bytes);
        // Only a non-null, empty error string counts as success; null or any text is treated as
        // failure.
        if (error == null || !TextUtils.isEmpty(error)) {
            throw NCryptException.Companion.encryptEncounterError(error);
        }
        return destData[0];
    }

    @Override
    public synchronized byte[] decrypt(byte[] bytes, IDataOperator.Payload payload) throws NCryptException {
        if (bytes.length == 0) {
            return bytes;
        }
        DcSecurity cipher = PublicKeyHub.I.getDCSecurity(payload.getIdentity());
        if (cipher == null) {
            throw NCryptException.Companion.decryptCipherNotFound("解密时，找不到对应的密钥对象");
        }
        byte[][] destData = new byte[1][];
        String error = cipher.decrypt(destData, bytes);
        if (error == null || !TextUtils.isEmpty(error)) {
            throw NCryptException.Companion.decryptEncounterError(error);
        }
        return destData[0];
    }
}
