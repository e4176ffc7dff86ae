/*
 * Turns a laid-out view tree into one object with a typed field per view. inflate reads
 * R.layout.activity_klondike, attaches the result to the parent only when asked, and passes the
 * root to bind. bind looks up 24 required ids below the root in a fixed order, stops at the first
 * one not found and reports it by resource name, and otherwise hands every view to the private
 * constructor. The fields are final and set once, so a binding always points at the tree it was
 * made from.
 */
package com.zalnetix.Solitaire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvira.myadmanager.MyBannerAd;
import com.google.android.gms.common.SignInButton;
import com.zalnetix.Solitaire.R;

/**
 * Holds the views of R.layout.activity_klondike, written as view binding generates it.
 * R.layout.activity_klondike_double has the same ids and is bound through bind(View).
 */
public final class ActivityKlondikeBinding {
  /**
   * The layout's root; bind stores this same object in activityKlondikeLayout too.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityKlondikeLayout;

  /**
   * The banner container, whose AdMob and AdFit child views MyBannerAdfitListener shows and hides.
   */
  @NonNull
  public final MyBannerAd adView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final LinearLayout cardImages;

  @NonNull
  public final Button dragNewGame;

  @NonNull
  public final Button dragRedo;

  @NonNull
  public final Button dragUndo;

  /**
   * Shown or removed from layout by the options dialog's drag_ui checkbox.
   */
  @NonNull
  public final LinearLayout dragView;

  @NonNull
  public final LinearLayout fullscreenBottomControls;

  @NonNull
  public final LinearLayout fullscreenTopControls;

  @NonNull
  public final FrameLayout gameLayout;

  @NonNull
  public final Button goMain;

  @NonNull
  public final Button help;

  @NonNull
  public final Button hint;

  @NonNull
  public final ImageView icMove;

  @NonNull
  public final Button leaderboard;

  @NonNull
  public final Button newGame;

  @NonNull
  public final Button options;

  @NonNull
  public final LinearLayout playService;

  @NonNull
  public final Button redo;

  /**
   * A Google Play services sign-in button, not a plain Button.
   */
  @NonNull
  public final SignInButton sign;

  @NonNull
  public final Button stats;

  @NonNull
  public final Button undo;

  @NonNull
  public final LinearLayout unfold;

  @NonNull
  public final ImageView unfoldImageView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityKlondikeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityKlondikeLayout,
      @NonNull MyBannerAd adView,
      @NonNull ImageView cardImage,
      @NonNull LinearLayout cardImages,
      @NonNull Button dragNewGame,
      @NonNull Button dragRedo,
      @NonNull Button dragUndo,
      @NonNull LinearLayout dragView,
      @NonNull LinearLayout fullscreenBottomControls,
      @NonNull LinearLayout fullscreenTopControls,
      @NonNull FrameLayout gameLayout,
      @NonNull Button goMain,
      @NonNull Button help,
      @NonNull Button hint,
      @NonNull ImageView icMove,
      @NonNull Button leaderboard,
      @NonNull Button newGame,
      @NonNull Button options,
      @NonNull LinearLayout playService,
      @NonNull Button redo,
      @NonNull SignInButton sign,
      @NonNull Button stats,
      @NonNull Button undo,
      @NonNull LinearLayout unfold,
      @NonNull ImageView unfoldImageView) {
    this.rootView = rootView;
    this.activityKlondikeLayout = activityKlondikeLayout;
    this.adView = adView;
    this.cardImage = cardImage;
    this.cardImages = cardImages;
    this.dragNewGame = dragNewGame;
    this.dragRedo = dragRedo;
    this.dragUndo = dragUndo;
    this.dragView = dragView;
    this.fullscreenBottomControls = fullscreenBottomControls;
    this.fullscreenTopControls = fullscreenTopControls;
    this.gameLayout = gameLayout;
    this.goMain = goMain;
    this.help = help;
    this.hint = hint;
    this.icMove = icMove;
    this.leaderboard = leaderboard;
    this.newGame = newGame;
    this.options = options;
    this.playService = playService;
    this.redo = redo;
    this.sign = sign;
    this.stats = stats;
    this.undo = undo;
    this.unfold = unfold;
    this.unfoldImageView = unfoldImageView;
  }

  /**
   * Returns the root stored at construction, the same object as activityKlondikeLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKlondikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes have nothing to resolve against, so the
    // inflated root gets no layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKlondikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: the parent only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_klondike, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKlondikeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves id naming the first missing view.
    int id;
    // Every failed lookup breaks out of this labelled block past the return, to the error code
    // after it, so one error path serves all 24 ids.
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout activityKlondikeLayout = (LinearLayout) rootView;

      id = R.id.ad_view;
      // findViewById searches the root and all its descendants and returns the first match. The
      // generic result is cast to the variable's type, so a view of the wrong class throws
      // ClassCastException here instead of breaking out.
      MyBannerAd adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_images;
      LinearLayout cardImages = rootView.findViewById(id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.drag_new_game;
      Button dragNewGame = rootView.findViewById(id);
      if (dragNewGame == null) {
        break missingId;
      }

      id = R.id.drag_redo;
      Button dragRedo = rootView.findViewById(id);
      if (dragRedo == null) {
        break missingId;
      }

      id = R.id.drag_undo;
      Button dragUndo = rootView.findViewById(id);
      if (dragUndo == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are missing; drag_view is
      // checked after the three drag buttons.
      id = R.id.drag_view;
      LinearLayout dragView = rootView.findViewById(id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.fullscreen_bottom_controls;
      LinearLayout fullscreenBottomControls = rootView.findViewById(id);
      if (fullscreenBottomControls == null) {
        break missingId;
      }

      id = R.id.fullscreen_top_controls;
      LinearLayout fullscreenTopControls = rootView.findViewById(id);
      if (fullscreenTopControls == null) {
        break missingId;
      }

      id = R.id.game_layout;
      FrameLayout gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.go_main;
      Button goMain = rootView.findViewById(id);
      if (goMain == null) {
        break missingId;
      }

      id = R.id.help;
      Button help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.hint;
      Button hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.ic_move;
      ImageView icMove = rootView.findViewById(id);
      if (icMove == null) {
        break missingId;
      }

      id = R.id.leaderboard;
      Button leaderboard = rootView.findViewById(id);
      if (leaderboard == null) {
        break missingId;
      }

      id = R.id.new_game;
      Button newGame = rootView.findViewById(id);
      if (newGame == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.play_service;
      LinearLayout playService = rootView.findViewById(id);
      if (playService == null) {
        break missingId;
      }

      id = R.id.redo;
      Button redo = rootView.findViewById(id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.sign;
      SignInButton sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.stats;
      Button stats = rootView.findViewById(id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.undo;
      Button undo = rootView.findViewById(id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.unfold;
      LinearLayout unfold = rootView.findViewById(id);
      if (unfold == null) {
        break missingId;
      }

      // The last lookup; getting past it means all 24 views exist.
      id = R.id.unfold_image_view;
      ImageView unfoldImageView = rootView.findViewById(id);
      if (unfoldImageView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as activityKlondikeLayout, to fill the
      // 26 constructor parameters.
      return new ActivityKlondikeBinding((LinearLayout) rootView, activityKlondikeLayout, adView, cardImage, cardImages, dragNewGame, dragRedo, dragUndo, dragView, fullscreenBottomControls, fullscreenTopControls, gameLayout, goMain, help, hint, icMove, leaderboard, newGame, options, playService, redo, sign, stats, undo, unfold, unfoldImageView);
    }
    // Reached only through a break, so id still holds the id that was not found; getResourceName
    // turns it into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException from inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
