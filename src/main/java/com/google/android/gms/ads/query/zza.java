/*
 * Runs one of five unrelated background tasks, chosen by the value each constructor stores in
 * $r8$classId, with the five Object fields holding different arguments for each task. Task 0
 * builds a zzbyj from an ad request and hands it the query-info callback. Task 1 asks zzpg for a
 * list built from a Bundle and passes it to a zzge callback. Tasks 2 and 3 fetch conditional
 * properties from zznl's service, returning them through a monitor-guarded AtomicReference or a
 * zzcu receiver. Task 4 connects an OkHttp gRPC transport: it waits on a latch and a barrier,
 * opens the socket, optionally upgrades it to TLS, installs the frame handler and then releases a
 * second latch.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzek;
import com.google.android.gms.cloudmessaging.zzh;
import com.google.android.gms.internal.ads.zzbyj;
import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;

import io.grpc.Attributes;
import io.grpc.Attributes$Builder;
import io.grpc.Codec$Gzip;
import io.grpc.Grpc;
import io.grpc.HttpConnectProxiedSocketAddress;
import io.grpc.SecurityLevel;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.JsonUtil;
import io.grpc.okhttp.AsyncSink;
import io.grpc.okhttp.OkHttpClientTransport;
import io.grpc.okhttp.OkHttpClientTransport$3$1;
import io.grpc.okhttp.OkHttpTlsUpgrader;
import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.Http2$Reader;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache$Companion;

import okio.InputStreamSource;
import okio.Okio;
import okio.RealBufferedSource;

public final class zza implements Runnable {
    /**
     * Fixed by the chosen constructor (0 to 4) and read once at the top of run(); any value other
     * than 0 to 3 takes the transport branch.
     */
    public final int $r8$classId;

    /**
     * zza through zze have no fixed meaning; each constructor below records which argument lands
     * in which field, and run() casts them back to match.
     */
    public final Object zza;

    public final Object zzb;

    public final Object zzc;

    public final Object zzd;

    public final Object zze;

    /**
     * Task 1: params and appInfo feed zzpg.zzaq, and appId is used only when logging a delivery
     * failure.
     */
    public zza(zzjd service, zzr appInfo, Bundle params, zzge callback, String appId) {
        this.$r8$classId = 1;
        this.zza = service;
        this.zzb = appInfo;
        this.zzc = params;
        this.zze = callback;
        this.zzd = appId;
    }

    /**
     * Task 0: adRequest may be null, in which case run() passes a null parcel to zzbyj.
     */
    public zza(Context context, AdFormat adFormat, AdRequest adRequest, String adUnitId, QueryInfoGenerationCallback queryInfoGenerationCallback) {
        this.$r8$classId = 0;
        this.zza = context;
        this.zzb = adFormat;
        this.zzc = adRequest;
        this.zzd = adUnitId;
        this.zze = queryInfoGenerationCallback;
    }

    /**
     * Task 3 body: the list for the receiver starts empty and is filled only when service zzb is
     * connected and zzr succeeds, so disconnection and remote errors are logged and still answered
     * with an empty list.
     */
    private final void run$com$google$android$gms$measurement$internal$zzmw() {
        zzcu receiver = (zzcu) this.zzc;
        String prefix = (String) this.zza;
        String origin = (String) this.zzd;
        zznl client = (zznl) this.zze;
        ArrayList properties = new ArrayList<>();
        try {
            try {
                // keeps the RemoteException handler legal for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                zzgb service = client.zzb;
                if (service != null) {
                    // zzae$1 runs only after a successful fetch, never on the disconnected or
                    // exception paths.
                    properties = zzpp.zzas(service.zzr(origin, prefix, (zzr) this.zzb));
                    client.zzae$1();
                } else {
                    zzgu log = ((zzic) client.game).zzh;
                    zzic.zzP(log);
                    log.zzd.zzc(origin, "Failed to get conditional properties; not connected to service", prefix);
                }
            } catch (RemoteException e) {
                zzgu log = ((zzic) client.game).zzh;
                zzic.zzP(log);
                log.zzd.zzd("Failed to get conditional properties; remote exception", origin, prefix, e);
            }
        } catch (Throwable th) {
            // An unexpected Throwable still sends the current list (normally empty) to the
            // receiver before it is rethrown, so this path also produces a reply.
            zzpp failedUtils = ((zzic) client.game).zzk;
            zzic.zzN(failedUtils);
            failedUtils.zzar(receiver, properties);
            throw th;
        }
        // Normal exit, including after a logged failure, sends the list through zzpp.zzar.
        zzpp utils = ((zzic) client.game).zzk;
        zzic.zzN(utils);
        utils.zzar(receiver, properties);
    }

    @Override
    public final void run() {
        // Dispatch: 0 ad query info, 1 trigger URIs, 2 legacy properties into an AtomicReference,
        // 3 properties to a receiver, anything else the transport handshake.
        int id = this.$r8$classId;
        if (id != 0) {
            if (id == 1) {
                zzjd service = (zzjd) this.zza;
                zzr appInfo = (zzr) this.zzb;
                Bundle params = (Bundle) this.zzc;
                zzge callback = (zzge) this.zze;
                String appId = (String) this.zzd;
                zzpg manager = service.zza;
                manager.zzZ$1();
                List uris = manager.zzaq(params, appInfo);
                try {
                    // keeps the RemoteException handler legal for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException while returning the list is logged with appId and not
                    // propagated, so run() completes normally.
                    callback.zze(uris);
                } catch (RemoteException e) {
                    manager.zzaV().zzd.zzc(appId, "Failed to return trigger URIs for app", e);
                }
            } else if (id != 2) {
                if (id != 3) {
                    OkHttpClientTransport transport = (OkHttpClientTransport) this.zze;
                    // The reader starts on an OkHttpClientTransport$3$1 source so the handler
                    // built in finally has one even when connecting fails before the socket's
                    // source replaces it.
                    OkHttpClientTransport$3$1 emptySource = new OkHttpClientTransport$3$1();
                    RealBufferedSource realBufferedSource = new RealBufferedSource(emptySource);
                    boolean connected = false;
                    try {
                        try {
                            try {
                                ((CountDownLatch) this.zza).await();
                                ((CyclicBarrier) this.zzb).await(1000, TimeUnit.MILLISECONDS);
                            } catch (InterruptedException interrupted) {
                                // The interrupt flag is restored and connecting continues rather
                                // than aborting.
                                Thread.currentThread().interrupt();
                            } catch (TimeoutException | BrokenBarrierException timedOut) {
                                // A timeout or broken barrier starts a go-away with UNAVAILABLE;
                                // the finally block still installs the handler and counts down the
                                // second latch before returning.
                                transport.startGoAway(0, ErrorCode.INTERNAL_ERROR, Status.UNAVAILABLE.withDescription("Timed out waiting for second handshake thread. The transport executor pool may have run out of threads"));
                                return;
                            }
                            HttpConnectProxiedSocketAddress httpConnectProxiedSocketAddress = transport.proxiedAddr;
                            if (httpConnectProxiedSocketAddress == null) {
                                // Without a proxy, a plain socket is opened to the target's
                                // address and port through the transport's socket factory.
                                transport.sock = transport.socketFactory.createSocket(transport.address.getAddress(), transport.address.getPort());
                            } else {
                                InetSocketAddress inetSocketAddress = httpConnectProxiedSocketAddress.proxyAddress;
                                if (inetSocketAddress != null) {
                                    // With a proxy, _access$900 returns the socket to use, given
                                    // target, proxy and credentials.
                                    transport.sock = OkHttpClientTransport._access$900(transport, httpConnectProxiedSocketAddress.targetAddress, inetSocketAddress, httpConnectProxiedSocketAddress.username, httpConnectProxiedSocketAddress.password);
                                } else {
                                    throw new StatusException(Status.INTERNAL.withDescription("Unsupported SocketAddress implementation " + transport.proxiedAddr.proxyAddress.getClass()));
                                }
                            }
                            SSLSocketFactory sslSocketFactory = transport.sslSocketFactory;
                            if (sslSocketFactory != null) {
                                String authority = transport.defaultAuthority;
                                URI authorityUri = GrpcUtil.authorityToUri(authority);
                                // The TLS host is the host part of the authority URI, or the raw
                                // authority string when that URI yields no host.
                                SSLSocket upgradedSocket = OkHttpTlsUpgrader.upgrade(sslSocketFactory, transport.hostnameVerifier, transport.sock, authorityUri.getHost() != null ? authorityUri.getHost() : authority, transport.getOverridenPort(), transport.connectionSpec);
                                // The session is kept because the attributes below and the locked
                                // block after connecting both read it.
                                transport.sslSession = upgradedSocket.getSession();
                                transport.sock = upgradedSocket;
                            }
                            // Turns off Nagle's algorithm so small HTTP/2 frames are sent without
                            // delay.
                            transport.sock.setTcpNoDelay(true);
                            InputStreamSource source = Okio.source(transport.sock);
                            realBufferedSource = new RealBufferedSource(source);
                            ((AsyncSink) this.zzc).becomeConnected(Okio.sink(transport.sock), transport.sock);
                            Attributes attributes = transport.attributes;
                            attributes.getClass();
                            Attributes$Builder attributesBuilder = new Attributes$Builder(attributes);
                            attributesBuilder.set(Grpc.TRANSPORT_ATTR_REMOTE_ADDR, transport.sock.getRemoteSocketAddress());
                            attributesBuilder.set(Grpc.TRANSPORT_ATTR_LOCAL_ADDR, transport.sock.getLocalSocketAddress());
                            attributesBuilder.set(Grpc.TRANSPORT_ATTR_SSL_SESSION, transport.sslSession);
                            // Security level is NONE for a plain socket and PRIVACY_AND_INTEGRITY
                            // once a TLS session exists.
                            attributesBuilder.set(JsonUtil.ATTR_SECURITY_LEVEL, transport.sslSession == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
                            transport.attributes = attributesBuilder.build();
                            // Set only after every connect step succeeds; it decides whether the
                            // socket is published under the lock.
                            connected = true;
                        } catch (StatusException e) {
                            // A StatusException, such as the one built for an unsupported proxy
                            // address, becomes a go-away carrying its own status.
                            transport.startGoAway(0, ErrorCode.INTERNAL_ERROR, e.status);
                        } catch (Exception e) {
                            // Any other failure (I/O, TLS handshake) goes to onException instead.
                            transport.onException(e);
                        }
                    } finally {
                        // Runs on every path: installs the frame handler and counts down the latch
                        transport.variant.getClass();
                        // The handler reads from the socket source on success, or from the initial
                        // source on any failure.
                        transport.clientFrameHandler = new zzh(transport, new Http2$Reader(realBufferedSource));
                        ((CountDownLatch) this.zzd).countDown();
                    }
                    // Without a connection nothing is published to transport.socket.
                    if (!connected) {
                        return;
                    }
                    // The connected socket is copied into transport.socket while holding
                    // transport.lock.
                    synchronized (transport.lock) {
                        Socket socket = transport.sock;
                        Cache$Companion.checkNotNull(socket, "socket");
                        transport.socket = socket;
                        SSLSession sslSession = transport.sslSession;
                        if (sslSession != null) {
                            new Codec$Gzip(sslSession);
                        }
                    }
                } else {
                    run$com$google$android$gms$measurement$internal$zzmw();
                }
            } else {
                // Task 2: the AtomicReference is both the result slot and the monitor that waiting
                // threads use.
                AtomicReference atomicReference = (AtomicReference) this.zza;
                // Holding the reference's monitor makes notify() legal and orders the set() before
                // the wake-up.
                synchronized (atomicReference) {
                    try {
                        try {
                            // keeps the RemoteException handler legal for the compiler
                            if (false) {
                                throw (RemoteException) null;
                            }
                            zznl client = (zznl) this.zze;
                            zzgb service = client.zzb;
                            if (service == null) {
                                zzgu log = ((zzic) client.game).zzh;
                                zzic.zzP(log);
                                log.zzd.zzd("(legacy) Failed to get conditional properties; not connected to service", null, (String) this.zzd, (String) this.zzb);
                                // Not connected: an empty list is stored so a waiter gets a
                                // non-null result.
                                atomicReference.set(Collections.EMPTY_LIST);
                            } else {
                                // TextUtils.isEmpty(null) returns true, so the zzr call with
                                // origin, prefix and appInfo is the one that runs.
                                if (TextUtils.isEmpty(null)) {
                                    atomicReference.set(service.zzr((String) this.zzd, (String) this.zzb, (zzr) this.zzc));
                                } else {
                                    atomicReference.set(service.zzs(null, (String) this.zzd, (String) this.zzb));
                                }
                                // As in task 3, zzae$1 runs only after a successful fetch.
                                client.zzae$1();
                            }
                        } catch (RemoteException e) {
                            // A remote error is logged and answered with an empty list.
                            zzgu log = ((zzic) ((zznl) this.zze).game).zzh;
                            zzic.zzP(log);
                            log.zzd.zzd("(legacy) Failed to get conditional properties; remote exception", null, (String) this.zzd, e);
                            ((AtomicReference) this.zza).set(Collections.EMPTY_LIST);
                        }
                    } catch (Throwable th) {
                        ((AtomicReference) this.zza).notify();
                        throw th;
                    }
                    // Wakes one thread waiting on the reference after a result, real or empty, has
                    // been stored.
                    atomicReference.notify();
                }
            }
        } else {
            // Task 0: a null AdRequest gives a null parcel, and otherwise adRequest.zza() supplies
            // it.
            AdRequest adRequest = (AdRequest) this.zzc;
            zzek requestParcel = adRequest == null ? null : adRequest.zza();
            new zzbyj((Context) this.zza, (AdFormat) this.zzb, requestParcel, (String) this.zzd).zzb((QueryInfoGenerationCallback) this.zze);
        }
    }

    /**
     * Task 3: origin goes to zzd and prefix to zza, the order the task 3 method reads them back
     * in.
     */
    public zza(zznl client, String origin, String prefix, zzr appInfo, zzcu receiver) {
        this.$r8$classId = 3;
        this.zzd = origin;
        this.zza = prefix;
        this.zzb = appInfo;
        this.zzc = receiver;
        this.zze = client;
    }

    /**
     * Task 2: origin and prefix are stored in zzd and zzb, which run() passes to zzr in that
     * order.
     */
    public zza(zznl client, AtomicReference atomicReference, String origin, String prefix, zzr appInfo) {
        this.$r8$classId = 2;
        this.zza = atomicReference;
        this.zzd = origin;
        this.zzb = prefix;
        this.zzc = appInfo;
        this.zze = client;
    }

    /**
     * Task 4: readyLatch is awaited before connecting, the barrier pairs this thread with one
     * other handshake thread, and handlerLatch is counted down once the frame handler is set.
     */
    public zza(OkHttpClientTransport okHttpClientTransport, CountDownLatch readyLatch, CyclicBarrier cyclicBarrier, AsyncSink asyncSink, CountDownLatch handlerLatch) {
        this.$r8$classId = 4;
        this.zze = okHttpClientTransport;
        this.zza = readyLatch;
        this.zzb = cyclicBarrier;
        this.zzc = asyncSink;
        this.zzd = handlerLatch;
    }
}
