/*
 * Keeps one DcSecurity per integer identity in a single shared instance, with every map access
 * guarded by that instance's monitor. The expected order starts with generateCPubKey, which
 * creates the cipher for an identity and returns its own public key. setupSPubKey then installs
 * the remote key, and DefaultCryptoProcessor looks the cipher up through getDCSecurity; release
 * drops it.
 */
package com.dc.angry.sdk_client.processor;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dc.angry.sdk_client.NCryptException;
import com.dc.ee.dcsecurity.DcSecurity;

public class PublicKeyHub {
    private PublicKeyHub() {
    }

    private final SparseArray<DcSecurity> cipherMap = new SparseArray<>();

    public static final PublicKeyHub I = new PublicKeyHub();

    /**
     * Calling this again for the same identity reuses the existing cipher rather than replacing
     * it, and returns its public key again.
     */
    public String generateCPubKey(int identity) throws NCryptException {
        String publicKey;
        synchronized (this) {
            DcSecurity cipher = cipherMap.get(identity);
            if (cipher == null) {
                synchronized (this) {
                    cipher = new DcSecurity();
                    cipherMap.put(identity, cipher);
                }
            }

            String[] localPublicKey = new String[1];
            String error = cipher.getSelfPublicKey(localPublicKey);
            if (error == null || !TextUtils.isEmpty(error)) {
                throw NCryptException.Companion.generateCPubEncounterError(error);
            }
            publicKey = localPublicKey[0];
        }
        return publicKey;
    }


    /**
     * Throws if generateCPubKey has not yet created a cipher for this identity.
     */
    public synchronized void setupSPubKey(int identity, String publicKey) throws NCryptException {
        DcSecurity cipher = cipherMap.get(identity);
        if (cipher == null) {
            throw NCryptException.Companion.setSPubCipherNotFound("设置服务端的公钥时，找不到对应的密钥对象");
        }

        String error = cipher.putRemotePublicKey(publicKey);
        if (error == null || !TextUtils.isEmpty(error)) {
            throw NCryptException.Companion.setSPubCipherEncounterError(error);
        }
    }

    /**
     * After release, getDCSecurity returns null for the identity, so DefaultCryptoProcessor throws
     * cipher-not-found until generateCPubKey runs again.
     */
    public synchronized void release(int identity) {
        cipherMap.remove(identity);
    }

    public synchronized DcSecurity getDCSecurity(int identity) {
        return cipherMap.get(identity);
    }
}
