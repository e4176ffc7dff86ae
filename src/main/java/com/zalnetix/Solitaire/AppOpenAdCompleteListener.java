package com.zalnetix.Solitaire;

import com.galvira.myadmanager.OnShowAdCompleteListener;

/**
 * The show-complete callback MyApplication gives the app-open ad: nothing is waiting for the ad,
 * so there is nothing to do when it is gone.
 */
public final class AppOpenAdCompleteListener implements OnShowAdCompleteListener {
    @Override // com.galvira.myadmanager.OnShowAdCompleteListener
    public final void onShowAdComplete() {
    }
}
