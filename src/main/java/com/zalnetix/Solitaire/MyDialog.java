/*
 * A title-less dialog with a transparent background whose width depends on the screen's aspect
 * ratio; its parts come from a view binding. Each setter fills in a title, message, custom view or
 * button and makes it visible; every button dismisses the dialog before calling its listener. On
 * the first window focus, once the views are laid out, it arranges the buttons from their wrapped
 * line counts and then loads a banner ad, but only when built with an AdMob and topAd is still
 * true.
 */
package com.zalnetix.Solitaire;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.galvira.myframework.ad.MyBannerAd;
import com.zalnetix.Solitaire.databinding.MyDialogBinding;

public class MyDialog extends Dialog {

    public Context context;

    public MyDialogBinding binding;

    /**
     * Callback run after a button has already dismissed the dialog.
     */
    public interface DialogInterface {
        void OnClickListener(View view);
    }

    public AdMob adMob;

    /**
     * Set after the first focus change, so the layout check and ad load run only once per dialog.
     */
    public boolean isCreateView = false;
    /**
     * The AdMob constructor leaves this true. The other constructor never sets adMob, so adLoad
     * does nothing there.
     */
    public boolean topAd = true;

    public MyDialog(Context context, AdMob adMob) {
        super(context);

        this.context = context;
        this.adMob = adMob;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        binding = MyDialogBinding.inflate(getLayoutInflater());
        this.setContentView(binding.rootView);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Wider screens get a smaller share of the width. For example, a 2400x1080 screen has a
        // ratio of about 2.22, so the dialog is 0.6 × 2400 = 1440 px wide.
        float deviceRatio = ((float) dm.widthPixels) / dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        if(deviceRatio > 2.0f) {
            params.width = (int) (dm.widthPixels * 0.6f);
        } else if(deviceRatio > 1.5f) {
            params.width = (int) (dm.widthPixels * 0.7f);
        } else if(deviceRatio > 1.0f) {
            params.width = (int) (dm.widthPixels * 0.8f);
        } else {
            params.width = (int) (dm.widthPixels * 0.9f);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public MyDialog(Context context, boolean topAd) {
        super(context);

        this.context = context;
        this.topAd = topAd;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        binding = MyDialogBinding.inflate(getLayoutInflater());
        this.setContentView(binding.rootView);

        if(!topAd) binding.adView.setVisibility(View.GONE);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float deviceRatio = ((float) dm.widthPixels) / dm.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();

        if(deviceRatio > 2.0f) {
            params.width = (int) (dm.widthPixels * 0.6f);
        } else if(deviceRatio > 1.5f) {
            params.width = (int) (dm.widthPixels * 0.7f);
        } else if(deviceRatio > 1.0f) {
            params.width = (int) (dm.widthPixels * 0.8f);
        } else {
            params.width = (int) (dm.widthPixels * 0.9f);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Reads the banner's laid-out width before clearing its children, then hands the banner to
     * adMob, builds a request, initialises the view at that width and loads the ad.
     */
    public final void adLoad() {
        if(adMob != null && topAd) {
            binding.adView.setAdSize("ADAPTIVE");
            binding.adView.setAdUnitId(context.getString(R.string.banner_id));

            MyBannerAd adView = binding.adView;
            int width = adView.getWidth();
            adView.removeAllViews();
            adMob.myBannerAd = adView;
            AdRequest adRequest = adMob.createAdRequest();
            adView.width = width;
            adView.initialize();
            adView.adRequest = adRequest;
            adView.adView.loadAd(adRequest);
        }
    }

    /**
     * Starts from side-by-side, right-aligned buttons every time, so a re-run gives a fresh
     * result. Positive and negative buttons stack when they wrap to different line counts. The
     * neutral bar stacks only when the neutral button wraps past one line and the main bar has
     * already stacked.
     */
    public final void checkedLayout() {

        binding.mainButtonBar.setOrientation(LinearLayout.HORIZONTAL);
        binding.mainButtonBar.setGravity(Gravity.END);

        if(binding.positive.getLineCount() != binding.negative.getLineCount()) {
            binding.mainButtonBar.setOrientation(LinearLayout.VERTICAL);
        }

        binding.buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        binding.buttonBar.setGravity(Gravity.END);

        if(binding.neutral.getLineCount() > 1 && binding.mainButtonBar.getOrientation() == LinearLayout.VERTICAL) {
            binding.buttonBar.setOrientation(LinearLayout.VERTICAL);
            binding.buttonBar.setGravity(Gravity.END | Gravity.BOTTOM);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(!isCreateView) {
            checkedLayout();
            adLoad();
            isCreateView = true;
        }
    }

    public void setMessage(int resId) {
        binding.message.setText(context.getString(resId));
        binding.message.setVisibility(View.VISIBLE);
    }

    /**
     * The listener may be null, in which case the button only dismisses.
     */
    public void setNegativeButton(int resId, DialogInterface listener) {
        binding.negative.setText(context.getString(resId));
        binding.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null) listener.OnClickListener(view);
            }
        });
        binding.negative.setVisibility(View.VISIBLE);
    }

    public void setNeutralButton(int resId, DialogInterface listener) {
        binding.neutral.setText(context.getString(resId));
        binding.neutral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null) listener.OnClickListener(view);
            }
        });
        binding.neutral.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(int resId, DialogInterface listener) {
        binding.positive.setText(context.getString(resId));
        binding.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null) listener.OnClickListener(view);
            }
        });
        binding.positive.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int resId) {
        binding.title.setText(context.getString(resId));
        binding.title.setVisibility(View.VISIBLE);
    }

    /**
     * Any earlier custom view is removed first, so the container holds just one.
     */
    public void setView(View view) {
        binding.view.removeAllViews();
        binding.view.addView(view);
        binding.view.setVisibility(View.VISIBLE);
    }
}
