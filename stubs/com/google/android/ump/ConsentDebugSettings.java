// Stand-in for Google's UMP SDK: an emulator is a test device whatever the hashed ids.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    int debugGeography;

    public static class Builder {
        private final ConsentDebugSettings settings = new ConsentDebugSettings();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            settings.debugGeography = debugGeography;
            return this;
        }

        /**
         * The id is ignored here, whereas the real builder records it as a test device.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return settings;
        }
    }
}
