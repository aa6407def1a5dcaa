/*
 * Checks the helper against the consent stubs under Robolectric. Each test drives request, load,
 * show or reset, then checks the stored status code (0 unknown, 1 not required, 2 required, 3
 * obtained) and a log of every onSuccess and onError in call order.
 */
package com.branenex.UserMessagingPlatform;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GDPRHelperTest implements PluginCallback {
    private final GDPRHelper helper = new GDPRHelper(Robolectric.buildActivity(Activity.class).setup().get());
    /**
     * Callback log, with one "ok;" or "error:message;" entry per call, matched whole by the
     * assertions.
     */
    private String calls = "";

    public void onSuccess() {
        calls += "ok;";
    }

    public void onError(String message) {
        calls += "error:" + message + ";";
    }

    private void request(int debugGeography) {
        helper.addTestDeviceHashedId(debugGeography, new String[] {"A1B2"});
        helper.requestConsentInfoUpdate(this);
    }

    @Test
    public void requestConsentInfoUpdate() {
        request(1);
        assertEquals(2, helper.getConsentStatus());
        assertTrue(helper.isConsentFormAvailable());
        // Geography 9 is none of the stub's 0, 1 or 2, so the stub fails and one error entry must
        // follow the first ok.
        request(9);
        assertTrue(calls.matches("ok;error:.+;"));
    }

    @Test
    public void laterDebugSettingsReplaceEarlier() {
        helper.addTestDeviceHashedId(1, new String[] {"A1B2"});
        // The geography passed last, 2, wins over the earlier 1, so the device counts as outside
        // and no form is offered.
        request(2);
        assertEquals(1, helper.getConsentStatus());
        assertFalse(helper.isConsentFormAvailable());
    }

    @Test
    public void underAgeGetsNoForm() {
        helper.setTagForUnderAgeOfConsent(true);
        request(1);
        // The stub marks the form available only when the under-age tag is false.
        assertFalse(helper.isConsentFormAvailable());
    }

    @Test
    public void loadForm() {
        request(1);
        helper.loadForm(this);
        // Geography 2 stores the form as unavailable, so the second load must fail: the log reads
        // request, load, request, then error.
        request(2);
        helper.loadForm(this);
        assertTrue(calls.matches("ok;ok;ok;error:.+;"));
    }

    @Test
    public void showGivesConsent() {
        request(1);
        helper.loadForm(this);
        helper.show(this);
        // The stub dismisses the form with a null error, and the log expects that dismissal to
        // reach onError with an empty message.
        assertEquals("ok;ok;error:;", calls);
        assertEquals(3, helper.getConsentStatus());
    }

    @Test
    public void reset() {
        request(1);
        helper.reset();
        assertEquals(0, helper.getConsentStatus());
    }
}
