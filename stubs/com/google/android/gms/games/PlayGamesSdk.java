// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which is not served here:
// only the members the app calls, with plain local behaviour (no account, no network).
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    /** Nothing to set up here. */
    public static void initialize(Context context) {
    }
}
