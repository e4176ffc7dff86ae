/*
 * Shows a native ad in a borderless dialog with close, back and quit buttons. The constructor
 * calls init, which inflates the layout, binds its views and wires the close button and the back
 * key to dismiss the dialog and fetch the next ad. loadAd requests an ad and places it in the view
 * and in AdManager.mNativeAd. showAd, quitAd and backAndQuitAd set showState and button
 * visibility, and they open the dialog only once an ad has loaded, so loadAd must succeed before
 * they can show anything. The quit and back callbacks run after the dialog has been dismissed.
 */
package com.galvira.myadmanager;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zalnetix.Solitaire.R;

import java.util.Objects;

public final class PopNativeAd extends Dialog {
    public final AppCompatActivity activity;
    public final String nativeId;

    /**
     * Remembers which button layout was last requested; init re-applies it if it runs while the
     * dialog is showing.
     */
    public int showState = POP;

    /**
     * Button layouts: POP shows neither back nor quit, QUIT_POP shows quit, BACK_POP shows back,
     * QUIT_BACK_POP shows both.
     */
    private static final int POP = 1;
    private static final int QUIT_POP = 2;
    private static final int BACK_POP = 3;
    private static final int QUIT_BACK_POP = 4;

    public AdLoader adLoader;
    public PopupNativeAdBinding binding;
    /**
     * init wires these only if they are already set when it runs. Because the constructor calls
     * init, a back listener assigned afterwards gets no click handler unless init runs again; the
     * quit listener can be wired at any time through setQuitListner.
     */
    public DialogInterface onQuitListener;
    public DialogInterface onBackListener;

