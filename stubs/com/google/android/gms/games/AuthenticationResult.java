// Stand-in for Google Play Games Services v2 (com.google.android.gms.games), which is not served here:
// only the members the app calls, with plain local behaviour (no account, no network).
package com.google.android.gms.games;

/** The answer to "is the player signed in?". */
public final class AuthenticationResult {
    private final boolean authenticated;

    public AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
