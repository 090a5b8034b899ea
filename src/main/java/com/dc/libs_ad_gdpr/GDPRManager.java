package com.dc.libs_ad_gdpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks the user whether ads may be personalized and keeps the answer in the activity's
 * preferences. The shared instance has no activity: it shows nothing and answers with the status
 * it holds.
 */
public class GDPRManager {

    private static final String PREFS = "libs_ad_gdpr";
    private static final String KEY_STATUS = "gdpr_status";

    private static GDPRManager instance;

    private final Activity activity;
    private DCConsentGDPRStatus status = DCConsentGDPRStatus.DCGDPR_UNKNOWN;

    public static synchronized GDPRManager getInstance() {
        if (instance == null) {
            instance = new GDPRManager(null);
        }
        return instance;
    }

    public GDPRManager(Activity activity) {
        this.activity = activity;
        if (activity != null) {
            String saved = prefs().getString(KEY_STATUS, status.name());
            status = DCConsentGDPRStatus.valueOf(saved);
        }
    }

    public DCConsentGDPRStatus getGDPRStatus() {
        return status;
    }

    /**
     * Shows the consent dialog, with a button that opens the terms at url; the listener gets the
     * answer. pubId is the AdMob publisher the consent is for.
     */
    public void showUserInterface(String url, String pubId, OnConsentListener listener) {
        if (activity == null || activity.isFinishing()) {
            listener.onResult(status);
            return;
        }
        activity.runOnUiThread(() -> {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Personalized ads")
                    .setMessage("We and our partners (" + pubId + ") use your data to show ads that"
                            + " suit you. Do you allow personalized ads?")
                    .setPositiveButton("Yes", (d, which) -> answer(DCConsentGDPRStatus.DCGDPR_PERSONAL, listener))
                    .setNegativeButton("No", (d, which) -> answer(DCConsentGDPRStatus.DCGDPR_NON_PERSONAL, listener))
                    .setNeutralButton("Terms", null)
                    .setCancelable(false)
                    .create();
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v ->
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))));
            dialog.show();
        });
    }

    private void answer(DCConsentGDPRStatus answer, OnConsentListener listener) {
        status = answer;
        prefs().edit().putString(KEY_STATUS, answer.name()).apply();
        listener.onResult(answer);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface OnConsentListener {
        void onResult(DCConsentGDPRStatus status);
    }
}
