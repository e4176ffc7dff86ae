/*
 * Maps each control button of KlondikeGame to its action by the type code given in onCreate, where
 * the drag-view codes repeat the main new game, redo and undo actions. Most actions call
 * KlondikeGame or screen methods, post StatsRunnable work to the game's handler, or open a dialog
 * through the shared alertDialog field after dismissing any dialog still showing. Type 12 searches
 * the game manager's piles (cardlist columns, homecell, open and cardwad) in a fixed order of
 * steps. It marks the first move found by setting isHint on the cards involved, on a pile flag and
 * on the manager, and it posts hintNoMovesRunnable when no step finds a move.
 */
package com.zalnetix.Solitaire.Klondike;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.PlayGameManager;
import com.zalnetix.Solitaire.R;

import java.util.List;

public final class KlondikeGameButtonClickListener implements View.OnClickListener {
    private final int type;
    private final KlondikeGame game;

    public KlondikeGameButtonClickListener(KlondikeGame klondikeGame, int type) {
        this.type = type;
        this.game = klondikeGame;
    }

    /**
     * Each case returns right after its action, so exactly one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.game.newGame();
                return;
            case 1:
                this.game.redo();
                return;
            case 2:
                // Undo goes straight to the screen, while redo goes through KlondikeGame.redo,
                // which first returns held cards in move to moveBefore.
                this.game.screen.undo();
                return;
            case 3: {
                // The options work runs as StatsRunnable type 5, posted to the main handler rather
                // than run inline.
                StatsRunnable runnable = new StatsRunnable(5);
                runnable.klondikeGame = this.game;
                this.game.handler.post(runnable);
                return;
            }
            case 4: {
                KlondikeGame klondikeGame = this.game;
                // Leaving a started game asks whether to save: save is dialog type 2, leaving
                // without saving is type 0, and cancel only closes the dialog. A game that has not
                // started leaves through gameFinish with no dialog.
                if (((KlondikeGameManager) klondikeGame.screen.gameManager).isStart) {
                    if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                        klondikeGame.alertDialog.dismiss();
                        klondikeGame.alertDialog = null;
                    }
                    klondikeGame.alertDialog = new AlertDialog.Builder(klondikeGame).setTitle(R.string.go_main).setMessage(R.string.klondike_alert_title_game_exit_message).setCancelable(false).setPositiveButton(R.string.klondike_alert_button_save, new KlondikeGameDialogListener(this.game, 2)).setNeutralButton(R.string.klondike_alert_button_no_save, new KlondikeGameDialogListener(this.game, 0)).setNegativeButton(R.string.klondike_alert_button_cancel, null).show();
                } else {
                    klondikeGame.gameFinish();
                }
                return;
            }
            case 5: {
                // Stats open as StatsRunnable type 0 posted to the main handler.
                StatsRunnable runnable = new StatsRunnable(0);
                runnable.klondikeGame = this.game;
                this.game.handler.post(runnable);
                return;
            }
            case 6: {
                // Help shows the inflated klondike_help layout with only a close button, replacing
                // any dialog already showing.
                KlondikeGame klondikeGame = this.game;
                if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                    klondikeGame.alertDialog = null;
                }
                klondikeGame.alertDialog = new AlertDialog.Builder(this.game).setTitle(R.string.klondike_alert_title_help).setView(View.inflate(klondikeGame, R.layout.klondike_help, null)).setNegativeButton(R.string.close, null).show();
                return;
            }
            case 7: {
                KlondikeGame klondikeGame = this.game;
                int highScore = klondikeGame.db.highScore();
                PlayGameManager playGameManager = klondikeGame.playGameManager;
                // A stored high score above 0 is passed along with the leaderboard id; a score of
                // 0 or less opens the leaderboard without one.
                if (highScore > 0) {
                    playGameManager.showLeaderboard(highScore, klondikeGame.getString(R.string.leaderboard_klondike__high_scores));
                    return;
                } else {
                    playGameManager.showLeaderboard(klondikeGame.getString(R.string.leaderboard_klondike__high_scores));
                    return;
                }
            }
            case 8:
                this.game.newGame();
                return;
            case 9:
                this.game.redo();
                return;
            case 10:
                this.game.screen.undo();
                return;
            case 11:
                this.game.toggle();
                return;
            case 12: {
                KlondikeGameManager klondikeGameManager = (KlondikeGameManager) this.game.screen.gameManager;
                boolean[] isHintEmpty = klondikeGameManager.isHintEmpty;
                boolean[] isHintHomecell = klondikeGameManager.isHintHomecell;
                // Only one hint is marked at a time: while isHint is set, further taps do nothing,
                // and redo clears the marks through hintRemove.
                if (klondikeGameManager.isHint) {
                    return;
                }
                // Column to column: the card at cardListPosition(i) of each non-empty column is
                // tested against the top card of every other non-empty column.
                for (int i = 0; i < klondikeGameManager.cardlist.size(); i++) {
                    if (!klondikeGameManager.cardlist.get(i).isEmpty()) {
                        int cardListPosition = klondikeGameManager.cardListPosition(i);
                        for (int j = 0; j < klondikeGameManager.cardlist.size(); j++) {
                            if (i != j && !klondikeGameManager.cardlist.get(j).isEmpty()) {
                                // A match needs the target top card's number to be exactly one
                                // more than the moving card's, and their kinds to differ in
                                // parity: an even kind needs a target of kind 1 or 3, and an odd
                                // kind needs 0 or 2. For example, number 5 of kind 0 matches a top
                                // card of number 6 and kind 3, but not one of number 6 and kind 2.
                                if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).number - klondikeGameManager.cardlist.get(i).get(cardListPosition).number == 1) {
                                    if (klondikeGameManager.cardlist.get(i).get(cardListPosition).kind % 2 == 0) {
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 3) {
                                            if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 1) {
                                                // continue moves on to the next column j, so a
                                                // parity mismatch skips only that target and the
                                                // search goes on.
                                                continue;
                                            }
                                        }
                                        // Both the card that would move and the target card are
                                        // flagged, so both can be drawn as the hint.
                                        klondikeGameManager.cardlist.get(i).get(cardListPosition).isHint = true;
                                        klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                    if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 0) {
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 2) {
                                            continue;
                                        }
                                    }
                                    klondikeGameManager.cardlist.get(i).get(cardListPosition).isHint = true;
                                    klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // Second step: each column's top card against a homecell whose top card has the
                // same kind and a number one lower. Homecells are tried in index order, each
                // against every column.
                for (int i = 0; i < klondikeGameManager.homecell.size(); i++) {
                    for (List<Card> list : klondikeGameManager.cardlist) {
                        if (!list.isEmpty()) {
                            if (!klondikeGameManager.homecell.get(i).isEmpty()) {
                                if (list.get(list.size() - 1).number - klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).number == 1 && list.get(list.size() - 1).kind == klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).kind) {
                                    list.get(list.size() - 1).isHint = true;
                                    klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            } else if (list.get(list.size() - 1).number == 0) {
                                list.get(list.size() - 1).isHint = true;
                                isHintHomecell[i] = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }
                // Third step: the top card of open against the homecells, by the same rules as the
                // second step.
                if (!klondikeGameManager.open.isEmpty()) {
                    for (int i = 0; i < klondikeGameManager.homecell.size(); i++) {
                        if (!klondikeGameManager.homecell.get(i).isEmpty()) {
                            if (klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).number - klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).number == 1 && klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).kind == klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).kind) {
                                klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).isHint = true;
                                klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).isHint = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        } else if (klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).number == 0) {
                            klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).isHint = true;
                            isHintHomecell[i] = true;
                            klondikeGameManager.isHint = true;
                            return;
                        }
                    }
                }
                // Fourth step: the top card of open onto a column's top card, by the same number
                // and parity rules as the first step.
                if (!klondikeGameManager.open.isEmpty()) {
                    for (int i = 0; i < klondikeGameManager.cardlist.size(); i++) {
                        if (!klondikeGameManager.cardlist.get(i).isEmpty()) {
                            if (klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).number - klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).number == 1) {
                                if (klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).kind % 2 == 0) {
                                    if (klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).kind != 3) {
                                        if (klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).kind != 1) {
                                            continue;
                                        }
                                    }
                                    klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).isHint = true;
                                    klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                                if (klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).kind != 0) {
                                    if (klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).kind != 2) {
                                        continue;
                                    }
                                }
                                klondikeGameManager.cardlist.get(i).get(klondikeGameManager.cardlist.get(i).size() - 1).isHint = true;
                                klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).isHint = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        } else if (klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).number == 12) {
                            klondikeGameManager.open.get(klondikeGameManager.open.size() - 1).isHint = true;
                            isHintEmpty[i] = true;
                            klondikeGameManager.isHint = true;
                            return;
                        }
                    }
                }
                // Fifth step: any card left in cardwad makes its top card the hint, ahead of the
                // remaining column searches.
                if (!klondikeGameManager.cardwad.isEmpty()) {
                    klondikeGameManager.cardwad.get(klondikeGameManager.cardwad.size() - 1).isHint = true;
                    klondikeGameManager.isHint = true;
                    return;
                }
                // Sixth step: a number 12 card at cardListPosition(i) toward any other empty
                // column; the first such empty column is flagged in isHintEmpty.
                for (int i = 0; i < klondikeGameManager.cardlist.size(); i++) {
                    if (!klondikeGameManager.cardlist.get(i).isEmpty()) {
                        int cardListPosition = klondikeGameManager.cardListPosition(i);
                        for (int j = 0; j < klondikeGameManager.cardlist.size(); j++) {
                            if (i != j && klondikeGameManager.cardlist.get(j).isEmpty() && klondikeGameManager.cardlist.get(i).get(cardListPosition).number == 12) {
                                klondikeGameManager.cardlist.get(i).get(cardListPosition).isHint = true;
                                isHintEmpty[j] = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }
                // Seventh step: every card from cardListPosition(i) up to the column's top is
                // tried against the top cards of other columns, with the same rules as the first
                // step. The starting card was already tried there, so new matches here come from
                // later positions.
                for (int i = 0; i < klondikeGameManager.cardlist.size(); i++) {
                    if (!klondikeGameManager.cardlist.get(i).isEmpty()) {
                        int cardListPosition = klondikeGameManager.cardListPosition(i);
                        while (cardListPosition < klondikeGameManager.cardlist.get(i).size()) {
                            for (int j = 0; j < klondikeGameManager.cardlist.size(); j++) {
                                if (i != j && !klondikeGameManager.cardlist.get(j).isEmpty()) {
                                    if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).number - klondikeGameManager.cardlist.get(i).get(cardListPosition).number == 1) {
                                        if (klondikeGameManager.cardlist.get(i).get(cardListPosition).kind % 2 == 0) {
                                            if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 3) {
                                                if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 1) {
                                                    continue;
                                                }
                                            }
                                            klondikeGameManager.cardlist.get(i).get(cardListPosition).isHint = true;
                                            klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                            klondikeGameManager.isHint = true;
                                            return;
                                        }
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 0) {
                                            if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 2) {
                                                continue;
                                            }
                                        }
                                        klondikeGameManager.cardlist.get(i).get(cardListPosition).isHint = true;
                                        klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                            cardListPosition++;
                        }
                    }
                }
                // Eighth step: a homecell top card that could go back onto a column, when the
                // column's top card is one number higher and its kind differs in parity.
                for (int i = 0; i < klondikeGameManager.homecell.size(); i++) {
                    if (!klondikeGameManager.homecell.get(i).isEmpty()) {
                        for (int j = 0; j < klondikeGameManager.cardlist.size(); j++) {
                            if (!klondikeGameManager.cardlist.get(j).isEmpty()) {
                                if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).number - klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).number == 1) {
                                    if (klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).kind % 2 == 0) {
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 3) {
                                            if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 1) {
                                                continue;
                                            }
                                        }
                                        klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                        klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                    if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 0) {
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 2) {
                                            continue;
                                        }
                                    }
                                    klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                    klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // With nothing left in cardwad but cards in open to turn back, isHintWad is flagged
                // as the hint.
                if (klondikeGameManager.cardwad.isEmpty() && !klondikeGameManager.open.isEmpty()) {
                    klondikeGameManager.isHintWad = true;
                    klondikeGameManager.isHint = true;
                    return;
                }
                for (int i = 0; i < klondikeGameManager.homecell.size(); i++) {
                    if (!klondikeGameManager.homecell.get(i).isEmpty()) {
                        for (int j = 0; j < klondikeGameManager.cardlist.size(); j++) {
                            if (!klondikeGameManager.cardlist.get(j).isEmpty()) {
                                if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).number - klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).number == 1) {
                                    if (klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).kind % 2 == 0) {
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 3) {
                                            if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 1) {
                                                continue;
                                            }
                                        }
                                        klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                        klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                    if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 0) {
                                        if (klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).kind != 2) {
                                            continue;
                                        }
                                    }
                                    klondikeGameManager.cardlist.get(j).get(klondikeGameManager.cardlist.get(j).size() - 1).isHint = true;
                                    klondikeGameManager.homecell.get(i).get(klondikeGameManager.homecell.get(i).size() - 1).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // No step found a move, so nothing is marked and the no-moves runnable is posted
                // instead.
                KlondikeGame klondikeGame = (KlondikeGame) klondikeGameManager.klondikeGame;
                klondikeGame.handler.post(klondikeGame.hintNoMovesRunnable);
                return;
            }
            // Code 13 and any other unmatched code open the card image chooser.
            default: {
                KlondikeGame klondikeGame = this.game;
                if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                    klondikeGame.alertDialog = null;
                }
                View dialogView = View.inflate(klondikeGame, R.layout.card_images, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(klondikeGame)
                        .setTitle(R.string.card_images).setView(dialogView).setCancelable(false);
                builder.setNegativeButton(R.string.close, null);
                klondikeGame.alertDialog = builder.show();
                int cardImages = klondikeGame.prefs.getInt("klondike_card_images", 0);
                ImageView card0Image = dialogView.findViewById(R.id.card_0);
                ImageView card1Image = dialogView.findViewById(R.id.card_1);
                RadioButton card0Button = dialogView.findViewById(R.id.rb_0);
                RadioButton card1Button = dialogView.findViewById(R.id.rb_1);
                // The radio button for the stored card set starts checked.
                if (cardImages == 0) {
                    card0Button.setChecked(true);
                } else {
                    card1Button.setChecked(true);
                }

                // Both listeners carry the stored set, so picking the set already in use only
                // closes the dialog. Each radio button and its preview image share one listener,
                // so tapping either one acts the same.
                View.OnClickListener onClickListener0 = new KlondikeGameCardImageClickListener(this.game, cardImages, 0);
                View.OnClickListener onClickListener1 = new KlondikeGameCardImageClickListener(this.game, cardImages, 1);
                card0Button.setOnClickListener(onClickListener0);
                card1Button.setOnClickListener(onClickListener1);
                card0Image.setOnClickListener(onClickListener0);
                card1Image.setOnClickListener(onClickListener1);
                return;
            }
        }
    }
}
