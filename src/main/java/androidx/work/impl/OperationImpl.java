/*
 * Acts as one object that fills different roles, picked by the constructor used: work-operation
 * state tracking, RecyclerView child bound checks, emoji span collection, HTTP header building, Rx
 * observer forwarding, Crashlytics analytics and settings handling, trigger-registration failure
 * handling, and gradient colour stops. Every role keeps its data in the two untyped slots
 * mOperationState and mOperationFuture, and each method casts them to the types its role expects.
 * Calling a method on an instance built for another role throws ClassCastException. Where one
 * method serves several roles (onError, onSuccess, onSubscribe, then(Object)), classId picks the
 * branch.
 */
package androidx.work.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.TooltipPopup;
import androidx.constraintlayout.core.Cache;
import androidx.emoji2.text.EmojiProcessor$EmojiProcessCallback;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;
import androidx.emoji2.text.UnprecomputeTextOnModificationSpannable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ViewBoundsCheck$BoundFlags;
import androidx.recyclerview.widget.ViewBoundsCheck$Callback;
import androidx.work.Operation;
import androidx.work.Operation$State$FAILURE;
import androidx.work.Operation$State$SUCCESS;
import androidx.work.impl.model.WorkTagDao_Impl$1;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzbj;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.games.internal.v2.appshortcuts.zze;
import com.google.android.gms.games.internal.v2.appshortcuts.zzh;
import com.google.android.gms.internal.ads.zzapt;
import com.google.android.gms.internal.ads.zzapy;
import com.google.android.gms.internal.games_v2.zzfz;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzgp;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzkb;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.internal.zzaf;
import com.google.android.play.core.appupdate.zzk;
import com.google.android.play.core.appupdate.zzr;
import com.google.android.play.core.appupdate.zzt;
import com.google.firebase.analytics.connector.AnalyticsConnector$AnalyticsConnectorListener;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;
import com.google.firebase.crashlytics.internal.settings.SettingsRequest;
import com.kakao.adfit.f.a$$ExternalSyntheticLambda0;
import com.kakao.adfit.g.b$$ExternalSyntheticLambda0;

