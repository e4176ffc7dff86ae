/*
 * Adapts one final class to many callback interfaces: each constructor stores a target object in
 * center and a selector in classId, and each callback casts center to the type its role needs and
 * forwards the call to it. An instance is therefore only usable through the method that matches
 * the object it was built with; any other method fails with a ClassCastException. Only onAdLoaded
 * reads classId to choose a cast.
 */
package com.galvira.myframework.math;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzib;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzpf;
import com.google.android.gms.measurement.internal.zzpn;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext;
import com.iab.omid.library.unity3d.utils.c;
import com.galvira.myadmanager.PopNativeAd;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.MainActivity$8;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2100.ScarAdapter;
import com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd;

import io.grpc.SynchronizationContext$1;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.maybe.MaybeZipArray;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

import org.chromium.net.UploadDataProviders;
import org.json.JSONObject;

public final class Circle implements zzpn, zzgv, MaterialButton.OnPressedChangeListener, AnalyticsEventLogger, PopNativeAd.DialogInterface, IScarLoadListener, Function, UploadDataProviders.FileChannelProvider {
    // Selects which role this instance plays; center holds the object that role works on.
    public final int classId;
    public final Object center;

    public Circle(Object o, int i) {
        this.classId = i;
        this.center = o;
    }

    /**
     * Builds a point-holding instance with classId 0; x and y are written onto the new Vector2
     * after it is created.
     */
    public Circle(float x, float y) {
        this.center = new Vector2(0);
        this.classId = 0;
        Vector2 vector2 = (Vector2) this.center;
        vector2.x = x;
        vector2.y = y;
    }

    /**
     * classId 11 gets a two-slot int array for getViewRect; every other value gets an empty
     * insertion-ordered map.
     */
    public Circle(int i) {
        this.classId = i;
        switch (i) {
            case 11:
                this.center = new int[2];
                break;
            default:
                // (8 / 0.75) + 1 = 11.67, cast to 11, so eight entries fit under the default 0.75
                // load factor without a resize.
                this.center = new LinkedHashMap((int) ((8.0f / 0.75f) + 1.0f));
                break;
        }
    }

    @Override
    public void OnClickListener() {
        ((KlondikeDoubleGame) center).finish();
    }

    public JSONObject getViewRect(View view) {
        // Reuses the two-slot array from the classId 11 constructor, so repeated calls allocate no
        // new array.
        int[] location = (int[]) this.center;
        if (view == null) {
            // A null view yields an all-zero rectangle instead of throwing.
            return c.a(0, 0, 0, 0);
        } else {
            int width = view.getWidth();
            int height = view.getHeight();
            view.getLocationOnScreen(location);
            return c.a(location[0], location[1], width, height);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Wraps the single value in a one-element array because the zipper takes an array of
        // inputs.
        return ((MainActivity$8) ((MaybeZipArray) center).zipper).apply(new Object[]{obj});
    }

    public String encode(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonDataEncoderBuilder jsonDataEncoderBuilder = (JsonDataEncoderBuilder) center;
            JsonValueObjectEncoderContext jsonValueObjectEncoderContext = new JsonValueObjectEncoderContext(stringWriter, jsonDataEncoderBuilder.objectEncoders, jsonDataEncoderBuilder.valueEncoders, jsonDataEncoderBuilder.fallbackEncoder, jsonDataEncoderBuilder.ignoreNullValues);
            jsonValueObjectEncoderContext.add(obj);
            // Closing any open nesting and then flushing pushes buffered JSON into the
            // StringWriter; without these steps toString could return partial text.
            jsonValueObjectEncoderContext.maybeUnNest();
            jsonValueObjectEncoderContext.jsonWriter.flush();
        } catch (IOException unused) {
        }
        // After an IOException this returns whatever was written so far, possibly an empty string.
        return stringWriter.toString();
    }

    @Override
    public FileChannel getChannel() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) center;
        // A stat size of -1 means the descriptor is not a regular file with a known size.
        if (parcelFileDescriptor.getStatSize() != -1) {
            return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor).getChannel();
        }
        // Closes the descriptor before throwing so it does not leak; on success the
        // AutoCloseInputStream owns it and closes it with the stream.
        parcelFileDescriptor.close();
        throw new IllegalArgumentException("Not a file: " + parcelFileDescriptor);
    }

    @Override
    public void logEvent(Bundle bundle) {
        ((AnalyticsConnector) center).logEvent("clx", "_ae", bundle);
    }

    @Override
    public void onAdLoaded() {
        // classId 13 stores the ad as the v2100 ScarRewardedAd type and every other value as the
        // v2300 type. Because the map is keyed by placement id, a later load for the same
        // placement replaces the earlier entry.
        switch (classId) {
            case 13 : {
                SynchronizationContext$1 loadTask = (SynchronizationContext$1) center;
                ((ScarAdapter) loadTask.this$0)._loadedAds.put(((ScarAdMetadata) loadTask.val$task)._placementId, (ScarRewardedAd) loadTask.val$runnable);
                return;
            }
            default : {
                SynchronizationContext$1 loadTask = (SynchronizationContext$1) center;
                ((ScarAdapter) loadTask.this$0)._loadedAds.put(((ScarAdMetadata) loadTask.val$task)._placementId, (com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd) loadTask.val$runnable);
            }
        }
    }

    public void setBooleanPreference(String key, boolean value) {
        FirebaseApp firebaseApp = (FirebaseApp) center;
        // Fails early if the app was deleted, before its context is used.
        firebaseApp.checkNotDeleted();
        // Mode 0 opens the file as private to the app, and apply() writes asynchronously.
        SharedPreferences.Editor edit = ((Application) firebaseApp.applicationContext).getSharedPreferences("com.google.firebase.inappmessaging", 0).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    @Override
    public void zza(String text, int code, Throwable error, byte[] data, Map map) {
        ((zzpf) center).zzW(text, code, error, data, map);
    }

    @Override
    public void zza(String origin, String name, Bundle bundle) {
        zzli handler = (zzli) center;
        // TextUtils.isEmpty is true for null as well as "", so a missing origin is logged as
        // "auto" with the current wall-clock time.
        if (TextUtils.isEmpty(origin)) {
            ((zzib) handler.game).zzm.getClass();
            handler.zzC("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        // Any non-empty origin is rejected.
        handler.getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
