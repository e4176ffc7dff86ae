/*
 * Packs many unrelated callback and helper roles into one class: the int classId, fixed at
 * construction, selects the role, and the untyped counter field holds the one collaborator that
 * role works on. Each interface method casts counter to the type its role expects and forwards to
 * it, so a method that casts counter throws ClassCastException when the instance was built for a
 * different role. The no-argument constructor stores an AtomicLong, which add increments
 * atomically. Methods that switch on classId choose between roles sharing one interface. Static
 * helpers serialize analytics bundles to JSON, wrap consent states and keep one lazily created
 * shared instance.
 */
package io.grpc.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.TooltipPopup;
import androidx.emoji2.text.EmojiProcessor;
import androidx.tracing.Trace;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.model.WorkSpec$$ExternalSyntheticLambda1;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.internal.zzah;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.button.MaterialButton$OnPressedChangeListener;
import com.google.common.io.BaseEncoding$StandardBaseEncoding;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore$$ExternalSyntheticLambda3;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore$$ExternalSyntheticLambda4;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay$4;
import com.google.firebase.inappmessaging.display.dagger.internal.DoubleCheck;
import com.google.firebase.inappmessaging.display.internal.Logging;
import com.google.firebase.inappmessaging.display.internal.RenewableTimer$Callback;
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterModule_ProvidesBannerMessageFactory;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.AutoValue_InstallationIdResult;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.Schedulers_Factory;
import com.google.firebase.installations.AutoValue_InstallationTokenResult;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.math.Vector2;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.MainActivity$4;
import com.zalnetix.Solitaire.PlayGameManager;
import com.zalnetix.Solitaire.R;
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener;
import com.unity3d.scar.adapter.common.scarads.ScarAdMetadata;
import com.unity3d.scar.adapter.v2000.ScarAdapter;
import com.unity3d.scar.adapter.v2000.scarads.ScarRewardedAd;

import io.grpc.Attributes;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.SynchronizationContext$1;
import io.grpc.okhttp.OkHttpClientStream;
import io.grpc.okhttp.OkHttpClientStream$TransportState;
import io.perfmark.Link;
import io.perfmark.PerfMark;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.flowable.FlowableCreate$BaseEmitter;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Provider;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.ConnectionPool;
import okhttp3.internal.Util$$ExternalSyntheticLambda1;

import okio.ByteString$Companion;

import org.chromium.net.UploadDataProviders$FileChannelProvider;
import org.json.JSONException;
import org.json.JSONObject;