import io.grpc.internal.AtomicLongCounter;
import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.Headers$Builder;
import io.perfmark.Tag;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.LazyKt__LazyJVMKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class OperationImpl implements EmojiProcessor$EmojiProcessCallback,
        Operation, zzapt, Continuation, zzaf,
        AnalyticsConnector$AnalyticsConnectorListener, SuccessContinuation, SingleObserver, MaybeObserver {
    /**
     * Holds a different type per role, such as a SettableFuture, a BoundFlags scratch object, a
     * header builder, an observer or a CrashlyticsController; read it only in the role whose
     * constructor set it.
     */
    public Object mOperationFuture;
    /**
     * The partner slot to mOperationFuture, such as a MutableLiveData, a bound-check callback, the
     * emoji spannable or a settings Task; in some roles the two slots swap which kind of object
     * they hold.
     */
    public Object mOperationState;
    /**
     * Fixed at construction; only the values 21 (observer methods) and 15 (then(Object)) are
     * tested, and every other value takes the default branch.
     */
    public final int classId;

    @Override
    public void zza(zzapy zzapyVar) {
        String msg = zzapyVar.toString();
        zzm.zzj("Failed to load URL: " + this.mOperationState + "\n" + msg);
        ((zzbj) this.mOperationFuture).zzc(null);
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex. The first child that passes
     * the preferred flags is returned at once; otherwise the last child in scan order that passes
     * the acceptable flags is returned, or null. Example: scanning 0 to 5 where only children 1
     * and 3 pass the acceptable flags returns child 3. When fromIndex equals toIndex the loop
     * never runs and the result is null.
     */
    public View findOneViewWithinBoundFlags(int fromIndex, int toIndex, int preferredBoundFlags,
                                            int acceptableBoundFlags) {
        ViewBoundsCheck$Callback callback;
        ViewBoundsCheck$BoundFlags boundFlags;
        callback = (ViewBoundsCheck$Callback) mOperationState;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        // A negative step lets the scan run backward; from 4 to -1 it visits 4, 3, 2, 1, 0.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableMatch = null;
        for (int index = fromIndex; index != toIndex; index += step) {
            View view = callback.getChildAt(index);
            int childStart = callback.getChildStart(view);
            int childEnd = callback.getChildEnd(view);
            // The single BoundFlags object is shared with isViewWithinBoundFlags, so each check
            // overwrites all of its bounds and flags before boundsMatch reads them.
            boundFlags = (ViewBoundsCheck$BoundFlags) this.mOperationFuture;


            boundFlags.mRvStart = parentStart;
            boundFlags.mRvEnd = parentEnd;
            boundFlags.mChildStart = childStart;
            boundFlags.mChildEnd = childEnd;
            // A zero flag set means that tier is not checked at all.
            if (preferredBoundFlags != 0) {
                boundFlags.mBoundFlags = preferredBoundFlags;


                if (boundFlags.boundsMatch() == true) {
                    return view;
                }
            }
            if (acceptableBoundFlags != 0) {
                boundFlags.mBoundFlags = acceptableBoundFlags;
                if (boundFlags.boundsMatch() == true) {
                    // Later acceptable matches overwrite earlier ones, so the one nearest toIndex
                    // wins.
                    acceptableMatch = view;
                }
            }
        }
        return acceptableMatch;
    }

    @Override
    public Object getResult() {
        // Returns the spannable that handleEmoji built up; until an emoji gets a span, it is
        // whatever the slot held at construction.
        return (UnprecomputeTextOnModificationSpannable) mOperationState;
    }

    @Override
    public boolean handleEmoji(CharSequence charSequence, int start, int end,
                               TypefaceEmojiRasterizer rasterizer) {
        // When bit value 4 is set in the rasterizer's mCache, no span is added, but true is still
        // returned just as for a spanned emoji.
        if ((rasterizer.mCache & 4) > 0) {
            return true;
        }

        // The wrapper is created only once, on the first spanned emoji, so spans from later calls
        // pile onto the same text. A Spannable input is wrapped as it is; any other CharSequence
        // is first copied into a SpannableString.
        if (((UnprecomputeTextOnModificationSpannable) this.mOperationState) == null) {
            this.mOperationState =
                    new UnprecomputeTextOnModificationSpannable(charSequence instanceof Spannable ?
                            (Spannable) charSequence :
                            new SpannableString(charSequence));
        }

        ((Tag) mOperationFuture).getClass();
        // A new span is made for each emoji, and it covers exactly start to end.
        TypefaceEmojiSpan typefaceEmojiSpan = new TypefaceEmojiSpan(rasterizer);

        ((UnprecomputeTextOnModificationSpannable) mOperationState).setSpan(typefaceEmojiSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    /**
     * Validates the pair, removes every existing header with the same name, then appends the new
     * pair to the builder's flat name/value list. A null name throws NullPointerException from
     * isEmpty before any check; a null value throws IllegalArgumentException.
     */
    public void header(String name, String value) {
        Headers$Builder builder = (Headers$Builder) this.mOperationFuture;
        builder.getClass();
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char c = name.charAt(i);
            // Only printable ASCII from 0x20 to 0x7e passes, so a tab or newline is rejected as
            // well as any non-ASCII char; a newline at position 3 is reported as "0x0a at 3".
            if (c <= '\u001f' || c >= '\u007f') {
                Locale locale = Locale.US;
                throw new IllegalArgumentException(
                        String.format(locale, "Unexpected char %#04x at %d in header name: %s",
                                Integer.valueOf(c), Integer.valueOf(i), name));
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        int valueLength = value.length();
        for (int i = 0; i < valueLength; i++) {
            char c = value.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                Locale locale = Locale.US;
                throw new IllegalArgumentException(String.format(locale,
                        "Unexpected char %#04x at %d in header value: %s",
                        Integer.valueOf(c), Integer.valueOf(i), value));
            }
        }
        // Drop every existing header with the same name before adding the new one
        int index = 0;
        // Entries alternate name then value. Removing a pair shifts the next pair into the same
        // index, so index is moved back by 2 before the normal step, and that spot is checked
        // again. Example: with [A,1,a,2,B,3] and name "a", index 0 loses A,1, then a,2, leaving
        // [B,3]. The size is read again on each pass because the list shrinks.
        while (true) {
            ArrayList namesAndValues = builder.namesAndValues;
            if (index >= namesAndValues.size()) {
                break;
            }
            if (name.equalsIgnoreCase((String) builder.namesAndValues.get(index))) {
                builder.namesAndValues.remove(index);
                builder.namesAndValues.remove(index);
                index -= 2;
            }
            index += 2;
        }
        builder.namesAndValues.add(name);
        // The value is trimmed only after validation; leading and trailing spaces are allowed
        // chars, so they pass the check and are then stripped.
        builder.namesAndValues.add(value.trim());
    }

    /**
     * Checks a single view against the fixed mask 24579 rather than caller-supplied flags, reusing
     * the same shared BoundFlags as the scan method.
     */
    public boolean isViewWithinBoundFlags(View view) {
        int flags;
        ViewBoundsCheck$Callback callback = (ViewBoundsCheck$Callback) mOperationState;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        ViewBoundsCheck$BoundFlags boundFlags = (ViewBoundsCheck$BoundFlags) this.mOperationFuture;
        boundFlags.mRvStart = parentStart;
        boundFlags.mRvEnd = parentEnd;
        boundFlags.mChildStart = childStart;
        boundFlags.mChildEnd = childEnd;
        flags = 24579;
        boundFlags.mBoundFlags = flags;
        return boundFlags.boundsMatch();
    }

    /**
     * Every state is posted to the LiveData, which delivers it asynchronously to observers. Only
     * SUCCESS and FAILURE complete the future: SUCCESS becomes its value and FAILURE's throwable
     * becomes its exception. States such as IN_PROGRESS leave it pending.
     */
    public void markState(LazyKt__LazyJVMKt kt) {
        ((MutableLiveData) mOperationState).postValue(kt);
        if (kt instanceof Operation$State$SUCCESS) {
            ((SettableFuture) mOperationFuture).set((Operation$State$SUCCESS) kt);
        } else if (kt instanceof Operation$State$FAILURE) {
            ((SettableFuture) mOperationFuture).setException(((Operation$State$FAILURE) kt).mThrowable);
        }
    }

    @Override
    public void onMessageTriggered(int i, Bundle extras) {
        Locale locale = Locale.US;
        String msg = "Analytics listener received message. ID: " + i + ", Extras: " + extras;
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is on for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
        String eventName = extras.getString("name");
        // Messages without an event name are ignored.
        if (eventName == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        // A missing params bundle is replaced by an empty one, so the "_o" lookup works and the
        // receiver never gets null params.
        Bundle eventParams = params != null ? params : new Bundle();
        AnalyticsEventReceiver receiver;
        // Events whose "_o" origin is "clx" go to the receiver in mOperationState, and all others
        // go to the one in mOperationFuture. Either receiver may be null, in which case the event
        // is dropped.
        if ("clx".equals(eventParams.getString("_o"))) {
            receiver = (AnalyticsEventReceiver) this.mOperationState;
        } else {
            receiver = (AnalyticsEventReceiver) this.mOperationFuture;
        }
        if (receiver == null) {
            return;
        }
        receiver.onEvent(eventParams, eventName);
    }

    /**
     * Goes to mOperationState whatever the classId, unlike onError and onSuccess, which depend on
     * it.
     */
    @Override
    public void onComplete() {
        ((MaybeObserver) mOperationState).onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        // With classId 21, mOperationFuture holds the downstream SingleObserver and
        // mOperationState holds the subscription reference; other values use the reverse layout.
        // onSubscribe and onSuccess follow the same split.
        switch (classId) {
            case 21:
                ((SingleObserver) mOperationFuture).onError(throwable);
                break;
            default:
                ((MaybeObserver) mOperationState).onError(throwable);
                break;
        }
    }

    /**
     * Clears the registrar's zzh flag, then either gives up at once when the zzbh.zzcn check is
     * off, or sorts the throwable into one of three handling paths. With the zzbh.zzcl check off,
     * every failure takes path 2.
     */
    public void onFailure(Throwable th) {
        // 1: retriable error, 2: retry with backoff, 3: drop the trigger
        int errorType;
        zzjq registrar = (zzjq) this.mOperationFuture;
        registrar.zzt();
        registrar.zzh = false;
        zzhy game = (zzhy) registrar.game;
        if (!game.zzi.zzf(null, zzbh.zzcn)) {
            registrar.zzas();
            registrar.zzj().zzd.zza("registerTriggerAsync failed with throwable", th);
            return;
        }
        if (game.zzi.zzf(null, zzbh.zzcl)) {
            String message = th.getMessage();
            registrar.zzl = false;
            if (message != null) {
                // A null message always means path 2. Path 1 is taken for IllegalStateException, a
                // message containing "garbage collected", or a class named
                // ServiceUnavailableException, and zzl is also set when the message mentions
                // "Background". Path 3 is taken for a SecurityException not ending in
                // READ_DEVICE_CONFIG.
                if ((th instanceof IllegalStateException)
                        || message.contains("garbage collected")
                        || (th.getClass().getSimpleName().equals("ServiceUnavailableException"))) {
                    if (message.contains("Background")) {
                        registrar.zzl = true;
                    }
                    errorType = 1;
                } else if ((th instanceof SecurityException)
                        && !message.endsWith("READ_DEVICE_CONFIG")) {
                    errorType = 3;
                } else {
                    errorType = 2;
                }
            } else {
                errorType = 2;
            }
        } else {
            errorType = 2;
        }
        int i = errorType - 1;
        zzno trigger = (zzno) this.mOperationState;
        // Path 1 puts the trigger back in the zzal() queue and resets zzi to 1 without scheduling
        // anything.
        if (i == 0) {
            zzgo logger = registrar.zzj();
            zzgp appId = zzgo.zza(game.zzh().zzad());
            zzgp msg = zzgo.zza(th.toString());
            logger.zzg.zza(appId, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", msg);
            registrar.zzi = 1;
            registrar.zzal().add(trigger);
            return;
        }
        // Path 3 records trigger.zzb under key trigger.zzc in the SparseArray read from zzk(),
        // writes the array back, and resets zzi. Other values return silently.
        if (i != 1) {
            if (i != 2) {
                return;
            }
            zzgo logger2 = registrar.zzj();
            zzgp appId2 = zzgo.zza(game.zzh().zzad());
            logger2.zzd.zza(appId2, "registerTriggerAsync failed. Dropping URI. App ID, Throwable", th);
            SparseArray droppedTriggers = registrar.zzk().zzm();
            droppedTriggers.put(trigger.zzc, trigger.zzb);
            registrar.zzk().zza(droppedTriggers);
            registrar.zzi = 1;
            registrar.zzas();
            return;
        }

        // Path 2 always re-queues the trigger. Once zzi has passed 32, it is reset to 1 and no
        // retry is scheduled.
        registrar.zzal().add(trigger);
        if (registrar.zzi > 32) {
            registrar.zzi = 1;
            zzgo logger3 = registrar.zzj();
            zzgp appId3 = zzgo.zza(game.zzh().zzad());
            zzgp msg2 = zzgo.zza(th.toString());
            logger3.zzg.zza(appId3, "registerTriggerAsync failed. May try later. App ID, throwable", msg2);
            return;
        }
        zzgo logger4 = registrar.zzj();
        zzgp appId4 = zzgo.zza(game.zzh().zzad());
        zzgp seconds = zzgo.zza(String.valueOf(registrar.zzi));
        zzgp msg3 = zzgo.zza(th.toString());
        logger4.zzg.zza("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId4, seconds, msg3);
        // zzi is the delay in seconds and doubles after each scheduled retry. Starting from 1,
        // retries wait 1, 2, 4, 8, 16 and 32 s; the next failure finds 64 > 32 and stops the
        // backoff.
        int delaySeconds = registrar.zzi;
        if (registrar.zzj == null) {
            // The zzkb scheduler is created lazily once and reused for later retries.
            registrar.zzj = new zzkb(registrar, game, 0);
        }
        // Converts seconds to milliseconds; a zzi of 4 schedules 4000 ms.
        registrar.zzj.zza(delaySeconds * 1000);
        registrar.zzi <<= 1;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (classId) {
            case 21:
                // replace swaps in the new Disposable without disposing the previous one, while
                // setOnce accepts only the first and disposes a newcomer if the field already
                // holds DISPOSED.
                DisposableHelper.replace((AtomicReference) mOperationState, disposable);
                break;
            default:
                DisposableHelper.setOnce((AtomicReference) mOperationFuture, disposable);
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (classId) {
            case 21:
                ((SingleObserver) mOperationFuture).onSuccess(obj);
                break;
            default:
                ((MaybeObserver) mOperationState).onSuccess(obj);
                break;
        }
    }

    /**
     * A successful task passes its zzh result through. A failed task's exception is dropped, and a
     * fallback zzh is built from the two zzfz slots together with zzfz.zzg().
     */
    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            return (zzh) task.getResult();
        }
        zzh result = new zzh(zze.zzf((zzfz) this.mOperationState), zzfz.zzg(),
                zze.zzf((zzfz) this.mOperationFuture), zzfz.zzg());
        return result;
    }

    @Override
    public Object zza_5() {
        Context context = ((zzk) (zzaf) this.mOperationState).zza.zza;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        Object provided = ((zzaf) this.mOperationFuture).zza_5();
        return new zzr(context, (zzt) provided);
    }

    /**
     * Leaves both slots null for roles that fill them later, such as the emoji spannable.
     */
    public OperationImpl(int classId, boolean ignored) {
        this.classId = classId;
    }

    public OperationImpl(Cache cache) {
        classId = 18;
        this.mOperationFuture = cache;
    }

    /**
     * Note the order: the first object goes into mOperationFuture and the second into
     * mOperationState.
     */
    public OperationImpl(Object obj, Object obj1, int classId, boolean ignored) {
        this.classId = classId;
        this.mOperationState = obj1;
        this.mOperationFuture = obj;
    }

    /**
     * Exactly one slot is non-null afterwards: a plain Messenger in mOperationState for IMessenger
     * binders, or a zzd wrapper in mOperationFuture for the compat descriptor. Objects.equals
     * copes with a null descriptor, which fails with RemoteException like any other unknown one.
     */
    public OperationImpl(IBinder iBinder) throws RemoteException {
        classId = 10;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.mOperationState = new Messenger(iBinder);
            this.mOperationFuture = null;
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            this.mOperationFuture = new zzd(iBinder);
            this.mOperationState = null;
        }
    }

    @Override
    public Task then(Object obj) throws InterruptedException, ExecutionException, JSONException {
        // With classId 15, obj is the Boolean decision on cached crash reports. false deletes
        // them, and true approves data collection and sends them. A null obj throws
        // NullPointerException on unboxing.
        switch (classId) {
            case 15:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                if (!booleanValue) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    b$$ExternalSyntheticLambda0 filter = CrashlyticsController.APP_EXCEPTION_MARKER_FILTER;
                    List<File> markerFiles = (List<File>) TooltipPopup.safeArrayToList(((File) ((CrashlyticsController) mOperationFuture).fileStore.mMessageView).listFiles(filter));

                    // Marker files matching the app-exception filter are removed first, and then
                    // the contents of the three report directories held by the persistence file
                    // store.
                    for (File markerFile : markerFiles) {
                        markerFile.delete();
                    }
                    TooltipPopup tooltipPopup = ((CrashlyticsReportPersistence) ((CrashlyticsController) mOperationFuture).reportingCoordinator.metadata).fileStore;
                    List<File> displayFrameFiles = (List<File>) TooltipPopup.safeArrayToList(((File) tooltipPopup.mTmpDisplayFrame).listFiles());
                    CrashlyticsReportPersistence.deleteFiles(displayFrameFiles);
                    List<File> anchorPosFiles = (List<File>) TooltipPopup.safeArrayToList(((File) tooltipPopup.mTmpAnchorPos).listFiles());
                    CrashlyticsReportPersistence.deleteFiles(anchorPosFiles);
                    List<File> appPosFiles = (List<File>) TooltipPopup.safeArrayToList(((File) tooltipPopup.mTmpAppPos).listFiles());
                    CrashlyticsReportPersistence.deleteFiles(appPosFiles);
                    ((CrashlyticsController) mOperationFuture).unsentReportsHandled.trySetResult(null);
                    return Tasks.forResult(null);
                }
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                CrashlyticsController crashlyticsController = (CrashlyticsController) mOperationFuture;
                DataCollectionArbiter dataCollectionArbiter = crashlyticsController.dataCollectionArbiter;
                if (!booleanValue2) {
                    dataCollectionArbiter.getClass();

                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                dataCollectionArbiter.dataCollectionExplicitlyApproved.trySetResult(null);
                // The send work is chained onto the task in mOperationState and runs on the common
                // worker only after that task succeeds.
                return ((Task) this.mOperationState).onSuccessTask(crashlyticsController.crashlyticsWorkers.common, new AtomicLongCounter(this, 9));
            default:

                // Blocks the calling thread until the network executor's job returns the settings
                // JSON; a failure in that job surfaces as ExecutionException. A null result leaves
                // the stored settings untouched.
                JSONObject settingsJson = (JSONObject) ((CrashlyticsWorkers) this.mOperationState).network.executor.submit(new a$$ExternalSyntheticLambda0(this, 3)).get();

                if (settingsJson != null) {
                    SettingsController settingsController = (SettingsController) this.mOperationFuture;
                    Settings settings = ((AtomicLongCounter) settingsController.settingsJsonParser).parseSettingsJson(settingsJson);
                    long expiresAtMillis = settings.expiresAtMillis;
                    Headers headers = (Headers) settingsController.cachedSettingsIo;
                    headers.getClass();
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                    }
                    FileWriter fileWriter = null;
                    try {
                        // expires_at is added to the JSON object itself, so the cache file and the
                        // later log both include it; a JSONException here is caught with the write
                        // errors.
                        settingsJson.put("expires_at", expiresAtMillis);
                        fileWriter = new FileWriter((File) headers.namesAndValues);
                        fileWriter.write(settingsJson.toString());
                        fileWriter.flush();
                    } catch (Exception e) {
                        // A cache write failure is only logged, and the freshly parsed settings
                        // are still applied below.
                        Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                    } finally {
                        CommonUtils.closeOrLog(fileWriter, "Failed to close settings writer.");
                    }
                    SettingsController.logSettings(settingsJson, "Loaded settings: ");
                    SettingsRequest settingsRequest = (SettingsRequest) settingsController.settingsRequest;
                    String instanceId = settingsRequest.instanceId;
                    Context context = (Context) settingsController.context;
                    // apply() writes the instance id to the preferences asynchronously, without
                    // blocking this thread.
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                    editor.putString("existing_instance_identifier", instanceId);
                    editor.apply();
                    ((AtomicReference) settingsController.settings).set(settings);
                    ((TaskCompletionSource) ((AtomicReference) settingsController.settingsTask).get()).trySetResult(settings);
                }
                return Tasks.forResult(null);
        }
    }

    public OperationImpl(WorkDatabase workDatabase) {
        classId = 1;
        this.mOperationState = workDatabase;
        // Keeps the database in mOperationState and a WorkTagDao_Impl$1 built over it in
        // mOperationFuture.
        this.mOperationFuture = new WorkTagDao_Impl$1(workDatabase, 4);
    }

    public OperationImpl(Context context) {
        classId = 7;
        this.mOperationState = context;
        // Stores the disk-cache directory name next to the Context.
        this.mOperationFuture = "image_manager_disk_cache";
    }

    public OperationImpl(int i) {
        this.classId = i;
        // Roles 6 and 19 get empty maps. Any other id becomes a work operation whose LiveData and
        // future start with IN_PROGRESS, so observers see that state first while the future stays
        // pending.
        switch (i) {
            case 6:
                this.mOperationState = new HashMap();
                this.mOperationFuture = new HashMap();
                break;
            case 19:
                this.mOperationState = new HashMap();
                this.mOperationFuture = null;
                break;
            default:
                this.mOperationState = new MutableLiveData();
                this.mOperationFuture = new SettableFuture();
                markState(Operation.IN_PROGRESS);
                break;
        }
    }

    public OperationImpl(ViewBoundsCheck$Callback callback) {
        classId = 5;
        this.mOperationState = callback;
        ViewBoundsCheck$BoundFlags boundFlags = new ViewBoundsCheck$BoundFlags();
        // The BoundFlags object starts with no flags and is reused by both bound-check methods.
        boundFlags.mBoundFlags = 0;
        this.mOperationFuture = boundFlags;
    }

    /**
     * colors and positions are parallel lists, and the size of colors sets the array length. A
     * shorter positions list throws IndexOutOfBoundsException, and a null element throws on
     * unboxing. Example: [c1, c2] with [0f, 1f] gives stops c1 at 0 and c2 at 1.
     */
    public OperationImpl(ArrayList colors, ArrayList positions) {
        this.classId = 3;
        int size = colors.size();
        this.mOperationState = new int[size];
        this.mOperationFuture = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[])this.mOperationState)[i] = (Integer) colors.get(i);
            ((float[])this.mOperationFuture)[i] = (Float) positions.get(i);
        }
    }

    public OperationImpl(int startColor, int endColor) {
        this.classId = 3;
        this.mOperationState = new int[]{startColor, endColor};
        // Places the two colours at the ends of the gradient.
        this.mOperationFuture = new float[]{0.0f, 1.0f};
    }

    public OperationImpl(int startColor, int centerColor, int endColor) {
        this.classId = 3;
        this.mOperationState = new int[]{startColor, centerColor, endColor};
        // Spaces the three colours evenly, with the centre colour halfway.
        this.mOperationFuture = new float[]{0.0f, 0.5f, 1.0f};
    }
}
