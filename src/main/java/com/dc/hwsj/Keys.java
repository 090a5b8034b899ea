package com.dc.hwsj;

/**
 * The store's public key (base64) that purchases are verified with. It stays empty until the app
 * is configured with its key, and with no key no purchase passes verification.
 */
public class Keys {
    public static String publicKey = "";
}
