package com.zalnetix.Solitaire;

import com.galvira.myadmanager.OnShowAdCompleteListener;

/**
 * The show-complete callback MyApplication gives the app-open ad (id 27): nothing is waiting for
 * the ad, so there is nothing to do when it is gone.
 */
public final /* synthetic */ class MainActivity$7 implements OnShowAdCompleteListener {
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ MainActivity$7(int i) {
        this.$r8$classId = i;
    }

    @Override // com.galvira.myadmanager.OnShowAdCompleteListener
    public final void onShowAdComplete() {
    }
}
