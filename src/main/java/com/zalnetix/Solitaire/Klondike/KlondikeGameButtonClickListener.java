package com.zalnetix.Solitaire.Klondike;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.PlayGameManager;
import com.zalnetix.Solitaire.R;

import java.util.Iterator;
import java.util.List;

/**
 * Handles the game's buttons. The type code comes from KlondikeGame.onCreate: 8 to 10 repeat 0 to
 * 2 for the drag bar, and any unlisted code opens the card image chooser.
 */
public final class KlondikeGameButtonClickListener implements View.OnClickListener {
    private final int type;
    private final KlondikeGame game;

    public KlondikeGameButtonClickListener(KlondikeGame klondikeGame, int type) {
        this.type = type;
        this.game = klondikeGame;
    }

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
                this.game.screen.undo();
                return;
            // The options action runs on the main handler through StatsRunnable code 5.
            case 3: {
                StatsRunnable runnable = new StatsRunnable(5);
                runnable.klondikeGame = this.game;
                this.game.handler.post(runnable);
                return;
            }
            case 4: {
                KlondikeGame klondikeGame = this.game;
                // An unfinished game asks first. Positive saves it (dialog type 2), neutral leaves
                // without saving (type 0), and negative cancels. With no game in progress, the
                // activity finishes directly.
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
                StatsRunnable runnable = new StatsRunnable(0);
                runnable.klondikeGame = this.game;
                this.game.handler.post(runnable);
                return;
            }
            case 6: {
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
                // A high score above 0 is passed along with the leaderboard request; otherwise the
                // leaderboard is only shown.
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
            // Hint search. The checks run in a fixed order, and the first match is marked before
            // returning: column to column, column to homecell, open to homecell, open to column,
            // the cardwad, a number 12 card to an empty column, deeper column cards, homecell back
            // to column, and finally an empty cardwad.
            case 12: {
                KlondikeGameManager klondikeGameManager = (KlondikeGameManager) this.game.screen.gameManager;
                boolean[] isHintEmpty = klondikeGameManager.isHintEmpty;
                boolean[] isHintHomecell = klondikeGameManager.isHintHomecell;
                // A hint already on screen blocks another search until it is cleared, as redo()
                // does through hintRemove().
                if (klondikeGameManager.isHint) {
                    return;
                }
                // Column to column: the card at cardListPosition(i) of each non-empty column is
                // tested against the top card of every other non-empty column.
                for (int i = 0; i < klondikeGameManager.cardlist.size(); i++) {
                    if (!((List) klondikeGameManager.cardlist.get(i)).isEmpty()) {
                        int cardListPosition = klondikeGameManager.cardListPosition(i);
                        for (int i2 = 0; i2 < klondikeGameManager.cardlist.size(); i2++) {
                            if (i != i2 && !((List) klondikeGameManager.cardlist.get(i2)).isEmpty()) {
                                // The target card must be exactly one number higher, e.g. a 5 onto
                                // a 6.
                                if (((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).number - ((Card) ((List) klondikeGameManager.cardlist.get(i)).get(cardListPosition)).number == 1) {
                                    // Kinds must differ in parity. An even kind needs a target of
                                    // kind 1 or 3, and an odd kind needs a target of kind 0 or 2.
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i)).get(cardListPosition)).kind % 2 == 0) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).kind != 3) {
                                            if (((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).kind != 1) {
                                                continue;
                                            }
                                        }
                                        ((Card) ((List) klondikeGameManager.cardlist.get(i)).get(cardListPosition)).isHint = true;
                                        ((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).isHint = true;
                                        // Setting isHint here makes the next press return early.
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).kind != 0) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).kind != 2) {
                                            continue;
                                        }
                                    }
                                    ((Card) ((List) klondikeGameManager.cardlist.get(i)).get(cardListPosition)).isHint = true;
                                    ((Card) ((List) klondikeGameManager.cardlist.get(i2)).get(((List) klondikeGameManager.cardlist.get(i2)).size() - 1)).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                // Column to homecell: the card must match the homecell card's kind and be exactly
                // one number higher. An empty homecell accepts only number 0, and the slot is
                // flagged in isHintHomecell.
                for (int i3 = 0; i3 < klondikeGameManager.homecell.size(); i3++) {
                    Iterator it = klondikeGameManager.cardlist.iterator();
                    while (it.hasNext()) {
                        List list = (List) it.next();
                        if (!list.isEmpty()) {
                            if (!((List) klondikeGameManager.homecell.get(i3)).isEmpty()) {
                                if (((Card) list.get(list.size() - 1)).number - ((Card) ((List) klondikeGameManager.homecell.get(i3)).get(((List) klondikeGameManager.homecell.get(i3)).size() - 1)).number == 1 && ((Card) list.get(list.size() - 1)).kind == ((Card) ((List) klondikeGameManager.homecell.get(i3)).get(((List) klondikeGameManager.homecell.get(i3)).size() - 1)).kind) {
                                    ((Card) list.get(list.size() - 1)).isHint = true;
                                    ((Card) ((List) klondikeGameManager.homecell.get(i3)).get(((List) klondikeGameManager.homecell.get(i3)).size() - 1)).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            } else if (((Card) list.get(list.size() - 1)).number == 0) {
                                ((Card) list.get(list.size() - 1)).isHint = true;
                                isHintHomecell[i3] = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }
                // The open card goes through the same homecell test.
                if (!klondikeGameManager.open.isEmpty()) {
                    for (int i4 = 0; i4 < klondikeGameManager.homecell.size(); i4++) {
                        if (!((List) klondikeGameManager.homecell.get(i4)).isEmpty()) {
                            if (((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).number - ((Card) ((List) klondikeGameManager.homecell.get(i4)).get(((List) klondikeGameManager.homecell.get(i4)).size() - 1)).number == 1 && ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).kind == ((Card) ((List) klondikeGameManager.homecell.get(i4)).get(((List) klondikeGameManager.homecell.get(i4)).size() - 1)).kind) {
                                ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).isHint = true;
                                ((Card) ((List) klondikeGameManager.homecell.get(i4)).get(((List) klondikeGameManager.homecell.get(i4)).size() - 1)).isHint = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        } else if (((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).number == 0) {
                            ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).isHint = true;
                            isHintHomecell[i4] = true;
                            klondikeGameManager.isHint = true;
                            return;
                        }
                    }
                }
                // Open card onto a column, using the same number and parity rules. An empty column
                // accepts only number 12, and the slot is flagged in isHintEmpty.
                if (!klondikeGameManager.open.isEmpty()) {
                    for (int i5 = 0; i5 < klondikeGameManager.cardlist.size(); i5++) {
                        if (!((List) klondikeGameManager.cardlist.get(i5)).isEmpty()) {
                            if (((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).number - ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).number == 1) {
                                if (((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).kind % 2 == 0) {
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).kind != 3) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).kind != 1) {
                                            continue;
                                        }
                                    }
                                    ((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).isHint = true;
                                    ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                                if (((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).kind != 0) {
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).kind != 2) {
                                        continue;
                                    }
                                }
                                ((Card) ((List) klondikeGameManager.cardlist.get(i5)).get(((List) klondikeGameManager.cardlist.get(i5)).size() - 1)).isHint = true;
                                ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).isHint = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        } else if (((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).number == 12) {
                            ((Card) klondikeGameManager.open.get(klondikeGameManager.open.size() - 1)).isHint = true;
                            isHintEmpty[i5] = true;
                            klondikeGameManager.isHint = true;
                            return;
                        }
                    }
                }
                // Any card left in cardwad is hinted before the deeper searches below run.
                if (!klondikeGameManager.cardwad.isEmpty()) {
                    ((Card) klondikeGameManager.cardwad.get(klondikeGameManager.cardwad.size() - 1)).isHint = true;
                    klondikeGameManager.isHint = true;
                    return;
                }
                // A number 12 card at cardListPosition in one column may move to a different,
                // empty column.
                for (int i6 = 0; i6 < klondikeGameManager.cardlist.size(); i6++) {
                    if (!((List) klondikeGameManager.cardlist.get(i6)).isEmpty()) {
                        int cardListPosition2 = klondikeGameManager.cardListPosition(i6);
                        for (int i7 = 0; i7 < klondikeGameManager.cardlist.size(); i7++) {
                            if (i6 != i7 && ((List) klondikeGameManager.cardlist.get(i7)).isEmpty() && ((Card) ((List) klondikeGameManager.cardlist.get(i6)).get(cardListPosition2)).number == 12) {
                                ((Card) ((List) klondikeGameManager.cardlist.get(i6)).get(cardListPosition2)).isHint = true;
                                isHintEmpty[i7] = true;
                                klondikeGameManager.isHint = true;
                                return;
                            }
                        }
                    }
                }
                // Widens the column-to-column test to every card from cardListPosition to the end
                // of the column, not just the first one.
                for (int i8 = 0; i8 < klondikeGameManager.cardlist.size(); i8++) {
                    if (!((List) klondikeGameManager.cardlist.get(i8)).isEmpty()) {
                        int cardListPosition3 = klondikeGameManager.cardListPosition(i8);
                        while (cardListPosition3 < ((List) klondikeGameManager.cardlist.get(i8)).size()) {
                            for (int i9 = 0; i9 < klondikeGameManager.cardlist.size(); i9++) {
                                if (i8 != i9 && !((List) klondikeGameManager.cardlist.get(i9)).isEmpty()) {
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).number - ((Card) ((List) klondikeGameManager.cardlist.get(i8)).get(cardListPosition3)).number == 1) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i8)).get(cardListPosition3)).kind % 2 == 0) {
                                            if (((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).kind != 3) {
                                                if (((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).kind != 1) {
                                                    continue;
                                                }
                                            }
                                            ((Card) ((List) klondikeGameManager.cardlist.get(i8)).get(cardListPosition3)).isHint = true;
                                            ((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).isHint = true;
                                            klondikeGameManager.isHint = true;
                                            return;
                                        }
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).kind != 0) {
                                            if (((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).kind != 2) {
                                                continue;
                                            }
                                        }
                                        ((Card) ((List) klondikeGameManager.cardlist.get(i8)).get(cardListPosition3)).isHint = true;
                                        ((Card) ((List) klondikeGameManager.cardlist.get(i9)).get(((List) klondikeGameManager.cardlist.get(i9)).size() - 1)).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                }
                            }
                            cardListPosition3++;
                        }
                    }
                }
                // Homecell card back onto a column: the column card must be one number higher, and
                // its kind's parity must differ from the homecell card's.
                for (int i10 = 0; i10 < klondikeGameManager.homecell.size(); i10++) {
                    if (!((List) klondikeGameManager.homecell.get(i10)).isEmpty()) {
                        for (int i11 = 0; i11 < klondikeGameManager.cardlist.size(); i11++) {
                            if (!((List) klondikeGameManager.cardlist.get(i11)).isEmpty()) {
                                if (((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).number - ((Card) ((List) klondikeGameManager.homecell.get(i10)).get(((List) klondikeGameManager.homecell.get(i10)).size() - 1)).number == 1) {
                                    if (((Card) ((List) klondikeGameManager.homecell.get(i10)).get(((List) klondikeGameManager.homecell.get(i10)).size() - 1)).kind % 2 == 0) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).kind != 3) {
                                            if (((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).kind != 1) {
                                                continue;
                                            }
                                        }
                                        ((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).isHint = true;
                                        ((Card) ((List) klondikeGameManager.homecell.get(i10)).get(((List) klondikeGameManager.homecell.get(i10)).size() - 1)).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).kind != 0) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).kind != 2) {
                                            continue;
                                        }
                                    }
                                    ((Card) ((List) klondikeGameManager.cardlist.get(i11)).get(((List) klondikeGameManager.cardlist.get(i11)).size() - 1)).isHint = true;
                                    ((Card) ((List) klondikeGameManager.homecell.get(i10)).get(((List) klondikeGameManager.homecell.get(i10)).size() - 1)).isHint = true;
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
                for (int i12 = 0; i12 < klondikeGameManager.homecell.size(); i12++) {
                    if (!((List) klondikeGameManager.homecell.get(i12)).isEmpty()) {
                        for (int i13 = 0; i13 < klondikeGameManager.cardlist.size(); i13++) {
                            if (!((List) klondikeGameManager.cardlist.get(i13)).isEmpty()) {
                                if (((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).number - ((Card) ((List) klondikeGameManager.homecell.get(i12)).get(((List) klondikeGameManager.homecell.get(i12)).size() - 1)).number == 1) {
                                    if (((Card) ((List) klondikeGameManager.homecell.get(i12)).get(((List) klondikeGameManager.homecell.get(i12)).size() - 1)).kind % 2 == 0) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).kind != 3) {
                                            if (((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).kind != 1) {
                                                continue;
                                            }
                                        }
                                        ((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).isHint = true;
                                        ((Card) ((List) klondikeGameManager.homecell.get(i12)).get(((List) klondikeGameManager.homecell.get(i12)).size() - 1)).isHint = true;
                                        klondikeGameManager.isHint = true;
                                        return;
                                    }
                                    if (((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).kind != 0) {
                                        if (((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).kind != 2) {
                                            continue;
                                        }
                                    }
                                    ((Card) ((List) klondikeGameManager.cardlist.get(i13)).get(((List) klondikeGameManager.cardlist.get(i13)).size() - 1)).isHint = true;
                                    ((Card) ((List) klondikeGameManager.homecell.get(i12)).get(((List) klondikeGameManager.homecell.get(i12)).size() - 1)).isHint = true;
                                    klondikeGameManager.isHint = true;
                                    return;
                                }
                            }
                        }
                    }
                }
                KlondikeGame klondikeGame = (KlondikeGame) klondikeGameManager.klondikeGame;
                klondikeGame.handler.post(klondikeGame.hintNoMovesRunnable);
                return;
            }
            default: {
                KlondikeGame klondikeGame = this.game;
                if (klondikeGame.alertDialog != null && klondikeGame.alertDialog.isShowing()) {
                    klondikeGame.alertDialog.dismiss();
                    klondikeGame.alertDialog = null;
                }
                // Card image chooser. Each radio button shares one listener with its picture, so
                // tapping either one picks the same set.
                View view2 = View.inflate(klondikeGame, R.layout.card_images, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(klondikeGame)
                        .setTitle(R.string.card_images).setView(view2).setCancelable(false);
                builder.setNegativeButton(R.string.close, null);
                klondikeGame.alertDialog = builder.show();
                // The stored set is read when the dialog opens and given to both listeners, which
                // compare the click against it.
                int cardImages = klondikeGame.prefs.getInt("klondike_card_images", 0);
                ImageView imageView = (ImageView) view2.findViewById(R.id.card_0);
                ImageView imageView2 = (ImageView) view2.findViewById(R.id.card_1);
                RadioButton radioButton = (RadioButton) view2.findViewById(R.id.rb_0);
                RadioButton radioButton2 = (RadioButton) view2.findViewById(R.id.rb_1);
                if (cardImages == 0) {
                    radioButton.setChecked(true);
                } else {
                    radioButton2.setChecked(true);
                }

                View.OnClickListener onClickListener0 = new KlondikeGameCardImageClickListener(this.game, cardImages, 0);
                View.OnClickListener onClickListener1 = new KlondikeGameCardImageClickListener(this.game, cardImages, 1);
                radioButton.setOnClickListener(onClickListener0);
                radioButton2.setOnClickListener(onClickListener1);
                imageView.setOnClickListener(onClickListener0);
                imageView2.setOnClickListener(onClickListener1);
                return;
            }
        }
    }
}
