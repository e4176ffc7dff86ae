/*
 * Hosts one Klondike game. onCreate inflates the layout, wires each button to a
 * KlondikeGameButtonClickListener by type code, stores any draw option from the launching intent
 * in KlondikeDB and sets up the ads. It then defers init() to the first global layout, because
 * init needs the measured size of gameLayout. init builds a fixed-size frame buffer with the
 * graphics, audio and input objects around it. The first time it runs, it also fills the static
 * KlondikeAssets fields and creates the screen and its KlondikeGameManager. The listener classes
 * reach back into the public fields here (screen, db, handler, alertDialog, prefs), and
 * alertDialog is shared, so each new dialog first dismisses the one still showing.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.nativead.NativeAd;
import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.MyBannerAd;
import com.galvira.myadmanager.PopNativeAd;
import com.galvira.myframework.Game;
import com.galvira.myframework.imp.AndroidAudio;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidInput;
import com.galvira.myframework.imp.AndroidVibrator;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.CommandStack;
import com.zalnetix.Solitaire.PlayGameManager;
import com.zalnetix.Solitaire.PopupListener;
import com.zalnetix.Solitaire.R;
import com.zalnetix.Solitaire.databinding.ActivityKlondikeBinding;

import java.util.ArrayList;

public class KlondikeGame extends AppCompatActivity implements Game {
    public KlondikeRenderView renderView;
    public AndroidGraphics graphics;
    public AndroidAudio audio;
    public AndroidInput input;
    public KlondikeScreen screen;
    public SharedPreferences prefs;
    public AndroidVibrator vibrator;
    /**
     * Set once init() has run from the first layout listener, so that listener never calls init a
     * second time.
     */
    public boolean isCreateView = false;
    /**
     * Main-thread handler that the listener classes use to post StatsRunnable and other UI work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one dialog currently opened from this activity, if any; code that opens a new dialog
     * dismisses this one first and then replaces the reference.
     */
    public AlertDialog alertDialog = null;
    public KlondikeDB db;
    public AdManager adManager;
    public PlayGameManager playGameManager;

    @Override
    public final AndroidGraphics getGraphics() {
        return graphics;
    }

    @Override
    public final AndroidInput getInput() {
        return input;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        hideSystemUI();

        binding = ActivityKlondikeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Lets the compat inset dispatch reach child views, so the listener below receives the
        // insets.
        ViewGroupCompat.installCompatInsetsDispatch(binding.rootView);

        // Edge-to-edge mode lets content draw under the system bars, so the game layout is padded
        // by their insets; the insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.activityKlondikeLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        // The second argument is the action code that KlondikeGameButtonClickListener switches on;
        // codes 8 to 10 give the drag-view buttons the same actions as 0 to 2, and 13 falls into
        // its default card-image case.
        binding.newGame.setOnClickListener(new KlondikeGameButtonClickListener(this, 0));
        binding.redo.setOnClickListener(new KlondikeGameButtonClickListener(this, 1));
        binding.undo.setOnClickListener(new KlondikeGameButtonClickListener(this, 2));
        binding.options.setOnClickListener(new KlondikeGameButtonClickListener(this, 3));
        binding.goMain.setOnClickListener(new KlondikeGameButtonClickListener(this, 4));
        binding.stats.setOnClickListener(new KlondikeGameButtonClickListener(this, 5));
        binding.help.setOnClickListener(new KlondikeGameButtonClickListener(this, 6));
        binding.leaderboard.setOnClickListener(new KlondikeGameButtonClickListener(this, 7));
        binding.dragNewGame.setOnClickListener(new KlondikeGameButtonClickListener(this, 8));
        binding.dragRedo.setOnClickListener(new KlondikeGameButtonClickListener(this, 9));
        binding.dragUndo.setOnClickListener(new KlondikeGameButtonClickListener(this, 10));
        binding.unfold.setOnClickListener(new KlondikeGameButtonClickListener(this, 11));
        binding.hint.setOnClickListener(new KlondikeGameButtonClickListener(this, 12));
        binding.cardImages.setOnClickListener(new KlondikeGameButtonClickListener(this, 13));

        prefs = getSharedPreferences("appStorage", Context.MODE_PRIVATE);

        // A stored 0 shows the card_0 preview; any other stored value shows card_1.
        if (prefs.getInt("klondike_card_images", 0) == 0) {
            binding.cardImage.setImageResource(R.drawable.card_0);
        } else {
            binding.cardImage.setImageResource(R.drawable.card_1);
        }

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);

        // Both database handles are set here because init() queries readable directly when it
        // reads the EASY option.
        db = new KlondikeDB(this, "Klondike", 0);
        db.writable = db.getWritableDatabase();
        db.readable = db.getReadableDatabase();

        Intent intent = getIntent();

        // The extra holds a string resource id, which is mapped to a draw count and an easy flag
        // and stored before init() reads them back; for example klondike_easy_draw_three stores a
        // count of 3 with easy true. An id that matches none of the four leaves the stored options
        // unchanged.
        if (intent.hasExtra(getString(R.string.klondike_draw))) {
            int draw = intent.getIntExtra(getString(R.string.klondike_draw), R.string.klondike_draw_one);
            if (draw == R.string.klondike_draw_one) {
                db.saveCardOpenCount(1);
                db.saveEasy(false);
            } else if (draw == R.string.klondike_draw_three) {
                db.saveCardOpenCount(3);
                db.saveEasy(false);
            } else if (draw == R.string.klondike_easy_draw_one) {
                db.saveCardOpenCount(1);
                db.saveEasy(true);
            } else if (draw == R.string.klondike_easy_draw_three) {
                db.saveCardOpenCount(3);
                db.saveEasy(true);
            }
        }

        binding.adView.setVisibility(View.VISIBLE);

        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;

        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new PopupListener(this, 0));
        PopNativeAd popNativeAd = adManager.popNativeAd;
        PopNativeAd.DialogInterface backListener = new PopupListener(this, 1);
        popNativeAd.onBackListener = backListener;
        popNativeAd.binding.back
                .setOnClickListener(new PopNativeAd.BackClickListener(popNativeAd, backListener));

        MyBannerAd myBannerAd = adManager.myBannerAd;
        if (myBannerAd != null) {
            myBannerAd.admobLoadAd(false);
        }
        PopNativeAd nativePopup = adManager.popNativeAd;
        // A native ad already held in the shared AdManager.mNativeAd is bound at once; only when
        // none is held is a new one loaded.
        if (nativePopup != null && nativePopup.nativeId != null) {
            NativeAd nativeAd = AdManager.mNativeAd;
            if (nativeAd != null) {
                nativePopup.binding.nativeAdLargeView.setNativeAd(nativeAd);
            } else {
                nativePopup.loadAd();
            }
        }

        // dragView holds the second set of new game, redo and undo buttons and is shown only when
        // the stored UI option is on.
        if (db.isUi()) {
            binding.dragView.setVisibility(View.VISIBLE);
        } else {
            binding.dragView.setVisibility(View.GONE);
        }

        // Back presses go through gameFinish, so the native ad popup gets a chance to intercept
        // leaving.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                gameFinish();
            }
        });

        // gameLayout reports a width and height of 0 until the first layout pass, so init waits
        // for it; the listener removes itself after its first call.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isCreateView) {
                    init();
                    isCreateView = true;
                }
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The buffer is 1280 by 720 when the layout is wider than tall, otherwise 720 by 1280, so
     * equal sides count as portrait. For a 1080 by 2000 layout, scaleX is 720/1080 ≈ 0.667 and
     * scaleY is 1280/2000 = 0.64, and AndroidInput uses these factors to map touch points into
     * buffer coordinates.
     */
    public final void init() {
        int width = binding.gameLayout.getWidth();
        int height = binding.gameLayout.getHeight();

        int frameBufferWidth = width > height ? 1280 : 720;
        int frameBufferHeight = width > height ? 720 : 1280;

        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth, frameBufferHeight, Bitmap.Config.RGB_565);

        float scaleX = (float) frameBufferWidth / width;
        float scaleY = (float) frameBufferHeight / height;

        renderView = new KlondikeRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(this, frameBuffer);
        audio = new AndroidAudio(this);
        vibrator = new AndroidVibrator(this);
        input = new AndroidInput(this, renderView, scaleX, scaleY);

        // Assets, sounds, the screen and the game manager are created only when no screen exists
        // yet; on a later call the existing screen and its game state are kept, and only the
        // render view and the objects around the buffer are new.
        if (screen == null) {
            AndroidGraphics g = this.getGraphics();
            // The background image follows the buffer orientation chosen above.
            if (g.frameBuffer.getWidth() > g.frameBuffer.getHeight()) {
                KlondikeAssets.background = g.newPixmap("images/backgroundHorizontal.webp", 1280, 720, 3);
            } else {
                KlondikeAssets.background = g.newPixmap("images/backgroundVertical.webp", 720, 1280, 3);
            }

            // cardIndex reads the same preference that the card image chooser writes, and
            // cardOpenCount reads the draw count that onCreate may just have stored from the
            // intent.
            KlondikeAssets.cardIndex = prefs.getInt("klondike_card_images", 0);
            KlondikeAssets.cardOpenCount = db.cardOpenCount();

            // The last stored EASY row decides the mode; any failure means not easy
            boolean isEasy = false;
            try (Cursor cursor = db.readable.rawQuery("SELECT EASY FROM OPTIONS", null)) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        isEasy = cursor.getInt(0) > 0;
                    }
                }
            } catch (Exception e) {
                isEasy = false;
            }
            KlondikeAssets.isEasy = isEasy;
            KlondikeAssets.soundEnabled = db.isSound();
            KlondikeAssets.vibeEnabled = db.isVibe();

            KlondikeAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
            KlondikeAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
            KlondikeAssets.cardUpError = audio.newSound("raw/sfx.ogg");
            KlondikeAssets.cardAUp = audio.newSound("raw/31.ogg");
            KlondikeAssets.vibrator = vibrator;

            // Card images are loaded for the cardIndex set above, and positions are computed after
            // them.
            KlondikeAssets.cardImagesLoad(g);
            KlondikeAssets.positionSetting(g);

            KlondikeScreen klondikeScreen = new KlondikeScreen(this, 0);
            klondikeScreen.state = KlondikeScreen.GAME_RUNNING;
            klondikeScreen.touchCount = 0;
            klondikeScreen.upRectangle = new Rectangle();
            klondikeScreen.downRectangle = new Rectangle();
            klondikeScreen.klondikeGame = this;

            KlondikeGameManager gameManager = new KlondikeGameManager(0);
            gameManager.isStart = false;
            gameManager.isACard = true;
            gameManager.isHint = false;
            // The hint search indexes isHintEmpty by cardlist index and isHintHomecell by homecell
            // index, so these lengths of 7 and 4 bound how many columns and homecells it can flag.
            gameManager.isHintEmpty = new boolean[7];
            gameManager.isHintHomecell = new boolean[4];
            gameManager.isHintWad = false;
            gameManager.downCardlistPosition = -1;
            gameManager.downHomecellPosition = -1;
            // Undo and redo both go through this commandStack.
            gameManager.commandStack = new CommandStack(0);
            gameManager.klondikeGame = this;
            // setGameInfo runs only after every field above, including klondikeGame, has been set.
            gameManager.setGameInfo();

            klondikeScreen.gameManager = gameManager;
            screen = klondikeScreen;
        }

        // Clearing gameLayout first keeps a repeated init from stacking a second render view.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    @Override
    public final void onPause() {
        if (adManager != null) {
            adManager.onPause();
        }

        super.onPause();
        // screen stays null until init has run after the first layout, so pause and resume can
        // throw before then; that exception is swallowed.
        try {
            screen.pause();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adManager != null) {
            if (adManager.popNativeAd != null) {
                // The native ad popup's showAd runs on every resume, before the ad manager
                // resumes.
                adManager.popNativeAd.showAd();
            }
            adManager.onResume();
        }
        try {
            screen.resume();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        if (adManager != null) {
            adManager.onBannerDestroy();
        }

        // Dismissing here keeps the dialog window from outliving the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // The database helper and its connection are released with the activity.
        db.close();

        super.onDestroy();
    }

    /**
     * While a game is in progress, a dialog asks first: the positive button (dialog type 1)
     * records the score and deals a new game, the neutral button (type 3) records the score and
     * calls newGame(false), and the negative button only closes it. With no game started, a new
     * deal happens at once with no dialog.
     */
    public final void newGame() {
        KlondikeGameManager gameManager = (KlondikeGameManager) screen.gameManager;

        if (gameManager.isStart) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.new_game)
                    .setMessage(R.string.klondike_alert_title_new_game_message)
                    .setCancelable(false)
                    .setPositiveButton(
                            R.string.klondike_alert_button_quit_and_new_game,
                            new KlondikeGameDialogListener(this, 1))
                    .setNeutralButton(
                            R.string.klondike_alert_button_restart_game,
                            new KlondikeGameDialogListener(this, 3))
                    .setNegativeButton(R.string.klondike_alert_button_keep_playing, null);

            alertDialog = builder.show();

        } else {
            gameManager.newGame(true);
            screen.state = KlondikeScreen.GAME_RUNNING;
        }
    }

    /**
     * After the redo, the hint marks are cleared; the screen then checks for a cleared board, and
     * only when the board is not cleared does it check for no remaining moves.
     */
    public final void redo() {
        KlondikeGameManager gameManager = (KlondikeGameManager) screen.gameManager;

        // Entries still in move are appended to moveBefore, and move starts empty
        // before the redo is applied.
        if (!gameManager.move.isEmpty()) {
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<>();
        }

        gameManager.commandStack.redo();
        gameManager.hintRemove();

        if (!screen.gameClear()) {
            screen.noMoreMoves();
        }
    }

    /**
     * mHideHandler and handler both run on the main looper; the runnables below differ only by
     * their StatsRunnable type code.
     */
    public final Handler mHideHandler = new Handler(Looper.getMainLooper());
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);
    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);
    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);
    /**
     * Posted through handler 16 ms after the layout that follows a configuration change; removing
     * it first means several quick changes run it once.
     */
    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);

    public ActivityKlondikeBinding binding;

    /**
     * True while the top and bottom control bars are shown; toggle and hide flip it, and it starts
     * false.
     */
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The native ad popup is re-initialised for the new configuration, then binds the held ad
        // or loads one, as in onCreate.
        if (adManager != null) {
            PopNativeAd popNativeAd = adManager.popNativeAd;
            popNativeAd.init();
            if (popNativeAd.nativeId != null) {
                NativeAd nativeAd = AdManager.mNativeAd;
                if (nativeAd != null) {
                    popNativeAd.binding.nativeAdLargeView.setNativeAd(nativeAd);
                } else {
                    popNativeAd.loadAd();
                }
            }
        }

        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handler.removeCallbacks(mConfigurationRunnable);
                handler.postDelayed(mConfigurationRunnable, 16);
                binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHideHandler.removeCallbacks(mHideRunnable);
        // mHideRunnable runs 300 ms after creation; any earlier post is removed first so it runs
        // once.
        mHideHandler.postDelayed(mHideRunnable, 300);
    }

    private void hideSystemUI() {
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // The system bars stay hidden and reappear only briefly on a swipe; both bars use light
        // icons.
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.setAppearanceLightNavigationBars(false);
        controller.setAppearanceLightStatusBars(false);
    }

    /**
     * Showing makes both bars visible at once while their open animations play, and hiding goes
     * through hide(). The unfold icon is swapped to a drawable that is cast to AnimationDrawable
     * and started, so that resource must be an animation list.
     */
    public final void toggle() {
        if (mVisible) {
            hide();
        } else {
            mVisible = true;

            Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_open);
            mTopControlsView.startAnimation(animation);
            mTopControlsView.setVisibility(View.VISIBLE);

            animation = AnimationUtils.loadAnimation(this, R.anim.bottom_open);
            mBottomControlsView.startAnimation(animation);
            mBottomControlsView.setVisibility(View.VISIBLE);

            binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
            animationDrawable.start();
        }
    }

    public final void hide() {
        mVisible = false;

        // Each bar becomes GONE only when its close animation ends, so the animation is seen
        // before the bar disappears.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.top_close);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTopControlsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTopControlsView.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomControlsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBottomControlsView.startAnimation(animation);

        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
        animationDrawable.start();
    }

    public final void gameFinish() {
        // When the ad popup exists and backAndQuitAd returns true, the activity is not finished
        // here and leaving is left to the popup; in every other case finish runs at once.
        if (adManager == null || adManager.popNativeAd == null || !adManager.popNativeAd.backAndQuitAd()) {
            finish();
        }
    }
}