public final class AtomicLongCounter
    implements zzv,
        zzor,
        zzgu,
        MaterialButton$OnPressedChangeListener,
        AnalyticsEventReceiver,
        BreadcrumbSource,
        SuccessContinuation,
        RenewableTimer$Callback,
        FlowableOnSubscribe,
        PopNativeAd.DialogInterface,
        OnSuccessListener,
        IScarLoadListener,
        LongCounter,
        ManagedClientTransport$Listener,
        Function,
        MaybeObserver,
        OnCompleteListener,
        UploadDataProviders$FileChannelProvider {
  /**
   * Shared tag-15 instance; stays null until getInstance is first called.
   */
  public static AtomicLongCounter instance;
  /**
   * Role tag, set once by a constructor; onAdLoaded, onSuccess and the Context constructor branch
   * on it.
   */
  public final int classId;
  /**
   * Role state: an AtomicLong, Vector2, thread pool, Context, consent state, listener target and
   * so on. Each method casts it to what its role expects, and registerBreadcrumbHandler replaces
   * it after construction.
   */
  public Object counter;

  /**
   * Leaves counter null, so methods that dereference it throw NullPointerException until it is
   * set; build instead checks for null and throws IllegalStateException.
   */
  public AtomicLongCounter(int i) {
    classId = i;
  }

  public AtomicLongCounter(Object obj, int i) {
    this.classId = i;
    this.counter = obj;
  }

  /**
   * Tag 16 holding a point: the Vector2 is created with 0 and then has x and y overwritten, e.g.
   * (3, 4) leaves x=3, y=4.
   */
  public AtomicLongCounter(float x, float y) {
    this(16);
    Vector2 vector = new Vector2(0);
    this.counter = vector;
    vector.x = x;
    vector.y = y;
  }

  /**
   * Core size 0, an effectively unbounded maximum and a SynchronousQueue mean each task is handed
   * to an idle thread or starts a new one; idle threads exit after 60 seconds, so an unused pool
   * shrinks to zero threads.
   */
  public AtomicLongCounter(Util$$ExternalSyntheticLambda1 threadFactory) {
    this(28);
    this.counter =
        new ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
  }

  /**
   * Tag 15 stores the value returned by zza(context).zzb(); any other tag null-checks the context
   * and its application context, then keeps the application context rather than the one passed in.
   */
  public AtomicLongCounter(Context context, int i) {
    this.classId = i;
    switch (i) {
      case 15:
        this.counter = zza.zza(context).zzb();
        break;
      default:
        zzah.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        zzah.checkNotNull(applicationContext);
        this.counter = applicationContext;
        break;
    }
  }

  /**
   * Creates the shared tag-15 instance on the first call; later calls return it and ignore their
   * context argument.
   */
  public static AtomicLongCounter getInstance(Context context) {
    if (instance == null) {
      instance = new AtomicLongCounter(context, 15);
    }
    return instance;
  }

  /**
   * Builds {"name": name, "parameters": {...}} with one entry per bundle key, e.g. name "buy" and
   * a bundle {item=5} give {"name":"buy","parameters":{"item":5}}. Bundle values go to
   * JSONObject.put as they are, so a value put rejects raises JSONException.
   */
  public static String serializeEvent(Bundle bundle, String name) throws JSONException {
    JSONObject event = new JSONObject();
    JSONObject parameters = new JSONObject();
    for (String key : bundle.keySet()) {
      parameters.put(key, bundle.get(key));
    }
    event.put("name", name);
    event.put("parameters", parameters);
    return event.toString();
  }

  /**
   * Only a string of exactly one character is decoded through zzje.zza; null, empty or longer
   * strings map to UNINITIALIZED, e.g. "ab" gives UNINITIALIZED. The state is wrapped with tag 1.
   */
  public static AtomicLongCounter zza(String str) {
    zzjh consentState;
    if (TextUtils.isEmpty(str) || str.length() > 1) {
      consentState = zzjh.UNINITIALIZED;
    } else {
      consentState = zzje.zza(str.charAt(0));
    }
    return new AtomicLongCounter(consentState, 1);
  }

  @Override // com.galvira.myadmanager.PopNativeAd.DialogInterface
  public void OnClickListener() {
    // counter holds the game activity. The shared static native ad is destroyed and cleared only
    // if that activity has an ad manager; then finishAffinity closes this activity and those below
    // it in its task that share its affinity.
    KlondikeDoubleGame klondikeDoubleGame = (KlondikeDoubleGame) this.counter;
    AdManager adManager = klondikeDoubleGame.adManager;
    if (adManager != null) {
      NativeAd nativeAd = AdManager.mNativeAd;
      if (nativeAd != null) {
        nativeAd.destroy();
        AdManager.mNativeAd = null;
      }
    }
    klondikeDoubleGame.finishAffinity();
  }

  /**
   * Increments the AtomicLong stored by the no-argument constructor; instances built with any
   * other constructor hold a different type, so the cast fails for them.
   */
  @Override // io.grpc.internal.LongCounter
  public void add() {
    ((AtomicLong) this.counter).getAndAdd(1);
  }

  @Override // io.reactivex.functions.Function
  public Object apply(Object obj) {
    // Expects exactly two elements, an id string and a token result, combined into one
    // installation result; any other length throws, e.g. three elements give "Array of size 2
    // expected but got 3".
    Object[] values = (Object[]) obj;
    if (values.length == 2) {
      // The getClass call on counter below only throws NullPointerException when counter is null;
      // it does not touch the values.
      Object first = values[0];
      Object second = values[1];
      ((WorkSpec$$ExternalSyntheticLambda1) this.counter).getClass();
      return new AutoValue_InstallationIdResult((String) first, (AutoValue_InstallationTokenResult) second);
    }
    throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
  }

  /**
   * Needs an EmojiProcessor in counter, else throws IllegalStateException naming that class. Wires
   * a graph of caching providers into TooltipPopup fields: factories over the processor with tags
   * 1 and 2 are wrapped, the tag 0 factory is stored unwrapped, and four Schedulers_Factory
   * providers with tags 5, 6, 3 and 4 are built from those three.
   */
  public TooltipPopup build() {
    EmojiProcessor emojiProcessor = (EmojiProcessor) this.counter;
    if (emojiProcessor != null) {
      TooltipPopup tooltipPopup = new TooltipPopup();
      tooltipPopup.mContext = DoubleCheck.provider(new InflaterModule_ProvidesBannerMessageFactory(emojiProcessor, 1));
      Provider provider = DoubleCheck.provider(new InflaterModule_ProvidesBannerMessageFactory(emojiProcessor, 2));
      tooltipPopup.mContentView = provider;
      InflaterModule_ProvidesBannerMessageFactory factory = new InflaterModule_ProvidesBannerMessageFactory(
          emojiProcessor, 0);
      tooltipPopup.mMessageView = factory;
      tooltipPopup.mLayoutParams = DoubleCheck.provider(new Schedulers_Factory(
          (Provider) tooltipPopup.mContext, provider, factory, 5));
      // These three reads pick up the fields assigned above, so the first three assignments must
      // stay ahead of them.
      tooltipPopup.mTmpDisplayFrame = DoubleCheck.provider(new Schedulers_Factory(
          (Provider) tooltipPopup.mContext, (Provider) tooltipPopup.mContentView, (InflaterModule_ProvidesBannerMessageFactory) tooltipPopup.mMessageView, 6));
      tooltipPopup.mTmpAnchorPos = DoubleCheck.provider(new Schedulers_Factory(
          (Provider) tooltipPopup.mContext, (Provider) tooltipPopup.mContentView, (InflaterModule_ProvidesBannerMessageFactory) tooltipPopup.mMessageView, 3));
      tooltipPopup.mTmpAppPos = DoubleCheck.provider(new Schedulers_Factory(
          (Provider) tooltipPopup.mContext, (Provider) tooltipPopup.mContentView, (InflaterModule_ProvidesBannerMessageFactory) tooltipPopup.mMessageView, 4));
      return tooltipPopup;
    }
    throw new IllegalStateException(EmojiProcessor.class.getCanonicalName() + " must be set");
  }

  /**
   * Passes the transport attributes through unchanged.
   */
  @Override // io.grpc.internal.ManagedClientTransport$Listener
  public Attributes filterTransport(Attributes attributes) {
    return attributes;
  }

  /**
   * Opens a new FileInputStream on the File in counter on every call and returns its channel; a
   * file that can't be opened raises FileNotFoundException.
   */
  @Override // org.chromium.net.UploadDataProviders$FileChannelProvider
  public FileChannel getChannel() throws FileNotFoundException {
    return new FileInputStream((File) this.counter).getChannel();
  }

  /**
   * Records a loaded rewarded ad in the adapter's _loadedAds, keyed by the placement id from the
   * ad metadata. Tag 19, tag 20 and every other tag differ only in which rewarded-ad class the
   * stored object is cast to; counter's holder fields carry the adapter, the metadata and the ad.
   */
  @Override // com.unity3d.scar.adapter.common.scarads.IScarLoadListener
  public void onAdLoaded() {
    switch (this.classId) {
      case 19:
        SynchronizationContext$1 loadTaskV2000 = (SynchronizationContext$1) this.counter;
        ((ScarAdapter) loadTaskV2000.this$0)._loadedAds
            .put(((ScarAdMetadata) loadTaskV2000.val$task)._placementId,
                (ScarRewardedAd) loadTaskV2000.val$runnable);
        return;
      case 20:
        SynchronizationContext$1 loadTaskV2100 = (SynchronizationContext$1) this.counter;
        ((ScarAdapter) loadTaskV2100.this$0)._loadedAds
            .put(((ScarAdMetadata) loadTaskV2100.val$task)._placementId,
                (com.unity3d.scar.adapter.v2100.scarads.ScarRewardedAd) loadTaskV2100.val$runnable);
        return;
      default:
        SynchronizationContext$1 loadTaskV2300 = (SynchronizationContext$1) this.counter;
        ((ScarAdapter) loadTaskV2300.this$0)._loadedAds
            .put(((ScarAdMetadata) loadTaskV2300.val$task)._placementId,
                (com.unity3d.scar.adapter.v2300.scarads.ScarRewardedAd) loadTaskV2300.val$runnable);
        return;
    }
  }

  /**
   * Forwards completion to the downstream observer kept in the onSuccess field of the
   * MaybeCallbackObserver in counter.
   */
  @Override // io.reactivex.MaybeObserver
  public void onComplete() {
    ((MaybeObserver) ((MaybeCallbackObserver) this.counter).onSuccess).onComplete();
  }

  /**
   * Resumes a suspended coroutine from a finished Task: an exception resumes it with a failure, a
   * cancelled task with no exception cancels it, and otherwise it resumes with the task's result.
   * The exception is checked before cancellation.
   */
  @Override // com.google.android.gms.tasks.OnCompleteListener
  public void onComplete(Task task) {
    Object result;
    Exception exception = task.getException();
    CancellableContinuation continuation = (CancellableContinuation) this.counter;
    if (exception == null) {
      if (task.isCanceled()) {
        continuation.cancel(null);
        return;
      } else {
        result = task.getResult();
      }
    } else {
      // createFailure wraps the exception so resumeWith delivers it as a thrown error inside the
      // coroutine.
      result = ResultKt.createFailure(exception);
    }
    continuation.resumeWith(result);
  }

  /**
   * Forwards the error to the same downstream observer that onComplete uses.
   */
  @Override // io.reactivex.MaybeObserver
  public void onError(Throwable th) {
    ((MaybeObserver) ((MaybeCallbackObserver) this.counter).onSuccess).onError(th);
  }

  /**
   * Turns an analytics event into a breadcrumb, and does nothing until registerBreadcrumbHandler
   * has stored a handler. The event JSON is prefixed with "$A$:" and submitted to the core's
   * common worker with the time elapsed since the core's start time, e.g. an event 1500 ms after
   * start is queued with 1500.
   */
  @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver
  public void onEvent(Bundle bundle, String str) {
    CrashlyticsCore$$ExternalSyntheticLambda3 breadcrumbHandler = (CrashlyticsCore$$ExternalSyntheticLambda3) this.counter;
    if (breadcrumbHandler != null) {
      try {
        String serializeEvent = serializeEvent(bundle, str);
        CrashlyticsCore crashlyticsCore = breadcrumbHandler.f$0;
        crashlyticsCore.getClass();
        long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.startTime;
        crashlyticsCore.crashlyticsWorkers.common.submit(
            new CrashlyticsCore$$ExternalSyntheticLambda4(crashlyticsCore, currentTimeMillis, "$A$:" + serializeEvent, 0));
      } catch (JSONException e) {
        // A failed serialization drops this one event with a warning; the exception itself is not
        // logged.
        Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
      }
    }
  }

  /**
   * Runs when the display timer expires. If a message is still set and callbacks exist, an AUTO
   * dismissal is reported first; then the message view is removed from the activity and both
   * message and callbacks are cleared, so a later expiry reports no dismissal.
   */
  @Override // com.google.firebase.inappmessaging.display.internal.RenewableTimer$Callback
  public void onFinish() {
    FirebaseInAppMessagingDisplay$4 displayTimerCallback =
        (FirebaseInAppMessagingDisplay$4) this.counter;
    if (displayTimerCallback.this$0.inAppMessage != null) {
      FirebaseInAppMessagingDisplayCallbacks displayCallbacks =
          displayTimerCallback.this$0.callbacks;
      if (displayCallbacks != null) {
        FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType
            dismissType =
                FirebaseInAppMessagingDisplayCallbacks$InAppMessagingDismissType.AUTO;
        ((DisplayCallbacksImpl) displayCallbacks)
            .messageDismissed(dismissType);
      }
    }
    FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = displayTimerCallback.this$0;
    firebaseInAppMessagingDisplay.getClass();
    Logging.logd("Dismissing fiam");
    firebaseInAppMessagingDisplay.removeDisplayedFiam(displayTimerCallback.val$activity);
    firebaseInAppMessagingDisplay.inAppMessage = null;
    firebaseInAppMessagingDisplay.callbacks = null;
  }

  /**
   * setOnce stores the disposable only if none is set yet; a second one is disposed instead of
   * replacing the first.
   */
  @Override // io.reactivex.MaybeObserver
  public void onSubscribe(Disposable disposable) {
    DisposableHelper.setOnce((MaybeCallbackObserver) this.counter, disposable);
  }

  /**
   * Tag 18 gets the leaderboard Intent and launches it with request code 9004 so the result
   * returns to the activity; any other tag forwards the value to the downstream MaybeObserver.
   */
  @Override // com.google.android.gms.tasks.OnSuccessListener
  public void onSuccess(Object obj) {
    switch (this.classId) {
      case 18:
        Intent intent = (Intent) obj;
        PlayGameManager playGameManager = (PlayGameManager) this.counter;
        try {
          playGameManager.activity.startActivityForResult(intent, 9004);
        } catch (Exception e) {
          // If launching throws, e.g. ActivityNotFoundException when nothing handles the intent, a
          // localized message with one OK button is shown, skipped while the activity is
          // finishing.
          String string = playGameManager.activity.getString(R.string.leaderboards_exception);
          Activity activity = playGameManager.activity;
          if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(string).setNeutralButton(android.R.string.ok, null).show();
            return;
          }
          return;
        }
        return;
      default:
        ((MaybeObserver) ((MaybeCallbackObserver) this.counter).onSuccess).onSuccess(obj);
        return;
    }
  }

  /**
   * Only settings_version 3 gets the ByteString$Companion transform; any other version, e.g. 2,
   * logs an error and falls back to the Link transform for defaults. getInt throws JSONException
   * when the key is missing or not convertible to int.
   */
  public Settings parseSettingsJson(JSONObject settingsJson) throws JSONException {
    int i = settingsJson.getInt("settings_version");
    SettingsJsonTransform transform;
    if (i != 3) {
      Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
      transform = new Link(9);
    } else {
      transform = new ByteString$Companion(9);
    }
    return transform.buildFromJson((MainActivity$4) this.counter, settingsJson);
  }

  /**
   * Storing the handler in counter is what enables onEvent; the debug line is written only when
   * level 3 (DEBUG) is loggable for the tag.
   */
  @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
  public void registerBreadcrumbHandler(CrashlyticsCore$$ExternalSyntheticLambda3 breadcrumbHandler) {
    this.counter = breadcrumbHandler;
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }
  }

  /**
   * Each subscription wraps the emitter as the delegate of a new ConnectionPool object, registers
   * it under the "fiam" origin, and stores the returned handle in the manager, replacing any
   * earlier handle.
   */
  @Override // io.reactivex.FlowableOnSubscribe
  public void subscribe(FlowableCreate$BaseEmitter emitter) {
    LazyKt__LazyJVMKt.logd("Subscribing to analytics events.");
    AnalyticsEventsManager analyticsEventsManager = (AnalyticsEventsManager) this.counter;
    AnalyticsConnector analyticsConnector = analyticsEventsManager.analyticsConnector;
    ConnectionPool connectionPool = new ConnectionPool(5, false);
    connectionPool.delegate = emitter;
    analyticsEventsManager.handle =
        analyticsConnector.registerAnalyticsConnectorListener(
            "fiam", connectionPool);
  }

  /**
   * Null settings skip sending and only log a warning. Otherwise the controller held in the
   * OperationImpl's future field first gets _access$800, then sends pending reports on its common
   * worker and marks unsent reports handled; trySetResult has no effect if that task already
   * completed. Both paths return a completed Task with a null result.
   */
  @Override // com.google.android.gms.tasks.SuccessContinuation
  public Task then(Object obj) {
    Task forResult;
    Settings settings = (Settings) obj;
    if (settings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
      forResult = Tasks.forResult(null);
    } else {
      OperationImpl operationImpl = (OperationImpl) this.counter;
      CrashlyticsController._access$800(
          (CrashlyticsController)
              operationImpl.mOperationFuture);
      CrashlyticsController crashlyticsController =
          (CrashlyticsController)
              operationImpl.mOperationFuture;
      crashlyticsController.reportingCoordinator.sendReports(
          null, crashlyticsController.crashlyticsWorkers.common);
      crashlyticsController.unsentReportsHandled.trySetResult(null);
      forResult = Tasks.forResult(null);
    }
    return forResult;
  }

  /**
   * Tag 0: a fresh AtomicLong starting at 0 for add to increment.
   */
  public AtomicLongCounter() {
    this(0);
    this.counter = new AtomicLong();
  }

  /**
   * Marks the channel's delayed transport as in use or idle, per z, in the channel's in-use
   * aggregator.
   */
  @Override // io.grpc.internal.ManagedClientTransport$Listener
  public void transportInUse(boolean z) {
    ManagedChannelImpl managedChannelImpl = (ManagedChannelImpl) this.counter;
    managedChannelImpl.inUseStateAggregator.updateObjectInUse(managedChannelImpl.delayedTransport, z);
  }

  /**
   * Nothing needs doing when the transport becomes ready.
   */
  @Override // io.grpc.internal.ManagedClientTransport$Listener
  public void transportReady() {
  }

  /**
   * Only checks, via checkState with the shutdown flag, that the channel was shut down; no state
   * changes here.
   */
  @Override // io.grpc.internal.ManagedClientTransport$Listener
  public void transportShutdown(Status status) {
    Trace.checkState("Channel must have been shut down", ((ManagedChannelImpl) this.counter).shutdown.get());
  }

  /**
   * After the same check, sets terminating before shutting down the name resolver and load
   * balancer with false, and only then runs _access$5700 on the channel.
   */
  @Override // io.grpc.internal.ManagedClientTransport$Listener
  public void transportTerminated() {
    ManagedChannelImpl managedChannelImpl = (ManagedChannelImpl) this.counter;
    Trace.checkState("Channel must have been shut down", managedChannelImpl.shutdown.get());
    managedChannelImpl.terminating = true;
    managedChannelImpl.shutdownNameResolverAndLoadBalancer(false);
    ManagedChannelImpl._access$5700(managedChannelImpl);
  }

  /**
   * Builds the path "/" plus the full method name; a non-null payload switches the stream to GET
   * and appends the payload Base64-encoded as the query, e.g. method "pkg.Svc/Call" with bytes
   * {1,2,3} gives "/pkg.Svc/Call?AQID".
   */
  public void writeHeaders(Metadata metadata, byte[] payload) {
    PerfMark.traceTask();
    try {
      OkHttpClientStream okHttpClientStream = (OkHttpClientStream) this.counter;
      String path = "/" + okHttpClientStream.method.fullMethodName;
      if (payload != null) {
        // GET requests carry the payload in the query string
        okHttpClientStream.useGet = true;
        path = path + "?" + BaseEncoding$StandardBaseEncoding.BASE64.encode(payload);
      }
      // Headers reach the transport state only under its lock, so they can't interleave with other
      // work guarded by that lock.
      synchronized (okHttpClientStream.state.lock) {
        OkHttpClientStream$TransportState._access$400(okHttpClientStream.state, metadata, path);
      }
    } catch (Throwable e) {
      // The failure is rethrown after this PerfMark step; anything the step throws is attached as
      // suppressed so the original error is kept.
      try {
        PerfMark.impl.getClass();
      } catch (Throwable suppressed) {
        e.addSuppressed(suppressed);
      }
      throw e;
    }
    PerfMark.impl.getClass();
  }

  /**
   * Chooses a logger from the host by level ordinal: 0 gives one; 1 and 4 each pick among three by
   * isService first, then isClient; 3 gives another; 2 and any other ordinal a default. Reordering
   * the zzs constants therefore changes the mapping.
   */
  @Override // com.google.android.gms.internal.measurement.zzv
  public void zza(zzs level, String str, List list, boolean isService, boolean isClient) {
    zzgq logger;
    zzhl host = (zzhl) this.counter;
    int ordinal = level.ordinal();
    if (ordinal == 0) {
      logger = host.zzj().zzk;
    } else if (ordinal == 1) {
      if (isService) {
        logger = host.zzj().zze;
      } else if (!isClient) {
        logger = host.zzj().zzf;
      } else {
        logger = host.zzj().zzd;
      }
    } else if (ordinal != 4) {
      logger = ordinal != 3 ? host.zzj().zzj : host.zzj().zzl;
    } else if (isService) {
      logger = host.zzj().zzh;
    } else if (!isClient) {
      logger = host.zzj().zzi;
    } else {
      logger = host.zzj().zzg;
    }
    // Passes up to three list items as arguments, e.g. a two-item list uses the two-argument form,
    // while an empty list or one with four or more items logs only the message.
    int size = list.size();
    if (size != 1) {
      if (size != 2) {
        if (size != 3) {
          logger.zza(str);
        } else {
          logger.zza(str, list.get(0), list.get(1), list.get(2));
        }
      } else {
        logger.zza(str, list.get(0), list.get(1));
      }
    } else {
      logger.zza(str, list.get(0));
    }
  }

  /**
   * A non-empty origin throws IllegalStateException. A null or empty one hands the bundle to
   * counter's zza with "auto", "_err", both flags true and the current time in milliseconds.
   */
  @Override // com.google.android.gms.measurement.internal.zzor
  public void zza(String str, String str2, Bundle bundle) {
    if (!TextUtils.isEmpty(str)) {
      ((zzhy) ((zzjq) this.counter).game).getClass();
      throw new IllegalStateException("Unexpected call on client side");
    }
    ((zzhy) ((zzjq) this.counter).game).zzp.getClass();
    ((zzjq) this.counter).zza("auto", "_err", bundle, true, true, System.currentTimeMillis());
  }

  /**
   * Passes all five arguments unchanged to zzb on the object in counter.
   */
  @Override // com.google.android.gms.measurement.internal.zzgu
  public void zza(String str, int i, IOException iOException, byte[] bArr, Map map) {
    ((zznv) this.counter).zzb(str, i, iOException, bArr, map);
  }
}
