/*
 * Holds typed references to the views of one layout: a ConstraintLayout root, a banner ad, a
 * sign-in button, and LinearLayouts for controls such as undo, redo, new game, stats and options.
 * The constructor only stores the views it is given and performs no lookup, so the caller must
 * already have found every view. All fields are final, so a binding stays tied to one set of views
 * for its whole life.
 */
package com.zalnetix.Solitaire.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;
import com.galvira.myframework.ad.MyBannerAd;

public final class ActivitySolitairelGameBinding {

  public final ConstraintLayout rootView;

  public final LinearLayout achievements;

  public final MyBannerAd adView;

  public final LinearLayout dragNewGame;

  public final LinearLayout dragRedo;

  public final LinearLayout dragUndo;

  public final LinearLayout dragView;

  public final LinearLayout fullscreenBottomControls;

  public final LinearLayout fullscreenTopControls;

  public final LinearLayout gameLayout;

  public final LinearLayout help;

  public final LinearLayout leaderboard;

  public final LinearLayout newGame;

  public final LinearLayout options;

  @NonNull
  public final LinearLayout playService;

  public final LinearLayout quit;

  public final LinearLayout redo;

  public final LinearLayout reward;

  /**
   * The only view typed as a Google Play services SignInButton.
   */
  public final SignInButton sign;

  public final LinearLayout stats;

  public final LinearLayout undo;

  public ActivitySolitairelGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout achievements, @NonNull MyBannerAd adView,
      @NonNull LinearLayout dragNewGame, @NonNull LinearLayout dragRedo,
      @NonNull LinearLayout dragUndo, @NonNull LinearLayout dragView,
      @NonNull LinearLayout fullscreenBottomControls, @NonNull LinearLayout layout,
      @NonNull LinearLayout fullscreenTopControls, @NonNull LinearLayout gameLayout,
      @NonNull LinearLayout help, @NonNull LinearLayout layout2, @NonNull LinearLayout leaderboard,
      @NonNull LinearLayout newGame, @NonNull LinearLayout options,
      @NonNull LinearLayout playService, @NonNull LinearLayout quit, @NonNull LinearLayout redo,
      @NonNull LinearLayout reward, @NonNull SignInButton sign, @NonNull LinearLayout stats,
      @NonNull LinearLayout undo) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.adView = adView;
    this.dragNewGame = dragNewGame;
    this.dragRedo = dragRedo;
    this.dragUndo = dragUndo;
    this.dragView = dragView;
    this.fullscreenBottomControls = fullscreenBottomControls;
    this.fullscreenTopControls = fullscreenTopControls;
    this.gameLayout = gameLayout;
    this.help = help;
    this.leaderboard = leaderboard;
    this.newGame = newGame;
    this.options = options;
    this.playService = playService;
    this.quit = quit;
    this.redo = redo;
    this.reward = reward;
    this.sign = sign;
    this.stats = stats;
    this.undo = undo;
  }
}
