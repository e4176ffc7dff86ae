/*
 * Handles every toolbar button of the game activity by the id it was built with. New game, redo
 * and undo each have two ids; options and stats post a StatsRunnable on the game's handler;
 * go-main and help show dialogs; and the leaderboard goes through the play game manager. Id 11
 * shows or hides the control bars, id 12 runs a search for a hint over the board in stages, and
 * any other id opens the card image chooser. All state comes from the game's public fields and its
 * KlondikeGameManager, and the board actions need the screen that init creates.
 */
package com.zalnetix.Solitaire.KlondikeDouble;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.Klondike.KlondikeGameManager;
import com.zalnetix.Solitaire.R;

import java.util.List;

public final class KlondikeDoubleGameClickListener implements View.OnClickListener {
    /**
     * Set in KlondikeDoubleGame.onCreate, where each button gets a fixed id from 0 to 13.
     */
    public final int classId;
    public final KlondikeDoubleGame game;

    public KlondikeDoubleGameClickListener(KlondikeDoubleGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public final void onClick(View view) {
        switch (classId) {
            // Ids 0 and 8, 1 and 9, and 2 and 10 are pairs of buttons that perform the same
            // action.
            case 0:
            case 8:
                game.newGame();
                return;
            case 1:
            case 9:
                game.redo();
                return;
            case 2:
            case 10:
                // Undo calls the screen directly, while redo goes through game.redo, which also
                // clears the move list and checks for a clear.
                game.screen.undo();
                return;
            case 3: {
                // StatsRunnable id 5 is built with the one-argument constructor, given the game
                // afterwards, and posted, so it runs after this click returns.
                StatsRunnable optionsRunnable = new StatsRunnable(5);
                optionsRunnable.klondikeDoubleGame = game;
                game.handler.post(optionsRunnable);
                return;
            }
            case 4: {
                // Leaving a started game asks whether to save: positive is dialog listener 2,
                // neutral is listener 0, and negative only closes the dialog.
                if(((KlondikeGameManager) game.screen.gameManager).isStart) {
                    if(game.alertDialog != null && game.alertDialog.isShowing()) {
                        game.alertDialog.dismiss();
                        game.alertDialog = null;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(game);
                    builder.setTitle(R.string.go_main);
                    builder.setMessage(R.string.klondike_double_alert_title_game_exit_message);

                    // With cancelable off, only the three buttons close the dialog; back presses
                    // and outside taps do not.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.klondike_double_alert_button_save, new KlondikeDoubleGameDialogListener(game, 2));
                    builder.setNeutralButton(R.string.klondike_double_alert_button_no_save, new KlondikeDoubleGameDialogListener(game, 0));
                    builder.setNegativeButton(R.string.klondike_double_alert_button_cancel, null);
                    // The dialog is kept in game.alertDialog so that later dialogs and onDestroy
                    // can dismiss it.
                    game.alertDialog = builder.show();
                } else {
                    // A game that has not started leaves through gameFinish with no dialog, which
                    // may first show the quit ad.
                    game.gameFinish();
                }

                return;
            }
            case 5: {
                StatsRunnable statsRunnable = new StatsRunnable(0);
                statsRunnable.klondikeDoubleGame = game;
                game.handler.post(statsRunnable);
                return;
            }
            case 6: {
                if(game.alertDialog != null && game.alertDialog.isShowing()) {
                    game.alertDialog.dismiss();
                    game.alertDialog = null;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(game);
                builder.setTitle(R.string.klondike_double_alert_title_help);
                // The help layout is inflated with no parent because the dialog supplies its own
                // container.
                View helpView = View.inflate(game, R.layout.klondike_double_help, null);
                builder.setView(helpView);
                builder.setNegativeButton(R.string.close, null);
                game.alertDialog = builder.show();
                return;
            }
            case 7: {
                // A stored high score above 0 is passed along with the leaderboard id; with 0 or
                // less, the leaderboard is only shown.
                int highScore = game.db.highScore();
                if(highScore > 0) {
                    game.playGameManager.showLeaderboard(highScore, game.getString(R.string.leaderboard_klondike_double__high_scores));
                } else {
                    game.playGameManager.showLeaderboard(game.getString(R.string.leaderboard_klondike_double__high_scores));
                }
                return;
            }
            case 11: {
                // The direction depends on mVisible, not on the views' visibility; hide() handles
                // closing, and this branch handles opening.
                if(game.mVisible) {
                    game.hide();
                } else {
                    // mVisible turns true before the slides start, and each bar is set VISIBLE
                    // right after its animation begins, so the bar is drawn while it slides in.
                    game.mVisible = true;
                    Animation topOpen = AnimationUtils.loadAnimation(game, R.anim.top_open);
                    game.mTopControlsView.startAnimation(topOpen);
                    game.mTopControlsView.setVisibility(View.VISIBLE);
                    Animation bottomOpen = AnimationUtils.loadAnimation(game, R.anim.bottom_open);
                    game.mBottomControlsView.startAnimation(bottomOpen);
                    game.mBottomControlsView.setVisibility(View.VISIBLE);
                    game.binding.unfoldImageView.setImageResource(R.drawable.unfold_more_animation);
                    // unfold_more_animation must be an animation-list drawable for this cast to
                    // succeed.
                    AnimationDrawable animationDrawable = (AnimationDrawable) game.binding.unfoldImageView.getDrawable();
                    animationDrawable.start();
                }

                return;
            }
            // Searches in a fixed order, and the first match wins: column to column, column top to
            // homecell, open top to homecell, open top to column, cardwad top, number 12 to an
            // empty column, any card from cardListPosition onward to another column, homecell top
            // back to a column, and then the pile. A match sets isHint on the cards and
            // gameManager.isHint, and while that flag is set, further presses do nothing.
            case 12: {
                KlondikeGameManager gameManager = (KlondikeGameManager) game.screen.gameManager;
                // These flags are indexed by column and homecell position; init sizes them 9 and
                // 8, so cardlist and homecell must not hold more than that.
                boolean[] isHintEmpty = gameManager.isHintEmpty;
                boolean[] isHintHomecell = gameManager.isHintHomecell;
                if(!gameManager.isHint) {
                    // 열의 이동 가능한 첫 카드를 다른 열의 맨 위 카드로
                    for(int i = 0; i < gameManager.cardlist.size(); ++i) {
                        List<Card> source = gameManager.cardlist.get(i);
                        if(!source.isEmpty()) {
                            // In this first stage, only the card at the index from
                            // cardListPosition is tried as the moving card.
                            int cardListPosition = gameManager.cardListPosition(i);

                            for(int j = 0; j < gameManager.cardlist.size(); ++j) {
                                List<Card> target = gameManager.cardlist.get(j);
                                if(i != j && !target.isEmpty()) {
                                    Card targetTop = target.get(target.size() - 1);
                                    Card moving = source.get(cardListPosition);
                                    // A move needs the target's top card to be one higher and of
                                    // the other kind parity: an even kind goes only on kind 1 or
                                    // 3, and an odd kind only on kind 0 or 2. For example, number
                                    // 6 of kind 2 onto number 7 of kind 1 gives 7 - 6 = 1 and
                                    // passes.
                                    if(targetTop.number - moving.number == 1) {
                                        if(moving.kind % 2 == 0) {
                                            if(targetTop.kind != 3) {
                                                if(targetTop.kind != 1) {
                                                    // continue moves on to the next target column, not
                                                    // the next source column.
                                                    continue;
                                                }
                                            }

                                            moving.isHint = true;
                                            targetTop.isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }

                                        if(targetTop.kind != 0) {
                                            if(targetTop.kind != 2) {
                                                continue;
                                            }
                                        }

                                        moving.isHint = true;
                                        targetTop.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // 열의 맨 위 카드를 홈셀로
                    for(int j = 0; j < gameManager.homecell.size(); ++j) {
                        // For each homecell in turn, every column top is tried. It matches if it
                        // is one higher than the homecell's top and of the same kind, or if it is
                        // number 0 and the homecell is empty.
                        List<Card> homeCell = gameManager.homecell.get(j);
                        for(List<Card> cardArray : gameManager.cardlist) {
                            if(!cardArray.isEmpty()) {
                                Card top = cardArray.get(cardArray.size() - 1);
                                if(!homeCell.isEmpty()) {
                                    Card homeTop = homeCell.get(homeCell.size() - 1);
                                    if(top.number - homeTop.number == 1 && top.kind == homeTop.kind) {
                                        top.isHint = true;
                                        homeTop.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                } else if(top.number == 0) {
                                    // An empty homecell has no card to flag, so isHintHomecell
                                    // marks the slot itself; for example, a number 0 top with
                                    // empty homecell 2 sets isHintHomecell[2].
                                    top.isHint = true;
                                    isHintHomecell[j] = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }

                    // 펼친 카드를 홈셀로
                    if(!gameManager.open.isEmpty()) {
                        // The top card of open is checked against each homecell with the same
                        // rule; the list has at least one card here.
                        for(int j = 0; j < gameManager.homecell.size(); ++j) {
                            List<Card> homeCell = gameManager.homecell.get(j);
                            Card openTop = gameManager.open.get(gameManager.open.size() - 1);
                            if(!homeCell.isEmpty()) {
                                Card homeTop = homeCell.get(homeCell.size() - 1);
                                if(openTop.number - homeTop.number == 1 && openTop.kind == homeTop.kind) {
                                    openTop.isHint = true;
                                    homeTop.isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            } else if(openTop.number == 0) {
                                openTop.isHint = true;
                                isHintHomecell[j] = true;
                                gameManager.isHint = true;
                                return;
                            }
                        }
                    }

                    // 펼친 카드를 열로
                    if(!gameManager.open.isEmpty()) {
                        // The top card of open follows the column rule above, and an empty column
                        // takes it only when its number is 12.
                        for(int j = 0; j < gameManager.cardlist.size(); ++j) {
                            List<Card> target = gameManager.cardlist.get(j);
                            Card openTop = gameManager.open.get(gameManager.open.size() - 1);
                            if(!target.isEmpty()) {
                                Card targetTop = target.get(target.size() - 1);
                                if(targetTop.number - openTop.number == 1) {
                                    if(openTop.kind % 2 == 0) {
                                        if(targetTop.kind != 3) {
                                            if(targetTop.kind != 1) {
                                                continue;
                                            }
                                        }

                                        targetTop.isHint = true;
                                        openTop.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }

                                    if(targetTop.kind != 0) {
                                        if(targetTop.kind != 2) {
                                            continue;
                                        }
                                    }

                                    targetTop.isHint = true;
                                    openTop.isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            } else if(openTop.number == 12) {
                                // For example, an open top with number 12 and empty column 4 sets
                                // isHintEmpty[4] to mark the empty slot.
                                openTop.isHint = true;
                                isHintEmpty[j] = true;
                                gameManager.isHint = true;
                                return;
                            }
                        }
                    }

                    // Any card left in cardwad is hinted here, so every stage below runs only when
                    // cardwad is empty.
                    if(!gameManager.cardwad.isEmpty()) {
                        // Only the top card of cardwad is flagged; isHintWad is not set on this
                        // path.
                        gameManager.cardwad.get(gameManager.cardwad.size() - 1).isHint = true;
                        gameManager.isHint = true;
                        return;
                    }

                    // 킹을 빈 열로
                    for(int i = 0; i < gameManager.cardlist.size(); ++i) {
                        List<Card> source = gameManager.cardlist.get(i);
                        if(!source.isEmpty()) {
                            // A column's card at cardListPosition with number 12 is offered to the
                            // first empty column other than its own.
                            int cardListPosition = gameManager.cardListPosition(i);

                            for(int j = 0; j < gameManager.cardlist.size(); ++j) {
                                Card moving = source.get(cardListPosition);
                                if(i != j && gameManager.cardlist.get(j).isEmpty() && moving.number == 12) {
                                    moving.isHint = true;
                                    isHintEmpty[j] = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }

                    // 열 안의 펼쳐진 카드 중 하나를 다른 열로
                    for(int i = 0; i < gameManager.cardlist.size(); ++i) {
                        List<Card> source = gameManager.cardlist.get(i);
                        if(!source.isEmpty()) {
                            // Unlike the first stage, every index from cardListPosition up to the
                            // last card of the column is tried, not just the first.
                            for(int position = gameManager.cardListPosition(i); position < source.size(); ++position) {
                                for(int j = 0; j < gameManager.cardlist.size(); ++j) {
                                    List<Card> target = gameManager.cardlist.get(j);
                                    if(i != j && !target.isEmpty()) {
                                        Card targetTop = target.get(target.size() - 1);
                                        Card moving = source.get(position);
                                        if(targetTop.number - moving.number == 1) {
                                            if(moving.kind % 2 == 0) {
                                                if(targetTop.kind != 3) {
                                                    if(targetTop.kind != 1) {
                                                        continue;
                                                    }
                                                }

                                                moving.isHint = true;
                                                targetTop.isHint = true;
                                                gameManager.isHint = true;
                                                return;
                                            }

                                            if(targetTop.kind != 0) {
                                                if(targetTop.kind != 2) {
                                                    continue;
                                                }
                                            }

                                            moving.isHint = true;
                                            targetTop.isHint = true;
                                            gameManager.isHint = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 홈셀의 맨 위 카드를 열로
                    for(List<Card> homeCell : gameManager.homecell) {
                        // This is the reverse move: a homecell's top card back onto a column top
                        // that is one higher and of the other parity. For example, homecell top
                        // number 4 of kind 1 onto column top number 5 of kind 2 passes.
                        if(homeCell.isEmpty()) {
                            continue;
                        }
                        Card card = homeCell.get(homeCell.size() - 1);
                        for(List<Card> cardArray : gameManager.cardlist) {
                            if(cardArray.isEmpty()) {
                                continue;
                            }
                            Card top = cardArray.get(cardArray.size() - 1);
                            if(top.number - card.number == 1) {
                                if(card.kind % 2 == 0) {
                                    if(top.kind == 3 || top.kind == 1) {
                                        top.isHint = true;
                                        card.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                } else if(top.kind == 0 || top.kind == 2) {
                                    top.isHint = true;
                                    card.isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }

                    // With cardwad empty and cards in open to turn back, isHintWad marks the pile
                    // itself as the hint.
                    if(gameManager.cardwad.isEmpty() && !gameManager.open.isEmpty()) {
                        gameManager.isHintWad = true;
                        gameManager.isHint = true;
                        return;
                    }

                    for(List<Card> homeCell : gameManager.homecell) {
                        if(homeCell.isEmpty()) {
                            continue;
                        }
                        Card card = homeCell.get(homeCell.size() - 1);
                        for(List<Card> cardArray : gameManager.cardlist) {
                            if(cardArray.isEmpty()) {
                                continue;
                            }
                            Card top = cardArray.get(cardArray.size() - 1);
                            if(top.number - card.number == 1) {
                                if(card.kind % 2 == 0) {
                                    if(top.kind == 3 || top.kind == 1) {
                                        top.isHint = true;
                                        card.isHint = true;
                                        gameManager.isHint = true;
                                        return;
                                    }
                                } else if(top.kind == 0 || top.kind == 2) {
                                    top.isHint = true;
                                    card.isHint = true;
                                    gameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }

                    // No stage matched, so the no-moves notice is posted, and gameManager.isHint
                    // stays false, so the next press searches again.
                    KlondikeDoubleGame klondikeGame = (KlondikeDoubleGame) gameManager.klondikeGame;
                    klondikeGame.handler.post(klondikeGame.hintNoMovesRunnable);
                }
                return;
            }
            // Id 13, and any id not listed above, builds a new card image chooser each time, with
            // the radio button set from the stored preference.
            default: {
                if(game.alertDialog != null && game.alertDialog.isShowing()) {
                    game.alertDialog.dismiss();
                    game.alertDialog = null;
                }

                View cardImagesView = View.inflate(game, R.layout.card_images, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(game);
                builder.setTitle(R.string.card_images);
                builder.setView(cardImagesView);
                builder.setCancelable(false);
                builder.setNegativeButton(R.string.close, null);
                game.alertDialog = builder.show();

                // The index read here goes to both listeners, which compare against it so that
                // picking the current option does no reload.
                int cardImageIndex = game.prefs.getInt("klondike_doubel_card_images", 0);
                ImageView card0 = (ImageView) cardImagesView.findViewById(R.id.card_0);
                ImageView card1 = (ImageView) cardImagesView.findViewById(R.id.card_1);
                RadioButton radioButton0 = (RadioButton) cardImagesView.findViewById(R.id.rb_0);
                RadioButton radioButton1 = (RadioButton) cardImagesView.findViewById(R.id.rb_1);
                if(cardImageIndex == 0) {
                    radioButton0.setChecked(true);
                } else {
                    radioButton1.setChecked(true);
                }

                // Listener id 0 handles card_0 and id 1 handles card_1; each radio button shares
                // its listener with the matching preview image, so tapping either one works.
                KlondikeDoubleGameCardImagesListener firstListener = new KlondikeDoubleGameCardImagesListener(game, cardImageIndex, 0);
                KlondikeDoubleGameCardImagesListener secondListener = new KlondikeDoubleGameCardImagesListener(game, cardImageIndex, 1);
                radioButton0.setOnClickListener(firstListener);
                radioButton1.setOnClickListener(secondListener);
                card0.setOnClickListener(firstListener);
                card1.setOnClickListener(secondListener);
                return;
            }
        }
    }
}
