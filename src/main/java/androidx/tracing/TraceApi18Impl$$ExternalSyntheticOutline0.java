/*
 * Serves as an RxJava Action that logs a cache-write message and as a Function that maps a
 * CampaignImpressionList to its already-seen campaigns. It also offers static string helpers.
 */
package androidx.tracing;

import androidx.appcompat.R$drawable;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public final class TraceApi18Impl$$ExternalSyntheticOutline0 implements Function, Action {
    public static final TraceApi18Impl$$ExternalSyntheticOutline0 INSTANCE = new TraceApi18Impl$$ExternalSyntheticOutline0();
    /**
     * A second instance that behaves identically to INSTANCE.
     */
    public static final TraceApi18Impl$$ExternalSyntheticOutline0 INSTANCE$1 = new TraceApi18Impl$$ExternalSyntheticOutline0();

    @Override
    public final void run() {
        R$drawable.logd("Wrote to cache");
    }

    /**
     * Capacity only presizes the builder, so m(16, "id=", 7) yields "id=7".
     */
    public static String m(final int capacity, final String string, final int n) {
        final StringBuilder sb = new StringBuilder(capacity);
        sb.append(string);
        sb.append(n);
        return sb.toString();
    }

    public static String stringValueOf(int n) {
        if (n == 1) {
            return "INITIALIZE";
        }
        if (n == 2) {
            return "RESOURCE_CACHE";
        }
        if (n == 3) {
            return "DATA_CACHE";
        }
        if (n == 4) {
            return "SOURCE";
        }
        if (n == 5) {
            return "ENCODE";
        }
        // Any value outside 1 to 6, including zero or negatives, returns the text "null", not a
        // null reference.
        if (n != 6) {
            return "null";
        }
        return "FINISHED";
    }

    @Override
    public final Object apply(final Object list) {
        // Any other input type throws ClassCastException.
        return ((CampaignImpressionList) list).getAlreadySeenCampaignsList();
    }
}
