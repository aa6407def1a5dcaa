/*
 * Callback pair for async consent calls: success, or failure with message.
 */
package com.branenex.UserMessagingPlatform;

public interface PluginCallback {
    void onSuccess();
    void onError(String message);
}
