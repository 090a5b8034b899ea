package com.dc.angry.plugin_dc_protocol.impl;

/**
 * The answers of the agreement home dialogs and the links in their text. A listener that leaves a
 * link out ignores its taps.
 */
public interface IPrivacyListener {

    void agree();

    void refuse();

    default void showPrivacyPolicy() {
    }

    default void showUserAgreement() {
    }

    default void showThirdPartyList() {
    }
}
