/*
 * Runs the helper once through the whole consent flow under Robolectric. It takes its settings
 * from system properties and prints each callback and the consent status after each stage.
 * Request, load, show and reset must go in that order, since each stage reads what the one before
 * it stored.
 */
package com.branenex.UserMessagingPlatform;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host game's part; the README gives its input. */
@RunWith(RobolectricTestRunner.class)
public class ConsentExample implements PluginCallback {
    private boolean loaded;

    public void onSuccess() {
        loaded = true;
        System.out.println("onSuccess");
    }

    public void onError(String message) {
        System.out.println("onError: " + message);
    }

    @Test
    public void run() {
        GDPRHelper helper = new GDPRHelper(Robolectric.buildActivity(Activity.class).setup().get());
        String ids = System.getProperty("ids", "");
        helper.setTagForUnderAgeOfConsent(Boolean.getBoolean("underAge"));
        // An empty ids property gives an empty array, because splitting an empty string would
        // yield one empty id. Geography defaults to 1.
        helper.addTestDeviceHashedId(Integer.getInteger("geography", 1), ids.isEmpty() ? new String[0] : ids.split(","));
        helper.requestConsentInfoUpdate(this);
        System.out.println("status " + helper.getConsentStatus() + ", form " + helper.isConsentFormAvailable());
        // Cleared because the request above also calls onSuccess, so only a successful load lets
        // show run.
        loaded = false;
        helper.loadForm(this);
        if (loaded) {
            helper.show(this);
        }
        System.out.println("status " + helper.getConsentStatus());
        helper.reset();
        System.out.println("status " + helper.getConsentStatus());
    }
}
