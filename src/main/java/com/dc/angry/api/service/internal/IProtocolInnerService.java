/*
 * Each of four agreement pages has two calls, a FormActivity one and a NoTranslucent one, and each
 * call takes the activity to show over.
 */
package com.dc.angry.api.service.internal;

import android.app.Activity;

/**
 * Shows the agreement pages over a given activity.
 */
public interface IProtocolInnerService {

    void showPrivacyPolicyFormActivity(Activity activity);

    void showPrivacyPolicyNoTranslucent(Activity activity);

    void showUserAgreementFormActivity(Activity activity);

    void showUserAgreementNoTranslucent(Activity activity);

    void showThirdPartyListFormActivity(Activity activity);

    void showThirdPartyListNoTranslucent(Activity activity);

    void showPlayerPartyListFormActivity(Activity activity);

    void showPlayerPartyListNoTranslucent(Activity activity);
}
