/*
 * Maps a network name to a fixed splash adapter class name through the SplashNetwork enum; any
 * other name returns the text "Null".
 */
package com.quadator.splashads;

import androidx.annotation.NonNull;

public class SplashClassNames {

    public SplashClassNames() {
    }

    public String getSplashName(String network) {

        // A null network makes this switch throw NullPointerException.
        switch (network) {
            case "toutiao":
                return SplashNetwork.toutiao.mClassName;
            case "mtg":
                return SplashNetwork.mtg.mClassName;
            case "ks":
                return SplashNetwork.ks.mClassName;
            case "gdt":
                return SplashNetwork.gdt.mClassName;
            case "mmediation":
                return SplashNetwork.mmediation.mClassName;
            default:
                // Callers get the text "Null", not a null reference.
                return "Null";
        }
    }

    enum SplashNetwork {
        toutiao("com.mopub.splashads.ChuanshanjiaSplash"),
        mtg("com.mopub.splashads.MintegralSplash"),
        ks("com.mopub.splashads.KsSplash"),
        gdt("com.mopub.splashads.GDTSplash"),
        mmediation("com.mopub.mobileads.MMediationSplash");

        @NonNull
        public final String mClassName;

        SplashNetwork(@NonNull final String className) {
            mClassName = className;
        }
    }
}
