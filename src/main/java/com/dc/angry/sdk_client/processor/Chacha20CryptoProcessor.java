/*
 * Encrypts and decrypts bytes by wrapping them in a KSNetMeta, passing it to the shared
 * KSecureValidation instance's flip, and then reading its state, dt and ct fields. A nonzero state
 * becomes an NCryptException.
 */
package com.dc.angry.sdk_client.processor;

import com.dc.angry.plugin_libs_ksc.KSNetMeta;
import com.dc.angry.plugin_libs_ksc.KSecureValidation;
import com.dc.angry.sdk_client.NCryptException;
import com.dc.angry.sdk_client.auxilliary.IDataOperator;

public class Chacha20CryptoProcessor implements ICryptoProcessor {

    @Override
    public byte[] encrypt(byte[] bytes, IDataOperator.Payload payload) throws NCryptException {
        KSNetMeta message = new KSNetMeta(bytes);
        KSecureValidation.GET().flip(message);
        if (message.state != 0) {
            throw NCryptException.Companion.encryptEncounterError("ksc encrypt error, code:" + message.state);
        } else {
            // The timestamp produced by encryption is kept in the payload, because decryption must
            // hand the same value back.
            payload.setTimestamp(message.ct);
            return message.dt;
        }

    }

    @Override
    public byte[] decrypt(byte[] bytes, IDataOperator.Payload payload) throws NCryptException {
        // Decryption rebuilds the meta object from the bytes plus the timestamp stored in the
        // payload.
        KSNetMeta message = new KSNetMeta(bytes, payload.getTimestamp());
        KSecureValidation.GET().flip(message);
        if (message.state != 0) {
            throw NCryptException.Companion.encryptEncounterError("ksc decrypt error, code:" + message.state);
        } else {
            return message.dt;
        }
    }
}
