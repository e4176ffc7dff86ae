/*
 * Acts as one Provider whose get() chooses what to supply from the classId given at construction,
 * and casts the shared module object to the type that case expects. Cases 0 to 2 take an
 * Application or FirebaseInAppMessaging from a field of the module and hand it to
 * checkNotNullFromProvides before returning it. Case 3 returns a fixed host name string. Case 4
 * builds gRPC request Metadata from a FirebaseApp, and any other id returns a new SystemClock. If
 * the classId and the module type don't match, the cast throws ClassCastException.
 */
package com.google.firebase.inappmessaging.internal.injection.modules;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding$StandardBaseEncoding;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.time.SystemClock;
import com.zalnetix.Solitaire.MainActivity$4;

import io.grpc.Metadata;
import io.grpc.Metadata$2;
import io.grpc.Metadata$AsciiKey;
import io.grpc.Metadata$Key;
import io.grpc.internal.AtomicLongCounter;
import io.grpc.okhttp.internal.Headers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.BitSet;

import javax.inject.Provider;

import kotlin.text.CharsKt;

import okhttp3.Cache$Companion;
import okhttp3.ConnectionPool;

import okio.ByteString$Companion;

public final class ApplicationModule_ProvidesApplicationFactory implements Provider {
    /**
     * Picks the branch in get(): values 0 to 4 have their own cases, and every other value falls
     * to the default.
     */
    public final int classId;
    /**
     * Kept untyped so one class can serve every case; each branch casts it to the type it needs.
     */
    public final Object module;

    public ApplicationModule_ProvidesApplicationFactory(Object obj, int i) {
        this.classId = i;
        this.module = obj;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Holds the certificate hash. It stays null when any lookup step below fails, and then the
        // certificate header is left out.
        String obj = null;
        int i = this.classId;
        Object obj2 = this.module;
        switch (i) {
            case 0:
                Application providesApplication = (Application) ((Headers) obj2).namesAndValues;
                CharsKt.checkNotNullFromProvides(providesApplication);
                return providesApplication;
            case 1:
                Application providesApplication2 = (Application) ((ConnectionPool) obj2).delegate;
                Cache$Companion.checkNotNullFromProvides(providesApplication2);
                return providesApplication2;
            case 2:
                FirebaseInAppMessaging providesFirebaseInAppMessaging = (FirebaseInAppMessaging) ((Headers) obj2).namesAndValues;
                Cache$Companion.checkNotNullFromProvides(providesFirebaseInAppMessaging);
                return providesFirebaseInAppMessaging;
            case 3:
                MainActivity$4 mainActivity$4 = (MainActivity$4) obj2;
                // The call is made only for its effect on a null module: getClass() on null throws
                // NullPointerException, so a null module fails here instead of the host string
                // being returned anyway.
                mainActivity$4.getClass();
                return "firebaseinappmessaging.googleapis.com";
            case 4:
                AtomicLongCounter atomicLongCounter = (AtomicLongCounter) obj2;
                atomicLongCounter.getClass();
                Metadata$2 metadata$2 = Metadata.ASCII_STRING_MARSHALLER;
                BitSet bitSet = Metadata$Key.VALID_T_CHARS;
                // All three ASCII header keys use the same string marshaller. The certificate key
                // is filled only when a hash is found.
                Metadata$AsciiKey metadata$AsciiKey = new Metadata$AsciiKey("X-Goog-Api-Key", metadata$2);
                Metadata$AsciiKey metadata$AsciiKey2 = new Metadata$AsciiKey("X-Android-Package", metadata$2);
                Metadata$AsciiKey metadata$AsciiKey3 = new Metadata$AsciiKey("X-Android-Cert", metadata$2);
                Metadata metadata = new Metadata();
                FirebaseApp firebaseApp = (FirebaseApp) atomicLongCounter.counter;
                firebaseApp.checkNotDeleted();
                Context context = firebaseApp.applicationContext;
                String packageName = context.getPackageName();
                firebaseApp.checkNotDeleted();
                // The API key and package name are always put. The certificate hash is added
                // afterwards, only when one was computed.
                metadata.put(metadata$AsciiKey, firebaseApp.options.apiKey);
                metadata.put(metadata$AsciiKey2, packageName);
                firebaseApp.checkNotDeleted();
                PackageManager packageManager = context.getPackageManager();
                try {
                    // Looks up the app's own package. If the package is not found, the exception
                    // is caught below and obj stays null.
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
                    if (packageInfo != null) {
                        Signature[] signatureArr = packageInfo.signatures;
                        if (signatureArr != null) {
                            // A null info, a null or empty signature array, or a null first entry
                            // each leaves obj null and skips the header. Only the first signature
                            // is hashed, even when the package has several.
                            if (signatureArr.length != 0) {
                                Signature signature = signatureArr[0];
                                if (signature != null) {
                                    byte[] byteArray = signature.toByteArray();
                                    // Upper-case hex SHA-1 of the first signing certificate
                                    try {
                                        // SHA-1 gives 20 bytes, so the base-16 string is 40 hex
                                        // characters. If the algorithm is unavailable, the
                                        // exception is swallowed and obj stays null.
                                        obj = BaseEncoding$StandardBaseEncoding.BASE16.upperCase().encode(MessageDigest.getInstance("SHA1").digest(byteArray));
                                    } catch (NoSuchAlgorithmException unused) {
                                    }
                                }
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException unused2) {
                }
                if (obj != null) {
                    metadata.put(metadata$AsciiKey3, obj);
                }
                return metadata;
            default:
                ((ByteString$Companion) obj2).getClass();
                // Fallback for any classId outside 0 to 4. The module must be a
                // ByteString$Companion, or the cast throws.
                return new SystemClock();
        }
    }
}