    public PopNativeAd(AppCompatActivity activity, String nativeId) {
        super(activity);
        this.activity = activity;
        this.nativeId = nativeId;
        // The Android window must receive its feature request before setContentView, which init
        // calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A transparent window background lets the inflated layout define the popup's visible
        // shape; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    public void init() {
        final View view = getLayoutInflater().inflate(R.layout.popup_native_ad, null, false);
        // id always holds the id of the last lookup, so if close is missing, for example, the
        // exception below names R.id.close.
        int id = R.id.back;
        ImageView back = (ImageView) view.findViewById(id);
        if (back != null) {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) view.findViewById(id);
            if (bottomLayout != null) {
                id = R.id.close;
                ImageView close = (ImageView) view.findViewById(id);
                if (close != null) {
                    id = R.id.native_ad_large_view;
                    NativeTemplateView nativeAdLargeView = (NativeTemplateView) view.findViewById(id);
                    if (nativeAdLargeView != null) {
                        id = R.id.quit;
                        ImageView quit = (ImageView) view.findViewById(id);
                        if (quit != null) {
                            id = R.id.scroll;
                            NestedScrollView scroll = (NestedScrollView) view.findViewById(id);
                            if (scroll != null) {
                                // The layout root must be a LinearLayout, otherwise this cast
                                // throws.
                                LinearLayout rootView = (LinearLayout) view;
                                PopupNativeAdBinding binding = new PopupNativeAdBinding();
                                binding.back = back;
                                binding.close = close;
                                binding.nativeAdLargeView = nativeAdLargeView;
                                binding.quit = quit;
                                binding.scroll = scroll;
                                this.binding = binding;
                                setContentView(rootView);

                                // In the constructor the dialog is not yet showing, so this branch
                                // only matters when init is called again on a visible popup.
                                if (isShowing()) {
                                    switch (showState) {
                                        case POP:
                                            showAd();
                                            break;
                                        case QUIT_POP:
                                            quitAd();
                                            break;
                                        case BACK_POP:
                                            if (this.binding != null) {
                                                showState = BACK_POP;
                                                if (isShowing()) {
                                                    this.binding.scroll.scrollTo(0, 0);
                                                    this.binding.back.setVisibility(View.VISIBLE);
                                                } else {
                                                    this.binding.scroll.scrollTo(0, 0);
                                                    this.binding.back.setVisibility(View.VISIBLE);
                                                    if (this.binding.nativeAdLargeView.getNativeAd() != null) show();
                                                }
                                            }
                                            break;
                                        case QUIT_BACK_POP:
                                            backAndQuitAd();
                                            break;
                                    }
                                }

                                binding.close.setOnClickListener(v -> {
                                    dismiss();
                                    if (nativeId != null) loadAd();
                                });

                                if (onQuitListener != null)
                                    setQuitListner(onQuitListener);

                                if (onBackListener != null) {
                                    // The listener is kept as it is now, so later changes to the
                                    // field do not affect this click handler.
                                    binding.back.setOnClickListener(new BackClickListener(this, onBackListener));
                                }

                                // With cancel disabled, this key listener decides all dismissal by
                                // key. It returns true for every key, so the dialog consumes them
                                // all, and only the back key closes the popup and reloads an ad.
                                setCancelable(false);
                                setOnKeyListener((dialog, keyCode, event) -> {
                                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                        if (isShowing()) {
                                            dismiss();
                                            if (nativeId != null) loadAd();
                                        }
                                    }
                                    return true;
                                });

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Needs binding, which init sets; the handler dismisses the popup before calling the listener.
     */
    public void setQuitListner(DialogInterface listener) {
        onQuitListener = listener;
        binding.quit.setOnClickListener(view -> {
            dismiss();
            listener.OnClickListener();
        });
    }

    public void loadAd() {
        // With no ad unit id no request is made, and the view keeps whatever ad it already has.
        if (nativeId == null) return;

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader.Builder builder = new AdLoader.Builder(activity, nativeId);

        adLoader = builder.forNativeAd((NativeAd nativeAd) -> {
                    // The only writer of AdManager.mNativeAd: an older ad is destroyed before the
                    // new one replaces it and goes into the popup's view.
                    if (AdManager.mNativeAd != null) AdManager.mNativeAd.destroy();
                    AdManager.mNativeAd = nativeAd;
                    binding.nativeAdLargeView.setNativeAd(nativeAd);
                })
                .withNativeAdOptions(adOptions).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure is only logged, so the view keeps its previous ad, or none; with none,
                // the show methods leave the dialog hidden.
                Log.e("ADMOB", "onAdFailedToLoad: " + loadAdError);
            }
        }).build();

        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    /**
     * Hides both back and quit. If the dialog is not yet showing, it is shown only when the view
     * already holds an ad.
     */
    public void showAd() {
        if (binding != null) {
            showState = POP;
            if (isShowing()) {
                binding.scroll.scrollTo(0, 0);
                binding.back.setVisibility(View.GONE);
                binding.quit.setVisibility(View.GONE);
            } else {
                binding.scroll.scrollTo(0, 0);
                binding.back.setVisibility(View.GONE);
                binding.quit.setVisibility(View.GONE);
                if (binding.nativeAdLargeView.getNativeAd() != null) show();
            }
        }
    }

    /**
     * Shows quit and hides back. Returns true when the popup is visible after the call, and false
     * when binding is null or there is no ad to show; for example, a first call before any ad has
     * loaded returns false but still leaves showState at QUIT_POP.
     */
    public boolean quitAd() {
        if (binding != null) {
            showState = QUIT_POP;
            if (isShowing()) {
                binding.scroll.scrollTo(0, 0);
                binding.back.setVisibility(View.GONE);
                binding.quit.setVisibility(View.VISIBLE);
                return true;
            } else {
                binding.scroll.scrollTo(0, 0);
                binding.back.setVisibility(View.GONE);
                binding.quit.setVisibility(View.VISIBLE);
                if (binding.nativeAdLargeView.getNativeAd() != null) {
                    show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same rule as quitAd, except that both back and quit become visible.
     */
    public boolean backAndQuitAd() {
        if (binding != null) {
            showState = QUIT_BACK_POP;
            if (isShowing()) {
                binding.scroll.scrollTo(0, 0);
                binding.back.setVisibility(View.VISIBLE);
                binding.quit.setVisibility(View.VISIBLE);
                return true;
            } else {
                binding.scroll.scrollTo(0, 0);
                binding.back.setVisibility(View.VISIBLE);
                binding.quit.setVisibility(View.VISIBLE);
                if (binding.nativeAdLargeView.getNativeAd() != null) {
                    show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Click callback of the native-ad popup's quit and back buttons (PopNativeAd.setQuitListner,
     * PopNativeAd.onBackListener); the game activities implement it.
     */
    public interface DialogInterface {
        void OnClickListener();
    }

    /**
     * The popup's back button click: dismiss the popup, fetch a fresh ad for the
     * next show, then tell the back listener, as PopNativeAd.init does for a listener set before it.
     */
    public static final class BackClickListener implements View.OnClickListener {
        /**
         * The popup to dismiss and reload on click.
         */
        public final PopNativeAd popNativeAd;
        /**
         * Captured at construction, so later changes to onBackListener do not reach this handler.
         */
        public final DialogInterface listener;

        public BackClickListener(PopNativeAd popNativeAd, DialogInterface listener) {
            this.popNativeAd = popNativeAd;
            this.listener = listener;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // The popup is dismissed and a new ad is requested before the listener runs, so the
            // callback sees a closed dialog.
            popNativeAd.dismiss();
            // loadAd itself returns early when the popup has no nativeId.
            popNativeAd.loadAd();
            listener.OnClickListener();
        }
    }
}
