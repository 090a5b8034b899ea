/*
 * The call order is fixed: getSelfPublicKey makes the key pair, putRemotePublicKey then derives
 * the shared AES key from the peer's key, and only after that do encrypt and decrypt work; called
 * too early, each answers an error instead. Every method is synchronized on the instance, so
 * keyPair and key, written by one call and read by later ones, are seen consistently across
 * threads. A second remote key replaces the AES key and keeps the local key pair.
 */
package com.dc.ee.dcsecurity;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The link cipher of one connection: an ECDH key exchange on P-256 (each side sends its public key,
 * X.509 encoded in Base64), whose shared secret, hashed with SHA-256, keys AES-GCM. A sealed message
 * is a 12-byte nonce followed by the cipher text and its tag. Every call answers "" on success and
 * an error message otherwise, filling the one-slot out array on success only.
 */
public class DcSecurity {

    private static final int NONCE_LENGTH = 12;

    private final SecureRandom random = new SecureRandom();
    private KeyPair keyPair;
    private SecretKeySpec key;

    public synchronized String getSelfPublicKey(String[] out) {
        try {
            // The pair is made on the first call only, so repeated calls hand out the same public
            // key that the later key agreement uses.
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"), random);
                keyPair = generator.generateKeyPair();
            }
            out[0] = Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
            return "";
        } catch (GeneralSecurityException e) {
            return "generate key pair: " + e;
        }
    }

    public synchronized String putRemotePublicKey(String publicKey) {
        if (keyPair == null) {
            return "no local key pair";
        }
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))), true);
            // The raw ECDH secret is hashed to 32 bytes, which gives an AES-256 key; both sides
            // reach the same key only if both apply this same hash.
            key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(agreement.generateSecret()), "AES");
            return "";
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return "remote public key: " + e;
        }
    }

    public synchronized String encrypt(byte[][] out, byte[] data) {
        if (key == null) {
            return "no shared key";
        }
        try {
            // Each message gets a fresh random nonce, which is sent in front of the cipher text so
            // the receiver can read it back.
            byte[] nonce = new byte[NONCE_LENGTH];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(data);
            // Example: 5 plain bytes seal to 21 bytes (5 plus the 16-byte tag), so the result is
            // 12 + 21 = 33 bytes, with the nonce first.
            byte[] result = Arrays.copyOf(nonce, NONCE_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, result, NONCE_LENGTH, sealed.length);
            out[0] = result;
            return "";
        } catch (GeneralSecurityException e) {
            return "encrypt: " + e;
        }
    }

    public synchronized String decrypt(byte[][] out, byte[] data) {
        if (key == null) {
            return "no shared key";
        }
        // Shorter input can't even hold the nonce; exactly 12 bytes pass this check but fail in
        // doFinal, since there is no tag.
        if (data.length < NONCE_LENGTH) {
            return "decrypt: message too short";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The nonce is read in place from the first 12 bytes. doFinal checks the tag over the
            // rest, so a wrong key or a changed byte ends in the error answer with out left unset.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, NONCE_LENGTH));
            out[0] = cipher.doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH);
            return "";
        } catch (GeneralSecurityException e) {
            return "decrypt: " + e;
        }
    }
}
