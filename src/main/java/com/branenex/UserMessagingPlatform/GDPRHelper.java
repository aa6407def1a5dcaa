/*
 * Wraps the Google User Messaging Platform consent flow for one Activity and reports each
 * asynchronous outcome through a PluginCallback. Callers set the under-age tag and any debug
 * settings first, because both are read only when requestConsentInfoUpdate builds its request
 * parameters. That update call stores the ConsentInformation that the status, availability and
 * reset methods read. loadForm stores the ConsentForm that show displays, so each of these methods
 * depends on the earlier call having run.
 */
package com.branenex.UserMessagingPlatform;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GDPRHelper {
    private final static String LOGTAG = "GDPRHelper";

    /**
     * Passed as the context to every UMP call, including building debug settings and showing the
     * form.
     */
    private final Activity activity;
    /**
     * Null until requestConsentInfoUpdate runs; getConsentStatus, isConsentFormAvailable and reset
     * dereference it directly.
     */
    private ConsentInformation consentInformation;
    /**
     * Set only by a successful loadForm; show dereferences it without a check.
     */
    private ConsentForm consentForm;
    private boolean tagForUnderAgeOfConsent;
    /**
     * Null unless addTestDeviceHashedId was called; when set, it is attached to the request
     * parameters.
     */
    private ConsentDebugSettings debugSettings;

    public GDPRHelper(Activity activity) {
        this.activity = activity;
        this.tagForUnderAgeOfConsent = false;
    }

    /**
     * Parameters are rebuilt on each update request, so changes to the tag or the debug settings
     * apply from the next call.
     */
    private ConsentRequestParameters GetConsentRequestParameters() {
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent);
        if (debugSettings != null) {
            builder.setConsentDebugSettings(debugSettings);
        }
        return builder.build();
    }

    // Debug settings are applied to the next consent info update request
    public void addTestDeviceHashedId(int debugGeography, String[] deviceHashIdList)
    {
        // Builds a new settings object that replaces any earlier one, so test IDs from previous
        // calls are not merged in.
        ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(this.activity);
        builder.setDebugGeography(debugGeography);
        for (String deviceHashId:deviceHashIdList) {
            builder.addTestDeviceHashedId(deviceHashId);
        }
        debugSettings = builder.build();
    }

    public int getConsentStatus() {
        return consentInformation.getConsentStatus();
    }

    public boolean isConsentFormAvailable() {
        return consentInformation.isConsentFormAvailable();
    }

    public void loadForm(PluginCallback callback) {
        Log.i(LOGTAG, "loadForm");
        UserMessagingPlatform.loadConsentForm(this.activity, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                GDPRHelper.this.consentForm = consentForm;
                // This getConsentStatus call needs consentInformation from an earlier
                // requestConsentInfoUpdate.
                Log.i(LOGTAG, "onConsentFormLoadSuccess consentStatus:" + getConsentStatus());
                callback.onSuccess();
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError e) {
                Log.i(LOGTAG, "onConsentFormLoadFailure " + e.getMessage());
                callback.onError(e.getMessage());
            }
        });
    }

    public void requestConsentInfoUpdate(PluginCallback callback) {
        Log.i(LOGTAG, "requestConsentInfoUpdate");
        ConsentRequestParameters params = GetConsentRequestParameters();
        // Fetched again on each request and kept for the later status, availability and reset
        // calls.
        consentInformation = UserMessagingPlatform.getConsentInformation(this.activity);
        consentInformation.requestConsentInfoUpdate(
                this.activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        Log.i(LOGTAG, "onConsentInfoUpdateSuccess :" + isConsentFormAvailable());
                        callback.onSuccess();
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.i(LOGTAG, "onConsentInfoUpdateFailure " + formError.getMessage());
                        callback.onError(formError.getMessage());
                    }
                }
        );
    }

    /**
     * Clears the stored consent state; requestConsentInfoUpdate must have run first.
     */
    public void reset() {
        consentInformation.reset();
    }

    public void setTagForUnderAgeOfConsent(boolean tag) {
        this.tagForUnderAgeOfConsent = tag;
    }

    /**
     * Needs a prior successful loadForm, because consentForm stays null until then.
     */
    public void show(PluginCallback callback) {
        consentForm.show(
                this.activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(FormError formError) {
                        Log.i(LOGTAG, "onConsentFormDismissed ");
                        callback.onError("");
                    }
                });
    }
}
