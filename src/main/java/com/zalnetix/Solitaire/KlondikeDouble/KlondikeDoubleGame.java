/*
 * Runs a Klondike game as a full-screen activity. onCreate inflates the layout, gives each toolbar
 * button a KlondikeDoubleGameClickListener with its own id, stores the draw mode from the intent
 * in the database and loads the ads. It then waits for the first global layout, because init needs
 * the measured size of gameLayout. init builds the frame buffer, renderer, graphics, audio and
 * input, and on its first run also loads KlondikeDoubleAssets and creates the KlondikeScreen with
 * its KlondikeGameManager. The lifecycle callbacks pass resume, pause and dispose on to the
 * screen, and the listener classes read and change the public fields here directly.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;
import androidx.core.view.WindowCompat;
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
import com.zalnetix.Solitaire.Klondike.KlondikeDB;
import com.zalnetix.Solitaire.Klondike.KlondikeGameManager;
import com.zalnetix.Solitaire.Klondike.KlondikeRenderView;
import com.zalnetix.Solitaire.Klondike.KlondikeScreen;
import com.zalnetix.Solitaire.KlondikeDoubleBackCallback;
import com.zalnetix.Solitaire.PlayGameManager;
import com.zalnetix.Solitaire.PopupListener;
import com.zalnetix.Solitaire.R;
import com.zalnetix.Solitaire.databinding.ActivityKlondikeBinding;

import java.util.ArrayList;

public class KlondikeDoubleGame extends AppCompatActivity implements Game {
    /**
     * Set to true by layout listener id 0 after the first init, so later layout passes never run
     * init again.
     */
    public boolean isCreateView = false;
    public ActivityKlondikeBinding binding;
    public PlayGameManager playGameManager;
    /**
     * Handler on the main looper; the listeners post StatsRunnable work and the hint no-moves
     * notice through it, so that work runs in a later message on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SharedPreferences prefs;
    /**
     * Opened in onCreate with both a writable and a readable connection, queried directly by init
     * through readable, and closed in onDestroy.
     */
    public KlondikeDB db;
    /**
     * renderView, graphics, audio, input, vibrator and screen stay null until init runs on the
     * first layout pass.
     */
    public KlondikeRenderView renderView;
    public AndroidGraphics graphics;
    public AndroidAudio audio;
    public AndroidInput input;
    public AndroidVibrator vibrator;
    public KlondikeScreen screen;
    public AdManager adManager;
    /**
     * Holds whichever dialog is showing; the builders in newGame and in the click listener dismiss
     * and clear the old one first, so only one is open at a time.
     */
    public AlertDialog alertDialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With edge-to-edge on and both system bars hidden, the game covers the whole screen, and
        // BEHAVIOR_SHOW_BARS_BY_TOUCH lets a touch bring the bars back.
        EdgeToEdge.enable(this);

        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(),getWindow().getDecorView());

        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

        windowInsetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
        );

        // Passing false asks for light bar icons when the bars reappear.
        windowInsetsController.setAppearanceLightNavigationBars(false);
        windowInsetsController.setAppearanceLightStatusBars(false);

        // The activity_klondike_double layout is bound through ActivityKlondikeBinding, so it must
        // contain every view id that binding requires, or bind throws.
        binding = ActivityKlondikeBinding.bind(
                getLayoutInflater().inflate(R.layout.activity_klondike_double, null, false));

        setContentView(binding.getRoot());
        ViewGroupCompat.installCompatInsetsDispatch(binding.rootView);
        // The listener returns CONSUMED without applying any padding, so this layout ignores the
        // system insets and its children receive none.
        ViewCompat.setOnApplyWindowInsetsListener(binding.activityKlondikeLayout, (view, insets) -> {

            return WindowInsetsCompat.CONSUMED;
        });

        mTopControlsView = binding.fullscreenTopControls;
        mBottomControlsView = binding.fullscreenBottomControls;

        // Each id picks the action in the click listener. Ids 8 to 10 on the drag buttons repeat
        // the actions of ids 0 to 2, and ids 11 to 13 toggle the bars, ask for a hint and open the
        // card image chooser.
        binding.newGame.setOnClickListener(new KlondikeDoubleGameClickListener(this, 0));
        binding.redo.setOnClickListener(new KlondikeDoubleGameClickListener(this, 1));
        binding.undo.setOnClickListener(new KlondikeDoubleGameClickListener(this, 2));
        binding.options.setOnClickListener(new KlondikeDoubleGameClickListener(this, 3));
        binding.goMain.setOnClickListener(new KlondikeDoubleGameClickListener(this, 4));
        binding.stats.setOnClickListener(new KlondikeDoubleGameClickListener(this, 5));
        binding.help.setOnClickListener(new KlondikeDoubleGameClickListener(this, 6));
        binding.leaderboard.setOnClickListener(new KlondikeDoubleGameClickListener(this, 7));

        binding.dragNewGame.setOnClickListener(new KlondikeDoubleGameClickListener(this, 8));
        binding.dragRedo.setOnClickListener(new KlondikeDoubleGameClickListener(this, 9));
        binding.dragUndo.setOnClickListener(new KlondikeDoubleGameClickListener(this, 10));
        binding.unfold.setOnClickListener(new KlondikeDoubleGameClickListener(this, 11));
        binding.hint.setOnClickListener(new KlondikeDoubleGameClickListener(this, 12));
        binding.cardImages.setOnClickListener(new KlondikeDoubleGameClickListener(this, 13));

        // 카드 이미지 번호 가져오기
        prefs = getSharedPreferences("appStorage", MODE_PRIVATE);
        // The same preference key is read again by init and by the card image chooser, so all
        // three stay in step.
        int cardImageIndex = prefs.getInt("klondike_doubel_card_images", 0);

        // A stored 0 shows the card_0 preview, and any other value, not just 1, shows card_1.
        if (cardImageIndex == 0) {
            binding.cardImage.setImageResource(R.drawable.card_0);
        } else {
            binding.cardImage.setImageResource(R.drawable.card_1);
        }

        playGameManager = new PlayGameManager(this, binding.sign, binding.playService);
        // Both connections are opened here so that db.readable is ready before init runs its raw
        // query on the OPTIONS table.
        KlondikeDB klondikeDB = new KlondikeDB(this, "KlondikeDouble", 1);
        klondikeDB.writable = klondikeDB.getWritableDatabase();
        klondikeDB.readable = klondikeDB.getReadableDatabase();
        db = klondikeDB;
        // 모드 설정
        Intent intent = getIntent();
        // The extra holds the string resource id of a mode. For example,
        // klondike_double_easy_draw_three stores a draw count of 3 with easy on. An id that
        // matches none of the four branches, or a missing extra, leaves the stored options as they
        // were, and init then reads them.
        if (intent.hasExtra(getString(R.string.klondike_double_draw))) {
            if (intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)
                    == R.string.klondike_double_draw_one) {
                db.saveCardOpenCount(1);
                db.saveEasy(false);
            } else if (intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)
                    == R.string.klondike_double_draw_three) {
                db.saveCardOpenCount(3);
                db.saveEasy(false);
            } else if (intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)
                    == R.string.klondike_double_easy_draw_one) {
                db.saveCardOpenCount(1);
                db.saveEasy(true);
            } else if (intent.getIntExtra(getString(R.string.klondike_double_draw), R.string.klondike_double_draw_one)
                    == R.string.klondike_double_easy_draw_three) {
                db.saveCardOpenCount(3);
                db.saveEasy(true);
            }
        }

        binding.adView.setVisibility(View.VISIBLE);
        // The banner and native popup are attached to the AdManager before loading. The popup's
        // quit and back buttons get PopupListener ids 0 and 1, which call back into this activity.
        adManager = new AdManager(this);
        adManager.myBannerAd = binding.adView;
        adManager.popNativeAd = new PopNativeAd(this, getString(R.string.native_id));
        adManager.popNativeAd.setQuitListner(new PopupListener(this, 0));

        // 네이티브 광고의 뒤로 가기 리스너 연결
        PopNativeAd popNativeAd = adManager.popNativeAd;
        PopupListener onBackListener = new PopupListener(this, 1);
        popNativeAd.onBackListener = onBackListener;
        popNativeAd.binding.back.setOnClickListener(
                new PopNativeAd.BackClickListener(popNativeAd, onBackListener));

        // 광고 로드
        MyBannerAd myBannerAd = adManager.myBannerAd;
        if (myBannerAd != null) {
            myBannerAd.admobLoadAd(false);
        }
        if (popNativeAd != null && popNativeAd.nativeId != null) {
            // A native ad already held in the static AdManager.mNativeAd is shown at once; the
            // popup starts a new load only when none is held.
            NativeAd nativeAd = AdManager.mNativeAd;
            if (nativeAd != null) {
                popNativeAd.binding.nativeAdLargeView.setNativeAd(nativeAd);
            } else {
                popNativeAd.loadAd();
            }
        }

        // The drag button row follows the UI option stored in the database.
        binding.dragView.setVisibility(db.isUi() ? View.VISIBLE : View.GONE);

        // Back presses go to KlondikeDoubleBackCallback instead of closing the activity directly.
        getOnBackPressedDispatcher().addCallback(new KlondikeDoubleBackCallback(this));

        // Layout listener id 0 puts off init until gameLayout has been measured, because getWidth
        // and getHeight return 0 before the first layout.
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KlondikeDoubleGameLayoutListener(this, 0));
    }

    /**
     * Builds the drawing and input pipeline at a fixed resolution chosen by the layout's
     * orientation, and on its first call also loads the assets and creates the screen and game
     * manager.
     */
    public final void init(){ // 게임 최초 설정 실행 메서드
        // The measured size sets both the buffer's orientation and the touch scale. For example, a
        // 1080 by 2340 layout gives a 720 by 1280 buffer and touch factors of 720/1080 ≈ 0.667 and
        // 1280/2340 ≈ 0.547.
        int actualWidth = binding.gameLayout.getWidth();
        int actualHeight = binding.gameLayout.getHeight();

        // 비트맵 고정 크기 계산
        int frameWidth = actualWidth > actualHeight ? 1280 : 720;
        // Only a layout wider than it is tall gets 1280 by 720, so equal sides count as portrait.
        // RGB_565 uses 2 bytes per pixel, so a 720 by 1280 buffer takes 1,843,200 bytes.
        int frameHeight = actualWidth > actualHeight ? 720 : 1280;

        // 비트맵 생성 (16비트 RGB565 포맷 사용)
        Bitmap frameBuffer = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.RGB_565);

        // 비트맵 기반 RenderView 및 Graphics 초기화
        renderView = new KlondikeRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(this, frameBuffer);

        audio = new AndroidAudio(this);
        vibrator = new AndroidVibrator(this);

        // 터치 입력 스케일링 배율 설정
        input = new AndroidInput(this, renderView,
                (float) frameWidth / actualWidth,
                (float) frameHeight / actualHeight);

        // Assets and the screen are created only while screen is null. On a later call, only the
        // new buffer, renderer, graphics and input are made, and the existing screen and static
        // assets are kept.
        if(screen == null) {
            // The background image uses the same orientation test, made on the buffer itself, so
            // it always matches frameWidth and frameHeight.
            KlondikeDoubleAssets.background =
                    graphics.frameBuffer.getWidth() > graphics.frameBuffer.getHeight() ?
                    graphics.newPixmap("images/backgroundHorizontal.webp", frameWidth, frameHeight, 3) :
                    graphics.newPixmap("images/backgroundVertical.webp", frameWidth, frameHeight, 3);
            // cardIndex uses the same preference as the preview image in onCreate, so the drawn
            // cards and the preview agree at startup.
            KlondikeDoubleAssets.cardIndex = prefs.getInt("klondike_doubel_card_images", 0);
            KlondikeDoubleAssets.cardOpenCount = db.cardOpenCount();

            // 쉬운 모드 여부 읽기 (마지막 행 기준, 오류 시 false)
            boolean isEasy;
            // Each row overwrites isEasy, so rows with EASY 1 then 0 give false. An empty table or
            // a failed query also gives false.
            try (Cursor cursor = db.readable.rawQuery("SELECT EASY FROM OPTIONS", null)) {
                isEasy = false;
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        isEasy = cursor.getInt(0) > 0;
                    }
                }
            } catch (Exception e) {
                isEasy = false;
            }
            KlondikeDoubleAssets.isEasy = isEasy;

            KlondikeDoubleAssets.soundEnabled = db.isSound();
            KlondikeDoubleAssets.vibeEnabled = db.isVibe();
            KlondikeDoubleAssets.cardDown = audio.newSound("raw/playin_card_deal.ogg");
            KlondikeDoubleAssets.cardUp = audio.newSound("raw/playin_card_deal_2.ogg");
            KlondikeDoubleAssets.cardUpError = audio.newSound("raw/sfx.ogg");
            KlondikeDoubleAssets.cardAUp = audio.newSound("raw/31.ogg");
            KlondikeDoubleAssets.vibrator = vibrator;
            KlondikeDoubleAssets.cardImagesLoad(graphics);
            KlondikeDoubleAssets.positionSetting(graphics);

            // The screen and the manager are linked both ways: each gets this activity, and the
            // manager goes into the screen. The hint arrays hold one flag per column (9) and per
            // homecell (8).
            KlondikeScreen firstScreen = new KlondikeScreen(this, 1);
            firstScreen.state = KlondikeScreen.GAME_RUNNING;
            firstScreen.touchCount = 0;
            firstScreen.upRectangle = new Rectangle();
            firstScreen.downRectangle = new Rectangle();
            firstScreen.klondikeGame = this;

            KlondikeGameManager gameManager = new KlondikeGameManager(1);
            gameManager.isStart = false;
            gameManager.isACard = true;
            gameManager.isHint = false;
            gameManager.isHintEmpty = new boolean[9];
            gameManager.isHintHomecell = new boolean[8];
            gameManager.isHintWad = false;
            gameManager.downCardlistPosition = -1;
            gameManager.downHomecellPosition = -1;
            gameManager.commandStack = new CommandStack(0);
            gameManager.klondikeGame = this;
            // setGameInfo is called last, after commandStack and klondikeGame have been set on the
            // manager.
            gameManager.setGameInfo();

            firstScreen.gameManager = gameManager;
            screen = firstScreen;
        }
        // Clearing gameLayout first means only the newest render view is attached when init runs
        // again.
        binding.gameLayout.removeAllViews();
        binding.gameLayout.addView(renderView);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(adManager != null) {
            PopNativeAd popNativeAd = adManager.popNativeAd;
            if (popNativeAd != null) {
                // The native popup's showAd is called on every resume.
                popNativeAd.showAd();
            }
            adManager.onResume();
        }
        try{
            // Before init has run, screen is null, so this call throws and the empty catch ignores
            // it; the same applies in onPause.
            this.screen.resume();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPause() {
        if(adManager != null) {
            // The ads are paused before super.onPause, unlike the screen, which is paused
            // afterwards.
            adManager.onPause();
        }
        super.onPause();
        try{
            this.screen.pause();
            // dispose runs only when the activity is finishing, so an ordinary pause, such as
            // going to the background, keeps the screen's resources.
            if (isFinishing()) {
                this.screen.dispose();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // The banner and any open dialog are released before the database closes and
        // super.onDestroy runs; dismissing the dialog stops it from outliving the activity's
        // window.
        if (adManager != null) {
            adManager.onBannerDestroy();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        // The database helper and its connection are released with the activity.
        db.close();
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the native popup is set up again and its ad reattached,
        // using the held ad when there is one. Layout listener id 1 then waits for the new layout
        // before it schedules mConfigurationRunnable.
        if(adManager != null){
            PopNativeAd popNativeAd = adManager.popNativeAd;
            popNativeAd.init();
            if(popNativeAd.nativeId != null){
                NativeAd nativeAd = AdManager.mNativeAd;
                if(nativeAd != null){
                    popNativeAd.binding.nativeAdLargeView.setNativeAd(nativeAd);
                } else {
                    popNativeAd.loadAd();
                }
            }
        }
        // 레이아웃 갱신이 끝나면 구성 변경 처리를 예약
        binding.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KlondikeDoubleGameLayoutListener(this, 1)
        );
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Schedule the initial hide() shortly after the activity has been created.
        mHideHandler.removeCallbacks(mHideRunnable);
        // Removing first leaves only one pending hide, so the bars close 300 ms after creation
        // even if this runs twice.
        mHideHandler.postDelayed(mHideRunnable, 300);
    }


    /**
     * Slides both control bars out. mVisible turns false at once, so the unfold button treats the
     * bars as hidden while the animation still plays. The animation listeners (ids 0 and 1) set
     * each bar to GONE when its slide ends.
     */
    public final void hide() {
        // Hide UI first
        mVisible = false;

        final Animation topClose = AnimationUtils.loadAnimation(this, R.anim.top_close);
        topClose.setAnimationListener(new KlondikeDoubleGameAnimationListener(this, 0));
        mTopControlsView.startAnimation(topClose);

        final Animation bottomClose = AnimationUtils.loadAnimation(this, R.anim.bottom_close);
        bottomClose.setAnimationListener(new KlondikeDoubleGameAnimationListener(this, 1));
        mBottomControlsView.startAnimation(bottomClose);

        binding.unfoldImageView.setImageResource(R.drawable.unfold_less_animation);
        // unfold_less_animation must be an animation-list drawable for this cast to succeed.
        AnimationDrawable animationDrawable = (AnimationDrawable) binding.unfoldImageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Uses the main looper, so hide() runs on the UI thread.
     */
    public final Handler mHideHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted from onPostCreate to hide the control bars.
     */
    public final StatsRunnable mHideRunnable = new StatsRunnable(this, 1);

    /**
     * Posted by the hint button when its search finds no move.
     */
    public final StatsRunnable hintNoMovesRunnable = new StatsRunnable(this, 2);

    public final StatsRunnable mNoMovesRunnable = new StatsRunnable(this, 3);
    /**
     * Posted 16 ms after the post-rotation layout by layout listener id 1.
     */
    public final StatsRunnable mConfigurationRunnable = new StatsRunnable(this, 4);
    /**
     * True while the control bars are shown; the unfold button reads it to choose between hiding
     * and showing.
     */
    public boolean mVisible;
    public LinearLayout mTopControlsView;
    public LinearLayout mBottomControlsView;

    /**
     * If backAndQuitAd returns true, the ad popup takes over and the activity is not finished
     * here. Otherwise, or without an ad manager, the activity finishes at once.
     */
    public final void gameFinish() {
        boolean back = false;
        if(adManager != null){
            PopNativeAd popNativeAd = adManager.popNativeAd;
            back = popNativeAd != null && popNativeAd.backAndQuitAd();
        }
        if(!back){
            finish();
        }
    }

    /**
     * A started game asks first: the positive button (dialog listener 1) records the score and
     * calls newGame(true), the neutral button (listener 3) calls newGame(false), and the negative
     * button only closes the dialog. A game that has not started is dealt again with newGame(true)
     * straight away.
     */
    public final void newGame(){
        KlondikeGameManager gameManager = (KlondikeGameManager) screen.gameManager;
        if(gameManager.isStart){
            if(alertDialog != null && alertDialog.isShowing()){
                alertDialog.dismiss();
                alertDialog = null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.new_game);
            builder.setMessage(R.string.klondike_double_alert_title_new_game_message);

            builder.setCancelable(false);
            builder.setPositiveButton(R.string.klondike_double_alert_button_quit_and_new_game, new KlondikeDoubleGameDialogListener(this, 1));
            builder.setNeutralButton(R.string.klondike_double_alert_button_restart_game, new KlondikeDoubleGameDialogListener(this, 3));
            builder.setNegativeButton(R.string.klondike_double_alert_button_keep_playing, null);

            // show returns the dialog, which is kept so the next dialog or onDestroy can dismiss
            // it.
            alertDialog = builder.show();
        } else {
            gameManager.newGame(true);
            screen.state = KlondikeScreen.GAME_RUNNING;
        }
    }

    public final void redo() {
        KlondikeGameManager gameManager = (KlondikeGameManager) screen.gameManager;
        // Cards still in the move list are first added back to moveBefore, and move gets a new
        // empty list, so the redo always runs with move empty.
        if(!gameManager.move.isEmpty()){
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<>();
        }
        gameManager.commandStack.redo();
        gameManager.hintRemove();
        // Hints are cleared after the redo, and noMoreMoves is checked only when gameClear reports
        // that the board is not cleared.
        boolean clear = screen.gameClear();
        if(!clear){
            screen.noMoreMoves();
        }
    }

    /**
     * Returns null until init has built the graphics on the first layout pass; getInput below
     * behaves the same way.
     */
    @NonNull
    @Override
    public final AndroidGraphics getGraphics() {
        return graphics;
    }

    @NonNull
    @Override
    public final AndroidInput getInput() {
        return input;
    }


}
