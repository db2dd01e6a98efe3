// Stand-in for Firebase Remote Config's settings, under the shrunk names the game calls:
// Builder.d(seconds) setMinimumFetchIntervalInSeconds, Builder.c() build.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder d(long minimumFetchIntervalInSeconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings c() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
