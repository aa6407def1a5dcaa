// Stand-in for Google's UMP SDK: showing the form counts as consent given.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /**
     * No form is displayed; the status is set to obtained at once.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.getConsentInformation(activity).save(ConsentInformation.OBTAINED, true);
        listener.onConsentFormDismissed(null);
    }
}
