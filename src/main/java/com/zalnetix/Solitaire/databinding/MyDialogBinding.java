/*
 * Inflates the my_dialog layout and wraps its required child views in a typed holder. inflate
 * looks up each child by ID in a fixed order. The first child not found ends the search and raises
 * a NullPointerException naming its ID; if all are found, the constructor stores the views. The
 * root itself is cast to LinearLayoutCompat and becomes rootView.
 */
package com.zalnetix.Solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.galvira.myframework.ad.MyBannerAd;
import com.zalnetix.Solitaire.R;

import okio.Base64;

public final class MyDialogBinding {

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MyBannerAd adView;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final LinearLayoutCompat mainButtonBar;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button neutral;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayoutCompat view;

  /**
   * Stores the given references; inflate passes the same root as both rootView and rootLayout.
   */
  public MyDialogBinding(@NonNull LinearLayoutCompat rootView, @NonNull MyBannerAd adView,
      @NonNull LinearLayoutCompat buttonBar, @NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat mainButtonBar, @NonNull TextView message, @NonNull Button negative,
      @NonNull Button neutral, @NonNull Button positive, @NonNull TextView title,
      @NonNull LinearLayoutCompat view) {
    this.rootView = rootView;
    this.adView = adView;
    this.buttonBar = buttonBar;
    this.mainButtonBar = mainButtonBar;
    this.message = message;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
    this.title = title;
    this.view = view;
  }

  @NonNull
  public static MyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and without attaching, so the returned root is the layout's own top
    // view.
    View rootView = inflater.inflate(R.layout.my_dialog, null, false);
    // id is set before each lookup, so after a break it holds the ID of the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below; the return is
    // reached only when all nine lookups succeed.
    missingId: {
      id = R.id.ad_view;
      MyBannerAd adView = (MyBannerAd) Base64.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.button_bar;
      LinearLayoutCompat buttonBar = (LinearLayoutCompat) Base64.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayoutCompat or this cast throws
      // ClassCastException.
      LinearLayoutCompat rootView2 = (LinearLayoutCompat) rootView;

      id = R.id.main_button_bar;
      LinearLayoutCompat mainButtonBar = (LinearLayoutCompat) Base64.findChildViewById(rootView, id);
      if (mainButtonBar == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) Base64.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative;
      Button negative = (Button) Base64.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.neutral;
      Button neutral = (Button) Base64.findChildViewById(rootView, id);
      if (neutral == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = (Button) Base64.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) Base64.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayoutCompat view = (LinearLayoutCompat) Base64.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new MyDialogBinding(rootView2, adView, buttonBar, rootView2, mainButtonBar, message,
          negative, neutral, positive, title, view);
    }
    // For example, if the negative button is absent, id is R.id.negative and the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
