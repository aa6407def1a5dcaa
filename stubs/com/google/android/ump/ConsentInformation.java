// Stand-in for Google's UMP SDK: consent state, kept in the app's SharedPreferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    static final int UNKNOWN = 0, NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("ump", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return preferences.getInt("status", UNKNOWN);
    }

    public boolean isConsentFormAvailable() {
        return preferences.getBoolean("form", false);
    }

    void save(int status, boolean formAvailable) {
        preferences.edit().putInt("status", status).putBoolean("form", formAvailable).apply();
    }

    public void reset() {
        save(UNKNOWN, false);
    }

    // 1 is the EEA; with no debug geography (0) no server places the device: outside.
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        int geography = params.debugSettings == null ? 0 : params.debugSettings.debugGeography;
        if (geography == 1) {
            save(getConsentStatus() == OBTAINED ? OBTAINED : REQUIRED, !params.tagForUnderAgeOfConsent);
        } else if (geography == 0 || geography == 2) {
            save(NOT_REQUIRED, false);
        } else {
            failure.onConsentInfoUpdateFailure(new FormError("Unknown debug geography " + geography));
            return;
        }
        // Listeners run before this returns, whereas the real SDK calls them later, after a
        // network request.
        success.onConsentInfoUpdateSuccess();
    }
}
