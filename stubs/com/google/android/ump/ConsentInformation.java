// Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump), which is not
// served here: only what the app calls. No consent form exists; the state is a test switch.
package com.google.android.ump;

/** The consent state of this app on this device. */
public interface ConsentInformation {
    boolean canRequestAds();
}
