/*
 * Runs one Klondike table in the game loop for one of two variants chosen by classId: 0 uses the
 * Klondike assets, commands and Move, and any other value uses the KlondikeDouble ones. Each
 * update turns touch events into down, up and drag handling. That handling lifts cards into the
 * manager's move list, drops them on piles or homecells, and advances the play clock and the
 * animations. present then draws from the same lists. Lifted cards are returned by appending them
 * to moveBefore, while wad flips and homecell moves run as commands that undo steps back through.
 */
package com.zalnetix.Solitaire.Klondike;

import android.graphics.Canvas;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.galvira.myframework.Game;
import com.galvira.myframework.Input;
import com.galvira.myframework.Screen;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;
import com.zalnetix.Solitaire.Animation;
import com.zalnetix.Solitaire.Card;
import com.zalnetix.Solitaire.CommandStack;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleAssets;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;
import com.zalnetix.Solitaire.ReversibleCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Every overridden entry point (update, present, pause, resume, configurationChanged, undo) and
 * both end checks branch on classId. gameManager and klondikeGame start out null and are
 * dereferenced on the first update or present, so code outside this class must assign both before
 * the screen runs.
 */
public final class KlondikeScreen extends Screen {
    /**
     * 0 selects the Klondike branch in every switch. Every other value falls to the default
     * branch, which uses KlondikeDoubleAssets, the KlondikeDouble command classes and Move, and
     * casts klondikeGame to KlondikeDoubleGame.
     */
    public final int classId;
    /**
     * Game states. In GAME_RUNNING, update handles touches, advances the play clock and ages the
     * double-tap window. Card animations advance in every state, so a card sliding back keeps
     * moving while paused or after the game ends.
     */
    public static final int GAME_READY = 0;
    public static final int GAME_RUNNING = 1;
    public static final int GAME_PAUSED = 2;
    public static final int GAME_END = 3;
    /**
     * Starts at GAME_READY, so touches are ignored until code outside this class sets
     * GAME_RUNNING. gameClear sets GAME_END, and pause and resume only switch between RUNNING and
     * PAUSED.
     */
    public int state = GAME_READY;
    /**
     * Held as Object and cast to KlondikeGameManager at each use. It holds the card lists
     * (cardwad, open, cardlist, homecell, move, moveBefore), the grab offsets, the last-tapped
     * pile and homecell positions and the command stack that undo walks.
     */
    public Object gameManager = null;
    /**
     * Cast to KlondikeGame when classId is 0 and to KlondikeDoubleGame otherwise, so the object
     * assigned here must match classId or the casts in down, gameClear and noMoreMoves throw.
     */
    public AppCompatActivity klondikeGame;
    /**
     * downRectangle is a 50-wide box centred on the last touch down. upRectangle is a card-sized
     * box centred on the first tap's down point; it is stored on that first tap, and a second tap
     * must end inside it.
     */
    public Rectangle downRectangle,upRectangle;
    /**
     * touchCount counts lifts that ended inside downRectangle. touchTime adds up frame time in
     * update, and both are cleared once touchTime passes 2, which bounds how far apart two taps of
     * a double tap can be.
     */
    public int touchCount = 0;
    public float touchTime = 0;

    /**
     * Stores the variant and the inherited game reference cast to AppCompatActivity. The passed
     * Game must therefore also be an AppCompatActivity. gameManager, klondikeGame and the tap
     * rectangles are left for the caller and for down to fill in.
     */
    public KlondikeScreen(Game game,int classId) {
        super();
        this.classId = classId;
        this.game = (AppCompatActivity) game;
    }

    @Override
    public final void update(float deltaTime) {
        // classId 0 runs updateKlondike, which has its own inline copies of the touch handlers.
        // Any other value handles touches through down, up and dragged below, so a rule changed in
        // one copy leaves the other variant as it was.
        switch (classId) {
            case 0:
                updateKlondike(deltaTime);
                break;
            default:
                Game game = (Game) this.game;
                List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
                game.getInput().getKeyEvents();
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                // Events are handled only in GAME_RUNNING. In other states, this frame's events
                // are fetched and dropped, so touches made while paused are not replayed on
                // resume.
                if (state == GAME_RUNNING) {
                    int len = touchEvents.size();
                    // Events are handled in arrival order. A down and its up from the same batch
                    // are therefore processed down first, and the double-tap test in up depends on
                    // that because it reads the downRectangle written by down.
                    for (int i = 0; i < len; i++) {
                        Input.TouchEvent event = touchEvents.get(i);
                        // Type 0 is touch down, 1 touch up and 2 drag, as the inline comments
                        // mark. Any other type falls through the switch and is ignored.
                        switch (event.type) {
                            case 0://터치 다운
                                down(event.x, event.y);
                                break;
                            case 1://터치 업
                                up(event.x, event.y);
                                break;
                            case 2://드래그
                                dragged(event.x, event.y);
                                break;
                        }
                    }
                    // The clock runs only once the manager's isStart is set, which the wad flips
                    // and homecell moves here do, and gameClear clears it. tickTime keeps the
                    // remainder past tick: with tick 1, tickTime 0.98 and deltaTime 0.05, it
                    // reaches 1.03, playTime rises by one and 0.03 carries over.
                    if (gameManager.isStart) {
                        //플레이 시간 증가, 10번마다 2점 감점
                        Score score = com.zalnetix.Solitaire.KlondikeDouble.Move.score;
                        score.tickTime += deltaTime;
                        if (score.tickTime >= score.tick) {
                            score.tickTime -= score.tick;
                            score.playTime++;
                            // Every tenth playTime step costs 2 points, so steps 10, 20 and 30
                            // each call plusScore(-2). Only one step is taken per frame even when
                            // deltaTime spans several ticks; the surplus stays in tickTime and is
                            // used up one tick per later frame.
                            if (score.playTime % 10 == 0) {
                                score.plusScore(-2);
                            }
                            // timeString is rebuilt only when playTime changes; present draws
                            // whatever string is stored every frame.
                            score.timeString = "Time:" + score.playTime;
                        }
                    }
                    // touchTime is never reset by a tap, so the window is a fixed period rather
                    // than time since the first tap. Two quick taps that fall on either side of a
                    // reset are counted as two single taps.
                    touchTime += deltaTime;
                    if (touchTime > 2) {
                        touchCount = 0;
                        touchTime = 0;
                    }
                }
                // The list is walked from its end so that removing a finished entry by index does
                // not shift an entry that has not yet been visited. An entry is dropped when its
                // move returns false. Any exception ends this frame's pass without notice, and the
                // remaining entries are tried again next frame.
                try {
                    ArrayList<Animation> animation = com.zalnetix.Solitaire.KlondikeDouble.Move.animation;
                    for (int i = animation.size() - 1; i >= 0; i--) {
                        if (!animation.get(i).move(deltaTime)) {
                            animation.remove(i);
                        }
                    }
                } catch (Exception ignore) {

                }
                break;
        }
    }

    /**
     * Handles a touch down for the KlondikeDouble variant. The touch is tested against the wad,
     * then the open area, then the piles and homecells, and the first region hit decides what
     * happens. A touch that commits nothing falls through to the automatic homecell moves. Last,
     * downRectangle is stored for the double-tap test, the hide runnable is delayed again and the
     * end checks run.
     */
    private void down(float x, float y) {
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
        // A touch on the wad first sends any held cards back to moveBefore, so a flip never
        // happens while cards are in hand.
        if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.cardwadRectangle, x, y)) {//카드뭉치 터치시
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.move = new ArrayList<>();
            ArrayList<Card> tmp = new ArrayList<>();
            int wsize = gameManager.cardwad.size();
            if (wsize > 0) {
                // With cardOpenCount above 1, up to three wad cards are flipped. i runs 3, 2, 1,
                // so tmp holds them from the deepest to the top: with 5 cards the indices are 2, 3
                // and 4, and with 2 cards index -1 is skipped and tmp is [0, 1].
                if (KlondikeDoubleAssets.cardOpenCount > 1) {//3장 열기
                    for (int i = 3; i > 0; i--) {
                        int wadIndex = gameManager.cardwad.size() - i;
                        if (wadIndex >= 0) {
                            tmp.add(gameManager.cardwad.get(wadIndex));
                        }
                    }
                    // The flip runs through the command stack, so undo can reverse it. Setting
                    // isStart here is what starts the play clock in update.
                    gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardwadToOpen(tmp, gameManager.cardwad, gameManager.open));
                    gameManager.isStart = true;
                    gameManager.hintRemove();
                } else {//1장씩 열기
                    CommandStack commandStack = gameManager.commandStack;
                    // One-card mode flips only the top card; --wsize turns the size into that
                    // card's index, so 24 cards give index 23. The command's order flag is cleared
                    // for this single card.
                    com.zalnetix.Solitaire.KlondikeDouble.CardwadToOpen open = new com.zalnetix.Solitaire.KlondikeDouble.CardwadToOpen(gameManager.cardwad.get(--wsize), gameManager.cardwad, gameManager.open);
                    open.order = false;
                    commandStack.execute(open);
                    gameManager.isStart = true;
                    gameManager.hintRemove();
                }
                // The flip sound plays only when cards came off the wad, not when the open list is
                // turned back over.
                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUp);
            } else {//카드 모두 뒤집어엎기
                // With an empty wad, the whole open list goes back to the wad in one command. It
                // is the same command type as a flip with source and destination swapped, so one
                // undo restores the open list.
                tmp.addAll(gameManager.open);
                gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardwadToOpen(tmp, gameManager.open, gameManager.cardwad));
                gameManager.isStart = true;
                gameManager.hintRemove();
            }
            // Clearing both records lets the next tap on any pile or homecell receive held cards
            // instead of being taken as a repeat tap.
            gameManager.downCardlistPosition = -1;
            gameManager.downHomecellPosition = -1;
        } else if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.openRectangle, x, y)) {//열린 카드 목록 터치시
            //카드 옮길게 있으면 갈때 안간 곳에 둔다 다시 초기화를 위해
            if (!gameManager.move.isEmpty()) {
                // Held cards are returned before picking up, so cards from only one source are in
                // hand at a time.
                gameManager.moveBefore.addAll(gameManager.move);
                gameManager.move = new ArrayList<>();
            }
            // Only the top open card can be lifted. spacingX and spacingY store where inside the
            // card the finger landed, so dragged keeps that offset: touching x 130 on a card whose
            // left is 100 gives spacingX 30, and a drag to 200 puts moveX at 170.
            int openLastIndex = gameManager.open.size() - 1;
            if (openLastIndex >= 0) {//열린 카드 목록에서 카드 선택
                Card card = gameManager.open.get(openLastIndex);
                gameManager.spacingX = x - card.rectangle.left;
                gameManager.spacingY = y - card.rectangle.top;
                gameManager.moveX = card.rectangle.left;
                gameManager.moveY = card.rectangle.top;
                // The card is lifted by editing the lists directly, not through commandStack.
                // moveBefore remembers the list to put it back on, and listState 3 marks the open
                // list as its source.
                gameManager.move.add(card);
                gameManager.open.remove(card);
                gameManager.moveBefore = gameManager.open;
                gameManager.listState = 3;
                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardDown);
            }
            gameManager.downCardlistPosition = -1;
            gameManager.downHomecellPosition = -1;
        } else {
            // Neither the wad nor the open area was hit. Piles are tested first, and the homecells
            // only if no pile took the tap.
            boolean moved = false;// 카드가 옮겨졌나 아닌가
            boolean skipHomecell = false;//카드리스트를 처리했으면 홈셀 확인 안함
            //카드리스트 터치 확인
            for (int i = 0; i < KlondikeDoubleAssets.cardlistRectangle.length; i++) {
                if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[i], x, y)) {
                    // With cards in hand, a tap on a pile other than the one last tapped tries to
                    // drop them there. A tap on that same pile leaves moved false, so the cards go
                    // back where they came from and a second tap on a pile cancels a selection.
                    if (!gameManager.move.isEmpty()) {//move목록에 카드가 있을때
                        if (gameManager.downCardlistPosition != i)
                            moved = gameManager.moveCardToList(i, x, y, true);//카드 옮기기
                        if (!moved) {
                            gameManager.moveBefore.addAll(gameManager.move);
                            gameManager.move = new ArrayList<>();
                            // skipHomecell keeps the homecell loop from acting on the same tap
                            // after the held cards went back.
                            skipHomecell = true;
                        }
                    } else {//move목록에 카드가 없을때
                        // With empty hands, the pile is scanned from its top card downward, and
                        // tmpList is built in pile order by inserting each card at the front. The
                        // first card whose rectangle holds the touch is the one selected. Scanning
                        // from the top lets the visible, overlapping card win over the cards
                        // beneath it.
                        int topIndex = gameManager.cardlist.get(i).size() - 1;
                        if (topIndex >= 0) {
                            ArrayList<Card> tmpList = new ArrayList<>();
                            for (int j = topIndex; j >= 0; j--) {
                                //카드목록에서 카드 순서대로 뽑아오기
                                tmpList.add(0, gameManager.cardlist.get(i).get(j));
                                if (OverlapTester.pointInRectangle(gameManager.cardlist.get(i).get(j).rectangle, x, y)) {
                                    //선택된 카드 이후 목록이 순차적인지 확인
                                    if (tmpList.size() > 1) {
                                        boolean noMatch = false;
                                        for (int k = 1; k < tmpList.size(); k++) {
                                            Card before = tmpList.get(k - 1);
                                            Card current = tmpList.get(k);
                                            if (before.number - current.number == 1) {
                                                if (before.kind % 2 == 0) {
                                                    if (current.kind == 0 || current.kind == 2) noMatch = true;
                                                } else {
                                                    if (current.kind == 3 || current.kind == 1) noMatch = true;
                                                }
                                            } else {
                                                noMatch = true;
                                            }
                                        }
                                        // A bad run lifts nothing: a HelpersRunnable with
                                        // arguments 7 and 1 is posted to the game's handler, the
                                        // error sound plays, playVibrator(30) runs, and the scan
                                        // stops with moved still false. The automatic homecell
                                        // moves below then still run.
                                        if (noMatch) {
                                            KlondikeDoubleGame klondikeGame = (KlondikeDoubleGame) gameManager.klondikeGame;
                                            klondikeGame.handler.post(new HelpersRunnable(7,klondikeGame,1));
                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardUpError);
                                            KlondikeDoubleAssets.playVibrator(30L);
                                            break;
                                        }
                                    }
                                    //선택된 것이 정당하다면 move로 옮기기
                                    gameManager.spacingX = x - tmpList.get(0).rectangle.left;
                                    gameManager.spacingY = y - tmpList.get(0).rectangle.top;
                                    gameManager.moveX = tmpList.get(0).rectangle.left;
                                    gameManager.moveY = tmpList.get(0).rectangle.top;
                                    gameManager.move.addAll(tmpList);
                                    gameManager.cardlist.get(i).removeAll(tmpList);
                                    gameManager.moveBefore = gameManager.cardlist.get(i);
                                    gameManager.listState = 1;
                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardDown);
                                    moved = true;
                                    break;
                                }
                            }
                        }
                        // The pile is recorded as last tapped even when nothing was lifted, and
                        // the homecell record is cleared. skipHomecell then stops the homecells
                        // from also reacting.
                        gameManager.downCardlistPosition = i;
                        gameManager.downHomecellPosition = -1;
                        skipHomecell = true;
                    }
                    // Only the first pile whose area holds the touch is handled.
                    break;
                }
            }
            // Read after the pile step, so it counts the cards still in hand at this point.
            int moveSize = gameManager.move.size();
            //홈셀에 카드 옮기기
            if (!skipHomecell) {
                for (int i = 0; i < KlondikeDoubleAssets.homecellRectangle.length; i++) {
                    // A single held card is offered to the touched homecell unless that homecell
                    // was the last one tapped, and it goes back if refused. With empty hands, the
                    // homecell's top card is lifted with listState 2. With two or more cards held,
                    // nothing happens here, and the block below returns them.
                    if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.homecellRectangle[i], x, y)) {
                        if (moveSize == 1) {
                            if (gameManager.downHomecellPosition != i) {
                                moved = gameManager.moveCardToHomecell(i, true);
                                if (!moved) {
                                    gameManager.moveBefore.addAll(gameManager.move);
                                    gameManager.move = new ArrayList<>();
                                }
                            }
                        } else if (moveSize == 0) {//move에 카드가 없을 때 홈셀리스트에서 카드 가져오기
                            int homecellLastIndex = gameManager.homecell.get(i).size() - 1;
                            if (homecellLastIndex >= 0) {
                                gameManager.spacingX = x - gameManager.homecell.get(i).get(homecellLastIndex).rectangle.left;
                                gameManager.spacingY = y - gameManager.homecell.get(i).get(homecellLastIndex).rectangle.top;
                                gameManager.moveX = gameManager.homecell.get(i).get(homecellLastIndex).rectangle.left;
                                gameManager.moveY = gameManager.homecell.get(i).get(homecellLastIndex).rectangle.top;
                                gameManager.move.add(gameManager.homecell.get(i).get(homecellLastIndex));
                                gameManager.homecell.get(i).remove(homecellLastIndex);
                                gameManager.moveBefore = gameManager.homecell.get(i);
                                gameManager.listState = 2;
                                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardDown);
                                moved = true;
                            } else {
                                moved = false;
                            }
                            // The homecell is recorded as last tapped even when it was empty, and
                            // the pile record is cleared.
                            gameManager.downHomecellPosition = i;
                            gameManager.downCardlistPosition = -1;
                        }
                        break;
                    }
                }
            }

            //홈셀에 카드 옮기지 못했을경우
            if (!moved) {
                //현재 move로 선택된 카드가 있을때 이전 으로(원래자리로)
                if (!gameManager.move.isEmpty()) {
                    // Cards still in hand go back to moveBefore first, so the lists are whole
                    // again before the automatic moves below run.
                    gameManager.moveBefore.addAll(gameManager.move);
                    gameManager.move = new ArrayList<>();
                }
                //열린 카드리스트에서 홈셀로 옮기기
                if (!gameManager.open.isEmpty()) {
                    int openLastIndex = gameManager.open.size() - 1;
                    Card card = gameManager.open.get(openLastIndex);
                    for (int i = 0; i < gameManager.homecell.size(); i++) {
                        int homecellIndex = gameManager.homecell.get(i).size() - 1;
                        if (card.number == 0 && homecellIndex == -1) {//A 카드일 때
                            // The command gets the card, both lists, the homecell index, the
                            // card's index in open and source 3, the same value listState uses for
                            // the open list.
                            gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(card, gameManager.open, gameManager.homecell.get(i), i, openLastIndex, 3));
                            gameManager.isACard = false;
                            gameManager.isStart = true;
                            gameManager.hintRemove();
                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                            break;
                        } else if (card.number > 0 && homecellIndex > -1) {//카드가 A가 아닐 때
                            if (card.number - gameManager.homecell.get(i).get(homecellIndex).number == 1) {
                                if (card.kind == gameManager.homecell.get(i).get(homecellIndex).kind) {
                                    gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(card, gameManager.open, gameManager.homecell.get(i), i, openLastIndex, 3));
                                    gameManager.isACard = false;
                                    gameManager.isStart = true;
                                    gameManager.hintRemove();
                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                    break;
                                }
                            }
                        }
                    }
                }
                //카드리스트 맨 위 카드를 홈셀로 옮길 수 있으면 옮기고 처음부터 다시 확인
                for (int i = 0; i < gameManager.cardlist.size(); i++) {
                    if (!gameManager.cardlist.get(i).isEmpty()) {
                        List<Card> list = gameManager.cardlist.get(i);
                        Card card = gameManager.cardlist.get(i).get(list.size() - 1);
                        // Face-down top cards are never moved here.
                        if (!card.isVerso) {
                            for (int j = 0; j < gameManager.homecell.size(); j++) {
                                int homecellIndex = gameManager.homecell.get(j).size() - 1;
                                if (card.number == 0 && homecellIndex == -1) {//A 카드일 때
                                    // Source 1 matches the listState value used for piles, and i
                                    // is passed as the pile index.
                                    gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(card, gameManager.cardlist.get(i), gameManager.homecell.get(j), j, i, 1));
                                    gameManager.isACard = false;
                                    gameManager.isStart = true;
                                    gameManager.hintRemove();
                                    KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                    i = -1;
                                    break;
                                } else if (card.number > 0 && homecellIndex > -1) {//카드가 A가 아닐 때
                                    if (card.number - gameManager.homecell.get(j).get(homecellIndex).number == 1) {
                                        if (card.kind == gameManager.homecell.get(j).get(homecellIndex).kind) {
                                            gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(card, gameManager.cardlist.get(i), gameManager.homecell.get(j), j, i, 1));
                                            gameManager.isACard = false;
                                            gameManager.isStart = true;
                                            gameManager.hintRemove();
                                            KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                            i = -1;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Stored after all other handling: a 50-wide box centred on the touch, which up uses to
        // tell a tap from a drag. A touch at (300, 400) gives a box from (275, 375).
        downRectangle = new Rectangle(x - 25, y - 25, 50, 50);
        // While the game's mVisible flag is set, the pending hide runnable is removed and posted
        // again with delay 300, so repeated touches keep pushing it back and only one stays
        // scheduled.
        KlondikeDoubleGame klondikeGame = (KlondikeDoubleGame) this.klondikeGame;
        if (klondikeGame.mVisible) {
            klondikeGame.mHideHandler.removeCallbacks(klondikeGame.mHideRunnable);
            klondikeGame.mHideHandler.postDelayed(klondikeGame.mHideRunnable, 300);
        }
        //game over check
        if (!gameClear()) {
            noMoreMoves();
        }
    }

    /**
     * Handles a touch up for the KlondikeDouble variant. It first tries to drop held cards where
     * the finger lifted, then counts the lift toward a double tap that sends one card to a
     * homecell, and finally runs the end checks. It relies on downRectangle having been set by an
     * earlier down.
     */
    private void up(float x, float y) {
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
        int moveSize = gameManager.move.size();
        if (moveSize > 0) {
            boolean moved = false;
            int listPos = -1;
            // A drop is tried on the first pile whose area holds the lift point, passing false as
            // the last argument where down passes true. listPos records that a pile area was hit
            // even if the drop failed.
            for (int i = 0; i < KlondikeDoubleAssets.cardlistRectangle.length; i++) {
                if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[i], x, y)) {
                    moved = gameManager.moveCardToList(i, x, y, false);//카드 옮기기
                    listPos = i;
                    break;
                }
            }
            //홈셀로 옮기기
            if (listPos == -1 && moveSize == 1) {
                for (int i = 0; i < KlondikeDoubleAssets.homecellRectangle.length; i++) {
                    if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.homecellRectangle[i], x, y)) {
                        moved = gameManager.moveCardToHomecell(i, false);
                        break;
                    }
                }
            }
            // A lift over the open area keeps the cards in hand and sets the drag position back to
            // the first card's own rectangle. A tap on the top open card therefore leaves it
            // selected for a later tap on a pile or homecell.
            if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.openRectangle, x, y)) {
                gameManager.moveX = gameManager.move.get(0).rectangle.left;
                gameManager.moveY = gameManager.move.get(0).rectangle.top;
                moved = true;
            }
            // A failed drop adds an Animation from the drag position (moveX, moveY) to the first
            // card's own rectangle, then returns the cards to moveBefore. The slide back is drawn
            // from the animation list.
            if (!moved) {
                com.zalnetix.Solitaire.KlondikeDouble.Move.animation.add(new Animation(gameManager.move
                        , gameManager.moveX, gameManager.moveY
                        , gameManager.move.get(0).rectangle.left
                        , gameManager.move.get(0).rectangle.top));
                gameManager.moveBefore.addAll(gameManager.move);
                gameManager.move = new ArrayList<>();
            }
        }

        // A lift inside downRectangle counts as a tap; a lift outside it is a drag and resets the
        // count. On the first tap, upRectangle becomes a card-sized box centred on the down point:
        // with the centre at (300, 400) and a card 80 by 120, it spans from (260, 340). A second
        // tap counts as a double tap only if it also ends inside that box.
        if (OverlapTester.pointInRectangle(downRectangle, x, y)) {
            touchCount++; //카드 작업시 몇번 터치했는지.. 정보를 받아오기 위해
            if (touchCount == 2) {//최대 더블터치
                if (OverlapTester.pointInRectangle(upRectangle, x, y)) {
                    //카드 옮길게 있으면 갈때 안간 곳에 둔다 다시 초기화를 위해
                    if (!gameManager.move.isEmpty()) {
                        gameManager.moveBefore.addAll(gameManager.move);
                        gameManager.move = new ArrayList<>();
                    }
                    int listPositionIndex = 0;
                    Card card = null;
                    List<Card> sourceList = null;
                    // On the open area, the target is the top open card, and listPositionIndex is
                    // its index in open. On a pile, listPositionIndex is the pile index, and
                    // downCardlistPosition is recorded as well.
                    if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.openRectangle, x, y)) {//열린 카드 목록 터치시
                        listPositionIndex = gameManager.open.size() - 1;
                        if (listPositionIndex >= 0) {
                            card = gameManager.open.get(listPositionIndex);
                            sourceList = gameManager.open;
                            gameManager.listState = 3;
                        }
                    } else {
                        for (int i = 0; i < gameManager.cardlist.size(); i++) {//카드리스트 터치 확인
                            if (OverlapTester.pointInRectangle(KlondikeDoubleAssets.cardlistRectangle[i], x, y)) {
                                int topIndex = gameManager.cardlist.get(i).size() - 1;
                                if (topIndex >= 0) {
                                    // Takes the pile's top card when its rectangle holds the
                                    // touch and it is face-up; a covered card stays in the pile.
                                    for (int j = topIndex; j >= 0; j--) {
                                        if (OverlapTester.pointInRectangle(gameManager.cardlist.get(i).get(j).rectangle, x, y)) {
                                            if (!gameManager.cardlist.get(i).get(j).isVerso && j == topIndex) {
                                                card = gameManager.cardlist.get(i).get(j);
                                                sourceList = gameManager.cardlist.get(i);
                                                gameManager.listState = 1;
                                                gameManager.downCardlistPosition = i;
                                                listPositionIndex = i;
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // The card goes to the first homecell that accepts it, by the same rule as the
                    // automatic moves in down, and the command records the homecell, the index and
                    // the listState set above. If no homecell accepts it, nothing changes and the
                    // lists stay as they were.
                    if (card != null) {
                        //홈셀로 옮기기
                        for (int i = 0; i < gameManager.homecell.size(); i++) {
                            int homecellIndex = gameManager.homecell.get(i).size() - 1;
                            if (card.number == 0 && homecellIndex == -1) {//A 카드일 때
                                // downHomecellPosition is set to the target before the command
                                // runs and cleared with the pile record after it, so a successful
                                // double tap leaves both records at -1.
                                gameManager.downHomecellPosition = i;
                                gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(card,sourceList, gameManager.homecell.get(i), i, listPositionIndex, gameManager.listState));
                                gameManager.isStart = true;
                                gameManager.isACard = false;
                                gameManager.hintRemove();
                                KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                gameManager.downCardlistPosition = -1;
                                gameManager.downHomecellPosition = -1;
                                break;
                            } else if (card.number > 0 && homecellIndex > -1) {//카드가 A가 아닐 때
                                if (card.number - gameManager.homecell.get(i).get(homecellIndex).number == 1) {
                                    if (card.kind == gameManager.homecell.get(i).get(homecellIndex).kind) {
                                        gameManager.downHomecellPosition = i;
                                        gameManager.commandStack.execute(new com.zalnetix.Solitaire.KlondikeDouble.CardToHomecell(card,sourceList, gameManager.homecell.get(i), i, listPositionIndex, gameManager.listState));
                                        gameManager.isStart = true;
                                        gameManager.isACard = false;
                                        gameManager.hintRemove();
                                        KlondikeDoubleAssets.playSound(KlondikeDoubleAssets.cardAUp);
                                        gameManager.downCardlistPosition = -1;
                                        gameManager.downHomecellPosition = -1;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reset after every second tap, double tap or not, so a third tap starts a new
                // pair.
                touchCount = 0;
            } else {
                // Only the first tap of a pair stores upRectangle, centred on the down box's
                // centre rather than on the lift point.
                upRectangle = new Rectangle(downRectangle.centerX - KlondikeDoubleAssets.cardWidth / 2f,
                        downRectangle.centerY - KlondikeDoubleAssets.cardHeight / 2f
                        , KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
            }
        } else {
            // A lift outside the down box means the finger moved, so the tap count starts over.
            touchCount = 0;
        }

        //game over check
        if (!gameClear()) {
            noMoreMoves();
        }
    }

    /**
     * Moves the held cards with the finger, keeping the grab offset stored when they were lifted.
     * With empty hands, a drag changes nothing.
     */
    private void dragged(float x, float y) {
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
        if (!gameManager.move.isEmpty()) {
            gameManager.moveX = x - gameManager.spacingX;
            gameManager.moveY = y - gameManager.spacingY;
        }
    }

    /**
     * Frame update for variant 0. It follows the same flow as the other branch of update together
     * with down, up and dragged, written inline with KlondikeAssets, this package's CardwadToOpen,
     * CardToHomecell and Move, and HelpersRunnable flag 0. It reads the input the same way and
     * advances animations in every state.
     */
    private void updateKlondike(float deltaTime) {
        Game game = (Game) this.game;
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;

        if (state == GAME_RUNNING) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input.TouchEvent event = touchEvents.get(i);
                switch (event.type) {
                    // Touch down for variant 0, mirroring down: wad, then the open area, then
                    // piles and homecells, then the automatic homecell moves, then the down box,
                    // the hide delay and the end checks.
                    case 0: {//터치 다운
                        float x = event.x, y = event.y;
                        // Held cards go back before the wad is touched, whether it flips or turns
                        // the open list over.
                        if (OverlapTester.pointInRectangle(KlondikeAssets.cardwadRectangle, x, y)) {//카드뭉치 터치시
                            gameManager.moveBefore.addAll(gameManager.move);
                            gameManager.move = new ArrayList<>();
                            ArrayList<Card> tmp = new ArrayList<>();
                            int wsize = gameManager.cardwad.size();
                            if (wsize > 0) {
                                if (KlondikeAssets.cardOpenCount > 1) {//3장 열기
                                    // The same three indices as down, written as size - j - 1 for
                                    // j = 2, 1, 0: with 7 wad cards, tmp gets indices 4, 5 and 6
                                    // in that order.
                                    for (int j = 2; j >= 0; j--) {
                                        int wadIndex = gameManager.cardwad.size() - j -1;
                                        if (wadIndex >= 0) {
                                            tmp.add(gameManager.cardwad.get(wadIndex));
                                        }
                                    }
                                    // Flipping runs through the command stack, which is what undo
                                    // walks back, and isStart begins the play clock.
                                    gameManager.commandStack.execute(new CardwadToOpen(tmp, gameManager.cardwad, gameManager.open));
                                    gameManager.isStart = true;
                                    gameManager.hintRemove();
                                } else {//1장씩 열기
                                    CommandStack commandStack = gameManager.commandStack;
                                    // One-card mode hands the command only the top card; --wsize
                                    // turns the size into its index.
                                    CardwadToOpen open = new CardwadToOpen(gameManager.cardwad.get(--wsize), gameManager.cardwad, gameManager.open);
                                    open.order = false;
                                    commandStack.execute(open);
                                    gameManager.isStart = true;
                                    gameManager.hintRemove();
                                }
                                KlondikeAssets.playSound(KlondikeAssets.cardUp);
                            } else {//카드 모두 뒤집어엎기
                                // An empty wad takes back the whole open list in one command.
                                tmp.addAll(gameManager.open);
                                gameManager.commandStack.execute(new CardwadToOpen(tmp, gameManager.open, gameManager.cardwad));
                                gameManager.isStart = true;
                                gameManager.hintRemove();
                            }
                            // Clearing both tap records lets any pile or homecell take the next
                            // drop.
                            gameManager.downCardlistPosition = -1;
                            gameManager.downHomecellPosition = -1;
                        } else if (OverlapTester.pointInRectangle(KlondikeAssets.openRectangle, x, y)) {//열린 카드 목록 터치시
                            //카드 옮길게 있으면 갈때 안간 곳에 둔다 다시 초기화를 위해
                            if (!gameManager.move.isEmpty()) {
                                gameManager.moveBefore.addAll(gameManager.move);
                                gameManager.move = new ArrayList<>();
                            }
                            // The top open card is lifted with its grab offset. moveBefore points
                            // at open, so a return puts the card back on top of the same list.
                            int openLastIndex = gameManager.open.size() - 1;
                            if (openLastIndex >= 0) {//열린 카드 목록에서 카드 선택
                                Card card = gameManager.open.get(openLastIndex);
                                gameManager.spacingX = x - card.rectangle.left;
                                gameManager.spacingY = y - card.rectangle.top;
                                gameManager.moveX = card.rectangle.left;
                                gameManager.moveY = card.rectangle.top;
                                gameManager.move.add(card);
                                gameManager.open.remove(card);
                                gameManager.moveBefore = gameManager.open;
                                gameManager.listState = 3;
                                KlondikeAssets.playSound(KlondikeAssets.cardDown);
                            }
                            gameManager.downCardlistPosition = -1;
                            gameManager.downHomecellPosition = -1;
                        } else {
                            boolean moved = false;// 카드가 옮겨졌나 아닌가
                            boolean skipHomecell = false;//카드리스트를 처리했으면 홈셀 확인 안함
                            //카드리스트 터치 확인
                            for (int j = 0; j < KlondikeAssets.cardlistRectangle.length; j++) {
                                if (OverlapTester.pointInRectangle(KlondikeAssets.cardlistRectangle[j], x, y)) {
                                    // Held cards are dropped on a pile other than the last one
                                    // tapped. A refused or repeated tap sends them back and keeps
                                    // the homecells out of this tap.
                                    if (!gameManager.move.isEmpty()) {//move목록에 카드가 있을때
                                        if (gameManager.downCardlistPosition != j)
                                            moved = gameManager.moveCardToList(j, x, y, true);//카드 옮기기
                                        if (!moved) {
                                            gameManager.moveBefore.addAll(gameManager.move);
                                            gameManager.move = new ArrayList<>();
                                            skipHomecell = true;
                                        }
                                    } else {//move목록에 카드가 없을때
                                        // With empty hands, the pile is scanned from the top, the
                                        // topmost card under the finger is selected, and tmpList
                                        // collects that card and everything above it in pile
                                        // order.
                                        int topIndex = gameManager.cardlist.get(j).size() - 1;
                                        if (topIndex >= 0) {
                                            ArrayList<Card> tmpList = new ArrayList<>();
                                            for (int k = topIndex; k >= 0; k--) {
                                                //카드목록에서 카드 순서대로 뽑아오기
                                                tmpList.add(0, gameManager.cardlist.get(j).get(k));
                                                if (OverlapTester.pointInRectangle(gameManager.cardlist.get(j).get(k).rectangle, x, y)) {
                                                    //선택된 카드 이후 목록이 순차적인지 확인
                                                    if (tmpList.size() > 1) {
                                                        boolean noMatch = false;
                                                        for (int l = 1; l < tmpList.size(); l++) {
                                                            Card before = tmpList.get(l - 1);
                                                            Card current = tmpList.get(l);
                                                            if (before.number - current.number == 1) {
                                                                if (before.kind % 2 == 0) {
                                                                    if (current.kind == 0 || current.kind == 2)
                                                                        noMatch = true;
                                                                } else {
                                                                    if (current.kind == 3 || current.kind == 1)
                                                                        noMatch = true;
                                                                }
                                                            } else {
                                                                noMatch = true;
                                                            }
                                                        }
                                                        // This variant passes 0 to HelpersRunnable where
                                                        // down passes 1. Nothing is lifted, and moved stays
                                                        // false.
                                                        if (noMatch) {
                                                            KlondikeGame klondikeGame = (KlondikeGame) gameManager.klondikeGame;
                                                            klondikeGame.handler.post(new HelpersRunnable(7,klondikeGame,0));
                                                            KlondikeAssets.playSound(KlondikeAssets.cardUpError);
                                                            KlondikeAssets.playVibrator(30L);
                                                            break;
                                                        }
                                                    }
                                                    //선택된 것이 정당하다면 move로 옮기기
                                                    gameManager.spacingX = x - tmpList.get(0).rectangle.left;
                                                    gameManager.spacingY = y - tmpList.get(0).rectangle.top;
                                                    gameManager.moveX = tmpList.get(0).rectangle.left;
                                                    gameManager.moveY = tmpList.get(0).rectangle.top;
                                                    gameManager.move.addAll(tmpList);
                                                    gameManager.cardlist.get(j).removeAll(tmpList);
                                                    gameManager.moveBefore = gameManager.cardlist.get(j);
                                                    gameManager.listState = 1;
                                                    KlondikeAssets.playSound(KlondikeAssets.cardDown);
                                                    moved = true;
                                                    break;
                                                }
                                            }
                                        }
                                        // The pile is recorded as last tapped whether or not
                                        // anything was lifted, so the next tap on it with cards in
                                        // hand returns them.
                                        gameManager.downCardlistPosition = j;
                                        gameManager.downHomecellPosition = -1;
                                        skipHomecell = true;
                                    }
                                    break;
                                }
                            }
                            // Counts what is still held after the pile step.
                            int moveSize = gameManager.move.size();
                            //홈셀에 카드 옮기기
                            if (!skipHomecell) {
                                for (int j = 0; j < KlondikeAssets.homecellRectangle.length; j++) {
                                    if (OverlapTester.pointInRectangle(KlondikeAssets.homecellRectangle[j], x, y)) {
                                        if (moveSize == 1) {
                                            if (gameManager.downHomecellPosition != j) {
                                                moved = gameManager.moveCardToHomecell(j, true);
                                                if (!moved) {
                                                    gameManager.moveBefore.addAll(gameManager.move);
                                                    gameManager.move = new ArrayList<>();
                                                }
                                            }
                                        } else if (moveSize == 0) {//move에 카드가 없을 때 홈셀리스트에서 카드 가져오기
                                            int homecellLastIndex = gameManager.homecell.get(j).size() - 1;
                                            if (homecellLastIndex >= 0) {
                                                gameManager.spacingX = x - gameManager.homecell.get(j).get(homecellLastIndex).rectangle.left;
                                                gameManager.spacingY = y - gameManager.homecell.get(j).get(homecellLastIndex).rectangle.top;
                                                gameManager.moveX = gameManager.homecell.get(j).get(homecellLastIndex).rectangle.left;
                                                gameManager.moveY = gameManager.homecell.get(j).get(homecellLastIndex).rectangle.top;
                                                gameManager.move.add(gameManager.homecell.get(j).get(homecellLastIndex));
                                                gameManager.homecell.get(j).remove(homecellLastIndex);
                                                gameManager.moveBefore = gameManager.homecell.get(j);
                                                gameManager.listState = 2;
                                                KlondikeAssets.playSound(KlondikeAssets.cardDown);
                                                moved = true;
                                            } else {
                                                moved = false;
                                            }
                                            // The homecell is recorded even when it was empty.
                                            gameManager.downHomecellPosition = j;
                                            gameManager.downCardlistPosition = -1;
                                        }
                                        break;
                                    }
                                }
                            }
                            //홈셀에 카드 옮기지 못했을경우
                            if (!moved) {
                                //현재 move로 선택된 카드가 있을때 이전 으로(원래자리로)
                                if (!gameManager.move.isEmpty()) {
                                    // Returning held cards first puts every list back together
                                    // before the automatic moves run.
                                    gameManager.moveBefore.addAll(gameManager.move);
                                    gameManager.move = new ArrayList<>();
                                }
                                //열린 카드리스트에서 홈셀로 옮기기
                                if (!gameManager.open.isEmpty()) {
                                    int openLastIndex = gameManager.open.size() - 1;
                                    Card card = gameManager.open.get(openLastIndex);
                                    // The automatic moves here loop over homecells 0 to 3 by a
                                    // fixed count, where down loops over homecell.size(). The rule
                                    // is the same: number 0 onto an empty homecell, otherwise the
                                    // same kind one higher.
                                    for (int j = 0; j < 4; j++) {
                                        int homecellIndex = gameManager.homecell.get(j).size() - 1;
                                        if (card.number == 0 && homecellIndex == -1) {//A 카드일 때
                                            gameManager.commandStack.execute(
                                                    new CardToHomecell(card, gameManager.open
                                                            , gameManager.homecell.get(j), j, openLastIndex, 3));
                                            gameManager.isACard = false;
                                            gameManager.isStart = true;
                                            gameManager.hintRemove();
                                            KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                            break;
                                        } else if (card.number > 0 && homecellIndex > -1) {//카드가 A가 아닐 때
                                            if (card.number - gameManager.homecell.get(j).get(homecellIndex).number == 1) {
                                                if (card.kind == gameManager.homecell.get(j).get(homecellIndex).kind) {
                                                    gameManager.commandStack.execute(
                                                            new CardToHomecell(card, gameManager.open
                                                                    , gameManager.homecell.get(j), j, openLastIndex, 3));
                                                    gameManager.isACard = false;
                                                    gameManager.isStart = true;
                                                    gameManager.hintRemove();
                                                    KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                //카드리스트 맨 위 카드를 홈셀로 옮길 수 있으면 옮기고 처음부터 다시 확인
                                for (int j = 0; j < gameManager.cardlist.size(); j++) {
                                    if (!gameManager.cardlist.get(j).isEmpty()) {
                                        List<Card> list = gameManager.cardlist.get(j);
                                        Card card = gameManager.cardlist.get(j).get(list.size() - 1);
                                        if (!card.isVerso) {
                                            for (int k = 0; k < 4; k++) {
                                                int homecellIndex = gameManager.homecell.get(k).size() - 1;
                                                if (card.number == 0 && homecellIndex == -1) {//A 카드일 때
                                                    gameManager.commandStack.execute(
                                                            new CardToHomecell(card, gameManager.cardlist.get(j)
                                                                    , gameManager.homecell.get(k), k, j, 1));
                                                    gameManager.isACard = false;
                                                    gameManager.isStart = true;
                                                    gameManager.hintRemove();
                                                    KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                    j = -1;
                                                    break;
                                                } else if (card.number > 0 && homecellIndex > -1) {//카드가 A가 아닐 때
                                                    if (card.number - gameManager.homecell.get(k).get(homecellIndex).number == 1) {
                                                        if (card.kind == gameManager.homecell.get(k).get(homecellIndex).kind) {
                                                            gameManager.commandStack.execute(
                                                                    new CardToHomecell(card, gameManager.cardlist.get(j)
                                                                            , gameManager.homecell.get(k), k, j, 1));
                                                            gameManager.isACard = false;
                                                            gameManager.isStart = true;
                                                            gameManager.hintRemove();
                                                            KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                            j = -1;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The down box for the double-tap test is stored after all other handling,
                        // centred on this touch.
                        downRectangle = new Rectangle(x - 25, y - 25, 50, 50);
                        KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                        // The hide runnable is pushed back to 300 after this touch while mVisible
                        // is set.
                        if (klondikeGame.mVisible) {
                            klondikeGame.mHideHandler.removeCallbacks(klondikeGame.mHideRunnable);
                            klondikeGame.mHideHandler.postDelayed(klondikeGame.mHideRunnable, 300);
                        }
                        //game over check
                        if (!gameClear()) {
                            noMoreMoves();
                        }
                        break;
                    }
                    // Touch up for variant 0, mirroring up: drop on a pile or, for one card, a
                    // homecell; keep the cards held over the open area; otherwise animate them
                    // back; then the double-tap count and the end checks.
                    case 1: {//터치 업
                        float x = event.x, y = event.y;
                        int moveSize = gameManager.move.size();
                        if (moveSize > 0) {
                            boolean moved = false;
                            int listPos = -1;
                            for (int j = 0; j < KlondikeAssets.cardlistRectangle.length; j++) {
                                if (OverlapTester.pointInRectangle(KlondikeAssets.cardlistRectangle[j], x, y)) {
                                    // The first pile area under the lift point decides the drop,
                                    // and its index is kept so homecells are not tried.
                                    moved = gameManager.moveCardToList(j, x, y, false);//카드 옮기기
                                    listPos = j;
                                    break;
                                }
                            }
                            //홈셀로 옮기기
                            if (listPos == -1 && moveSize == 1) {
                                for (int j = 0; j < KlondikeAssets.homecellRectangle.length; j++) {
                                    if (OverlapTester.pointInRectangle(KlondikeAssets.homecellRectangle[j], x, y)) {
                                        moved = gameManager.moveCardToHomecell(j, false);
                                        break;
                                    }
                                }
                            }
                            // Lifting over the open area keeps the cards selected and drawn at
                            // their own place.
                            if (OverlapTester.pointInRectangle(KlondikeAssets.openRectangle, x, y)) {
                                gameManager.moveX = gameManager.move.get(0).rectangle.left;
                                gameManager.moveY = gameManager.move.get(0).rectangle.top;
                                moved = true;
                            }
                            // The animation runs from where the cards were dragged to their home
                            // rectangle, and the cards are back in moveBefore at once.
                            if (!moved) {
                                Move.animation.add(new Animation(gameManager.move
                                        , gameManager.moveX, gameManager.moveY
                                        , gameManager.move.get(0).rectangle.left
                                        , gameManager.move.get(0).rectangle.top));
                                gameManager.moveBefore.addAll(gameManager.move);
                                gameManager.move = new ArrayList<>();
                            }
                        }

                        // Tap counting as in up: the first tap inside the down box stores
                        // upRectangle, and the second tap, if it also ends in upRectangle, sends
                        // the touched top card to a homecell.
                        if (OverlapTester.pointInRectangle(downRectangle, x, y)) {
                            touchCount++; //카드 작업시 몇번 터치했는지.. 정보를 받아오기 위해
                            if (touchCount == 2) {//최대 더블터치
                                if (OverlapTester.pointInRectangle(upRectangle, x, y)) {
                                    //카드 옮길게 있으면 갈때 안간 곳에 둔다 다시 초기화를 위해
                                    if (!gameManager.move.isEmpty()) {
                                        gameManager.moveBefore.addAll(gameManager.move);
                                        gameManager.move = new ArrayList<>();
                                    }
                                    Card card = null;
                                    List<Card> sourceList = null;
                                    int listPositionIndex = 0;
                                    // The open target is the top open card, with its index in open
                                    // passed to the command.
                                    if (OverlapTester.pointInRectangle(KlondikeAssets.openRectangle, x, y)) {//열린 카드 목록 터치시
                                        listPositionIndex = gameManager.open.size() - 1;
                                        if (listPositionIndex >= 0) {
                                            card = gameManager.open.get(listPositionIndex);
                                            sourceList = gameManager.open;
                                            gameManager.listState = 3;
                                        }
                                    } else {
                                        // A pile target must be the pile's top card, face up and
                                        // under the finger, and the pile index is passed to the
                                        // command.
                                        for (int j = 0; j < gameManager.cardlist.size(); j++) {//카드리스트 터치 확인
                                            if (OverlapTester.pointInRectangle(KlondikeAssets.cardlistRectangle[j], x, y)) {
                                                int topIndex = gameManager.cardlist.get(j).size() - 1;
                                                if (topIndex >= 0) {
                                                    for (int k = topIndex; k >= 0; k--) {
                                                        if (OverlapTester.pointInRectangle(gameManager.cardlist.get(j).get(k).rectangle, x, y)) {
                                                            if (!gameManager.cardlist.get(j).get(k).isVerso && k == topIndex) {
                                                                card = gameManager.cardlist.get(j).get(k);
                                                                sourceList = gameManager.cardlist.get(j);
                                                                gameManager.listState = 1;
                                                                listPositionIndex = j;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // The first homecell that accepts the card takes it through a
                                    // command, so undo can bring it back.
                                    if (card != null) {
                                        //홈셀로 옮기기
                                        for (int k = 0; k < gameManager.homecell.size(); k++) {
                                            int homecellIndex = gameManager.homecell.get(k).size() - 1;
                                            if (card.number == 0 && homecellIndex == -1) {//A 카드일 때
                                                gameManager.commandStack.execute(new CardToHomecell(card, sourceList, gameManager.homecell.get(k), k, listPositionIndex, gameManager.listState));
                                                gameManager.isStart = true;
                                                gameManager.isACard = false;
                                                gameManager.hintRemove();
                                                KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                break;
                                            } else if (card.number > 0 && homecellIndex > -1) {//카드가 A가 아닐 때
                                                if (card.number - gameManager.homecell.get(k).get(homecellIndex).number == 1) {
                                                    if (card.kind == gameManager.homecell.get(k).get(homecellIndex).kind) {
                                                        gameManager.commandStack.execute(new CardToHomecell(card, sourceList, gameManager.homecell.get(k), k, listPositionIndex, gameManager.listState));
                                                        gameManager.isStart = true;
                                                        gameManager.isACard = false;
                                                        gameManager.hintRemove();
                                                        KlondikeAssets.playSound(KlondikeAssets.cardAUp);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The count is cleared after any second tap.
                                touchCount = 0;

                            } else {
                                // The first tap stores a card-sized box around its down point for
                                // the second tap to land in.
                                upRectangle = new Rectangle(downRectangle.centerX - KlondikeAssets.cardWidth / 2f
                                        , downRectangle.centerY - KlondikeAssets.cardHeight / 2f
                                        , KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);

                            }
                        } else {
                            // A lift away from the down point is a drag, so counting restarts.
                            touchCount = 0;
                        }

                        //game over check
                        if (!gameClear()) {
                            noMoreMoves();
                        }
                        break;
                    }
                    // A drag repositions held cards as finger position minus grab offset.
                    case 2: {//드래그
                        float x = event.x, y = event.y;
                        if (!gameManager.move.isEmpty()) {
                            gameManager.moveX = x - gameManager.spacingX;
                            gameManager.moveY = y - gameManager.spacingY;
                        }
                        break;
                    }
                }
            }
            // The clock and the 2-point penalty every tenth step work as in the other branch, on
            // this variant's Move.score.
            if (gameManager.isStart) {
                //플레이 시간 증가, 10번마다 2점 감점
                Score score = Move.score;
                score.tickTime += deltaTime;
                if (score.tickTime >= score.tick) {
                    score.tickTime -= score.tick;
                    score.playTime++;
                    if (score.playTime % 10 == 0) {
                        score.plusScore(-2);
                    }
                    score.timeString = "Time:" + score.playTime;
                }
            }

            // The double-tap window is aged here as in the other branch.
            touchTime += deltaTime;
            if (touchTime > 2) {
                touchCount = 0;
                touchTime = 0;
            }
        }
        // Animations advance in every state; walking backward keeps removal by index from skipping
        // entries.
        try {
            for (int i = Move.animation.size() - 1; i >= 0; i--) {
                if (!Move.animation.get(i).move(deltaTime)) {
                    Move.animation.remove(i);
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Draws one frame from the manager's lists, back to front. The order is: background; pile,
     * homecell and wad slots, with hint images where the hint flags are set; score and time text;
     * the wad's top card; the open fan; the top two cards of each homecell; every pile card; the
     * held cards; and last the animations. Each branch sits in a try that ignores any exception,
     * so a failure leaves the rest of that frame undrawn.
     */
    @Override
    public final void present() {
        switch (classId) {
            case 0:
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
                try {
                    AndroidGraphics graphics = ((Game) game).getGraphics();
                    Canvas canvas = graphics.canvas;
                    canvas.drawBitmap(KlondikeAssets.background.bitmap, 0f, 0f, null);
                    for (int i = 0; i < KlondikeAssets.cardlistRectangle.length; i++) {
                        // isHintEmpty and isHintHomecell are indexed like the slot rectangle
                        // arrays, one flag per slot.
                        AndroidPixmap empty = gameManager.isHintEmpty[i] ? KlondikeAssets.hintEmpty : KlondikeAssets.empty;
                        Rectangle rectangle = KlondikeAssets.cardlistRectangle[i];
                        graphics.drawPixmap(empty, rectangle.left, rectangle.top);
                    }
                    for (int i = 0; i < KlondikeAssets.homecellRectangle.length; i++) {
                        AndroidPixmap hc = gameManager.isHintHomecell[i] ? KlondikeAssets.hintHomecell : KlondikeAssets.homecell;
                        Rectangle rectangle = KlondikeAssets.homecellRectangle[i];
                        graphics.drawPixmap(hc, rectangle.left, rectangle.top);
                    }
                    AndroidPixmap wad = gameManager.isHintWad ? KlondikeAssets.hintCardwad : KlondikeAssets.cardwad;
                    Rectangle rectangle = KlondikeAssets.cardwadRectangle;
                    graphics.drawPixmap(wad, rectangle.left, rectangle.top);

                    ArrayList<Card> cardwad = gameManager.cardwad;
                    ArrayList<List<Card>> homecell = gameManager.homecell;
                    ArrayList<List<Card>> cardlist = gameManager.cardlist;
                    ArrayList<Card> open = gameManager.open;
                    ArrayList<Card> move = gameManager.move;
                    List<Card> moveBefore = gameManager.moveBefore;

                    Score score = Move.score;
                    canvas.drawText(score.timeString, score.timeX, score.timeY, score.paint);
                    canvas.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

                    // Only the wad's top card is drawn, at the wad slot rather than at its own
                    // rectangle.
                    int wadSize = cardwad.size() - 1;//덱 카드 그리기 맨위에 하나만
                    if (wadSize >= 0) {
                        Card card = cardwad.get(wadSize);
                        int number = card.number;
                        int kind = card.kind;
                        if(card.isHint){
                            AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                            graphics.drawPixmap(pixmap
                                    , KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
                        }else{
                            AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                            graphics.drawPixmap(pixmap
                                    , KlondikeAssets.cardwadRectangle.left, KlondikeAssets.cardwadRectangle.top);
                        }
                    }
                    // In three-card mode, col runs from 6 to 1, skipping 4, and colPosition shifts
                    // each card left by steps of 35. With 10 open cards, indices 4 and 5 are drawn
                    // first at 70 and 35, index 6 is skipped, then 7, 8 and 9 at 70, 35 and 0, so
                    // the top card lands rightmost and on top.
                    if (open.size() > 0) {
                        int col = 6;

                        if (KlondikeAssets.cardOpenCount > 1) {
                            // When the one held card came from open (moveBefore equals open;
                            // List.equals compares element by element), the fan is drawn one card
                            // short. col runs 5 to 1, skipping 3: with 9 cards left, indices 4 and
                            // 5 go at 70 and 35, 6 is skipped, and 7 and 8 go at 70 and 35, so the
                            // held card's slot at 0 stays empty.
                            if (!(move.size() == 1 && open.equals(moveBefore))) {
                                while (col > 0) {
                                    int listIndex = open.size() - col;
                                    if (listIndex >= 0 && col != 4) {
                                        Card card = open.get(listIndex);
                                        int colPosition = col > 3 ? col - 4 : col - 1;

                                        int number = card.number;
                                        int kind = card.kind;

                                        // Cards marked isAnimation are left to the animation loop
                                        // at the end, so they are not drawn twice.
                                        if (!card.isAnimation) {
                                            if (card.isHint) {
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 35), card.rectangle.top);
                                            }else{
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 35), card.rectangle.top);
                                            }
                                        }
                                    }
                                    col--;
                                }
                            } else {
                                col = 5;
                                while (col > 0) {
                                    int listIndex = open.size() - col;
                                    if (listIndex >= 0 && col != 3) {
                                        Card card = open.get(listIndex);

                                        int colPosition = col > 2 ? col - 3 : col;

                                        int number = card.number;
                                        int kind = card.kind;

                                        if (!card.isAnimation) {
                                            if(card.isHint){
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 35), card.rectangle.top);
                                            }else{
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 35), card.rectangle.top);
                                            }
                                        }
                                    }
                                    col--;
                                }
                            }
                        } else {
                            // One-card mode draws the top two open cards at their own rectangles,
                            // the lower one first, so lifting the top card reveals the one under
                            // it.
                            col = 2;
                            while (col > 0) {
                                int listIndex = open.size() - col;
                                if (listIndex >= 0) {
                                    Card card = open.get(listIndex);
                                    int number = card.number;
                                    int kind = card.kind;
                                    if (!card.isAnimation) {
                                        if(card.isHint){
                                            AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                            graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                        }else{
                                            AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                            graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                        }
                                    }
                                }
                                col--;
                            }
                        }
                    }
                    // Each homecell draws only its top two cards, so the card beneath shows while
                    // the top one is held or sliding.
                    for (int i = 0; i < homecell.size(); i++) {//홈셀 카드 그리기
                        int col = 2;
                        while (col > 0) {
                            int listIndex = homecell.get(i).size() - col;
                            if (listIndex >= 0) {
                                Card card = homecell.get(i).get(listIndex);
                                int number = card.number;
                                int kind = card.kind;
                                if (!card.isAnimation) {
                                    if(card.isHint){
                                        AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                        graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                    }else{
                                        AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                        graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                    }
                                }
                            }
                            col--;
                        }
                    }
                    // Pile cards are drawn from index 0 upward, so each later card covers the one
                    // before it.
                    for (int i = 0; i < cardlist.size(); i++) {//카드 목록 카드 그리기

                        for (int j = 0; j < cardlist.get(i).size(); j++) {

                            Card card = cardlist.get(i).get(j);
                            int number = card.number;
                            int kind = card.kind;

                            if (!card.isAnimation) {
                                if(card.isHint){
                                    AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.hintVerso : KlondikeAssets.hintCard[kind][number];
                                    graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                }else{
                                    AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                                    graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                }
                            }
                        }
                    }
                    // Held cards are drawn at the drag position with the move images, each card
                    // cardMargin lower than the one before: with moveY 200 and cardMargin 40, the
                    // third card sits at 280.
                    for (int i = 0; i < move.size(); i++) {//move
                        Card card = move.get(i);
                        int number = card.number;
                        int kind = card.kind;
                        float y = gameManager.moveY;
                        if (i > 0) y += KlondikeAssets.cardMargin * i;
                        AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.moveCardVerso : KlondikeAssets.moveCard[kind][number];

                        graphics.drawPixmap(pixmap, gameManager.moveX, y);
                    }
                    // Animated cards use the plain images at the animation's x and y. Unless isWad
                    // is set, they fan down by cardMargin like a pile; with isWad, they stack at
                    // one point.
                    for (int i = 0; i < Move.animation.size(); i++) {//animation
                        for (int j = 0; j < Move.animation.get(i).card.size(); j++) {
                            Card card = Move.animation.get(i).card.get(j);
                            int number = card.number;
                            int kind = card.kind;
                            AndroidPixmap pixmap = card.isVerso ? KlondikeAssets.cardVerso : KlondikeAssets.card[kind][number];
                            float y = 0;
                            if (!Move.animation.get(i).isWad) {
                                y = (KlondikeAssets.cardMargin * j);
                            }
                            graphics.drawPixmap(pixmap, Move.animation.get(i).x, Move.animation.get(i).y + y);
                        }
                    }
                } catch (Exception ignore) {

                }
                break;
            default:
                // The same drawing for the other variant, with KlondikeDoubleAssets, the manager's
                // hint flags and KlondikeDouble.Move, and any exception is ignored the same way.
                KlondikeGameManager gameManager1 = (KlondikeGameManager) this.gameManager;
                try {
                    AndroidGraphics graphics = ((Game) game).getGraphics();
                    Canvas canvas = graphics.canvas;
                    canvas.drawBitmap(KlondikeDoubleAssets.background.bitmap, 0f, 0f, null);
                    for (int i = 0; i < KlondikeDoubleAssets.cardlistRectangle.length; i++) {
                        AndroidPixmap empty = gameManager1.isHintEmpty[i] ? KlondikeDoubleAssets.hintEmpty : KlondikeDoubleAssets.empty;
                        Rectangle rectangle = KlondikeDoubleAssets.cardlistRectangle[i];
                        graphics.drawPixmap(empty, rectangle.left, rectangle.top);
                    }
                    for (int i = 0; i < KlondikeDoubleAssets.homecellRectangle.length; i++) {
                        AndroidPixmap hc = gameManager1.isHintHomecell[i] ? KlondikeDoubleAssets.hintHomecell : KlondikeDoubleAssets.homecell;
                        Rectangle rectangle = KlondikeDoubleAssets.homecellRectangle[i];
                        graphics.drawPixmap(hc, rectangle.left, rectangle.top);
                    }
                    AndroidPixmap wad = gameManager1.isHintWad ? KlondikeDoubleAssets.hintCardwad : KlondikeDoubleAssets.cardwad;
                    Rectangle rectangle = KlondikeDoubleAssets.cardwadRectangle;
                    graphics.drawPixmap(wad, rectangle.left, rectangle.top);

                    ArrayList<Card> cardwad = gameManager1.cardwad;
                    ArrayList<List<Card>> homecell = gameManager1.homecell;
                    ArrayList<List<Card>> cardlist = gameManager1.cardlist;
                    ArrayList<Card> open = gameManager1.open;
                    ArrayList<Card> move = gameManager1.move;
                    List<Card> moveBefore = gameManager1.moveBefore;

                    Score score = com.zalnetix.Solitaire.KlondikeDouble.Move.score;
                    canvas.drawText(score.timeString, score.timeX, score.timeY, score.paint);
                    canvas.drawText(score.scoreString, score.scoreX, score.scoreY, score.paint);

                    int wadSize = cardwad.size() - 1;//덱 카드 그리기 맨위에 하나만
                    if (wadSize >= 0) {
                        Card card = cardwad.get(wadSize);
                        int number = card.number;
                        int kind = card.kind;
                        if(card.isHint){
                            AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.hintVerso : KlondikeDoubleAssets.hintCard[kind][number];
                            graphics.drawPixmap(pixmap
                                    , KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top);
                        }else{
                            AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                            graphics.drawPixmap(pixmap
                                    , KlondikeDoubleAssets.cardwadRectangle.left, KlondikeDoubleAssets.cardwadRectangle.top);
                        }
                    }
                    if (open.size() > 0) {
                        // The same fan as the first branch, but offsets step by 30 instead of 35:
                        // with 10 open cards, indices 4, 5, 7, 8 and 9 are shifted left by 60, 30,
                        // 60, 30 and 0.
                        int col = 6;

                        if (KlondikeDoubleAssets.cardOpenCount > 1) {
                            if (!(move.size() == 1 && open.equals(moveBefore))) {
                                while (col > 0) {
                                    int listIndex = open.size() - col;
                                    if (listIndex >= 0 && col != 4) {
                                        Card card = open.get(listIndex);
                                        int colPosition = col > 3 ? col - 4 : col - 1;

                                        int number = card.number;
                                        int kind = card.kind;

                                        if (!card.isAnimation) {
                                            if (card.isHint) {
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.hintVerso : KlondikeDoubleAssets.hintCard[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 30), card.rectangle.top);
                                            } else {
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 30), card.rectangle.top);
                                            }
                                        }
                                    }
                                    col--;
                                }
                            } else {
                                // With the one held card taken from open, the fan drops its top
                                // slot, as in the first branch.
                                col = 5;
                                while (col > 0) {
                                    int listIndex = open.size() - col;
                                    if (listIndex >= 0 && col != 3) {
                                        Card card = open.get(listIndex);

                                        int colPosition = col > 2 ? col - 3 : col;

                                        int number = card.number;
                                        int kind = card.kind;

                                        if (!card.isAnimation) {
                                            if (card.isHint) {
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.hintVerso : KlondikeDoubleAssets.hintCard[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 30), card.rectangle.top);
                                            } else {
                                                AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                                                graphics.drawPixmap(pixmap, card.rectangle.left - (colPosition * 30), card.rectangle.top);
                                            }
                                        }
                                    }
                                    col--;
                                }
                            }
                        } else {
                            // One-card mode shows the top two open cards so one stays visible
                            // under a lifted card.
                            col = 2;
                            while (col > 0) {
                                int listIndex = open.size() - col;
                                if (listIndex >= 0) {
                                    Card card = open.get(listIndex);
                                    int number = card.number;
                                    int kind = card.kind;
                                    if (!card.isAnimation) {
                                        if (card.isHint) {
                                            AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.hintVerso : KlondikeDoubleAssets.hintCard[kind][number];
                                            graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                        } else {
                                            AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                                            graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                        }
                                    }
                                }
                                col--;
                            }
                        }
                    }
                    // Only the top two cards of each homecell are drawn.
                    for (List<Card> listCard : homecell) {//홈셀 카드 그리기
                        int col = 2;
                        while (col > 0) {
                            int listIndex = listCard.size() - col;
                            if (listIndex >= 0) {
                                Card card = listCard.get(listIndex);
                                int number = card.number;
                                int kind = card.kind;
                                if (!card.isAnimation) {
                                    if (card.isHint) {
                                        AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.hintVerso : KlondikeDoubleAssets.hintCard[kind][number];
                                        graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                    } else {
                                        AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                                        graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                    }
                                }
                            }
                            col--;
                        }
                    }
                    // Every pile card is drawn in pile order, so overlaps follow the stacking.
                    for (List<Card> listCard : cardlist) {//카드 목록 카드 그리기
                        for (Card card : listCard) {
                            int number = card.number;
                            int kind = card.kind;

                            if (!card.isAnimation) {
                                if (card.isHint) {
                                    AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.hintVerso : KlondikeDoubleAssets.hintCard[kind][number];
                                    graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                } else {
                                    AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                                    graphics.drawPixmap(pixmap, card.rectangle.left, card.rectangle.top);
                                }
                            }
                        }
                    }
                    // Held cards follow the finger at moveX, spaced by cardMargin.
                    for (int i = 0; i < move.size(); i++) {//move
                        Card card = move.get(i);
                        int number = card.number;
                        int kind = card.kind;
                        float y = gameManager1.moveY;
                        if (i > 0) y += KlondikeDoubleAssets.cardMargin * i;
                        AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.moveCardVerso : KlondikeDoubleAssets.moveCard[kind][number];

                        graphics.drawPixmap(pixmap, gameManager1.moveX, y);
                    }
                    // Sliding cards are drawn last so they pass over everything else.
                    ArrayList<Animation> animation = com.zalnetix.Solitaire.KlondikeDouble.Move.animation;
                    for (int i = 0; i < animation.size(); i++) {//animation
                        for (int j = 0; j < animation.get(i).card.size(); j++) {
                            Card card = animation.get(i).card.get(j);
                            int number = card.number;
                            int kind = card.kind;
                            AndroidPixmap pixmap = card.isVerso ? KlondikeDoubleAssets.cardVerso : KlondikeDoubleAssets.card[kind][number];
                            float y = 0;
                            if (!animation.get(i).isWad) {
                                y = (KlondikeDoubleAssets.cardMargin * j);
                            }
                            graphics.drawPixmap(pixmap, animation.get(i).x, animation.get(i).y + y);
                        }
                    }
                } catch (Exception ignore) {

                }
                break;
        }
    }

    /**
     * Only RUNNING becomes PAUSED, so pausing a ready or ended game keeps its state.
     */
    @Override
    public final void pause() {
        if (state == GAME_RUNNING) state = GAME_PAUSED;
    }

    /**
     * Only PAUSED returns to RUNNING; a game that ended while paused stays ended.
     */
    @Override
    public final void resume() {
        if (state == GAME_PAUSED) state = GAME_RUNNING;
    }

    /**
     * Lays every card out again from the current asset rectangles. Held cards are returned, open
     * and wad cards get one card-sized box at the open slot, homecell cards take their homecell's
     * box, and pile cards are stacked again from each pile slot and squeezed to fit the screen.
     * The score and time anchors are then reset.
     */
    @Override
    public final void configurationChanged() {
        switch (classId) {
            case 0:
                KlondikeGameManager gameManager = (KlondikeGameManager)this.gameManager;
                if (!gameManager.move.isEmpty()) {
                    gameManager.moveBefore.addAll(gameManager.move);
                    gameManager.move = new ArrayList<>();
                }
                // Wad cards are placed at the open slot too; present draws the wad at
                // cardwadRectangle whatever its cards' rectangles hold.
                Rectangle rect = new Rectangle(KlondikeAssets.openRectangle.left,KlondikeAssets.openRectangle.top
                        ,KlondikeAssets.cardWidth,KlondikeAssets.cardHeight);
                for (Card c : gameManager.open) {
                    c.setRectangle(rect);
                }
                for (Card c : gameManager.cardwad) {
                    c.setRectangle(rect);
                }

                //홈셀에 카드 위치 지정
                for (int i = 0; i < gameManager.homecell.size(); i++) {
                    for (Card c : gameManager.homecell.get(i)) {
                        c.setRectangle(KlondikeAssets.homecellRectangle[i]);
                    }
                }

                // Each pile card sits below the previous card by cardVersoMargin if that previous
                // card is face down, and by cardMargin if it is face up, starting at the pile
                // slot's top. For face-down, face-down, face-up with slot top 100, cardVersoMargin
                // 10 and cardMargin 40, the tops are 100, 110 and 120.
                for (int i = 0; i < gameManager.cardlist.size(); i++) {
                    int size = gameManager.cardlist.get(i).size();
                    if (size > 0) {
                        // totalMargin counts the face-up cards, which are the only ones the
                        // squeeze below moves.
                        int totalMargin = 0;
                        for (int j = 0; j < size; j++) {
                            if (j == 0) {
                                rect = new Rectangle(KlondikeAssets.cardlistRectangle[i].left, KlondikeAssets.cardlistRectangle[i].top
                                        , KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            } else {
                                Card c = gameManager.cardlist.get(i).get(j - 1);
                                rect = new Rectangle(c.rectangle.left, c.rectangle.top+(c.isVerso?KlondikeAssets.cardVersoMargin:KlondikeAssets.cardMargin)
                                        , KlondikeAssets.cardWidth, KlondikeAssets.cardHeight);
                            }
                            Card c = gameManager.cardlist.get(i).get(j);
                            if(!c.isVerso)totalMargin++;
                            c.setRectangle(rect);
                        }
                        //화면 아래로 넘치면 앞면 카드 간격을 줄인다
                        float over = KlondikeAssets.screenRectangle.bottom - gameManager.cardlist.get(i).get(size-1).rectangle.bottom;
                        if(over<0){
                            // The overflow is spread over the face-up cards: the k-th face-up
                            // card, counting from 1, moves up by k * m. With 4 face-up cards and
                            // an overflow of 60, m is 15 and the shifts are 15, 30, 45 and 60.
                            // Face-down cards keep their spacing. If no card is face up,
                            // totalMargin is 0 but m is never used.
                            float m = -over/totalMargin;
                            int shiftIndex = 1;
                            for (Card c : gameManager.cardlist.get(i)) {
                                if(!c.isVerso){
                                    c.setRectangle(new Rectangle(c.rectangle.left, c.rectangle.top-(shiftIndex*m), KlondikeAssets.cardWidth, KlondikeAssets.cardHeight));
                                    shiftIndex++;
                                }
                            }
                        }
                    }
                }

                // The score text is right-aligned so it ends at KlondikeAssets.scoreX: with scoreX
                // 500 and text 120 wide, it starts at 380. The time text is left-aligned at timeX.
                Move.score.scoreX = KlondikeAssets.scoreX - Move.score.paint.measureText(Move.score.scoreString);
                Move.score.scoreY = KlondikeAssets.scoreY;
                Move.score.timeX = KlondikeAssets.timeX;
                Move.score.timeY = KlondikeAssets.timeY;
                break;
            default:
                // The same relayout for the other variant, with KlondikeDoubleAssets and the
                // KlondikeDouble score.
                KlondikeGameManager gameManager1 = (KlondikeGameManager)this.gameManager;
                if (!gameManager1.move.isEmpty()) {
                    gameManager1.moveBefore.addAll(gameManager1.move);
                    gameManager1.move = new ArrayList<>();
                }
                Rectangle rect1 = new Rectangle(KlondikeDoubleAssets.openRectangle.left,KlondikeDoubleAssets.openRectangle.top
                        ,KlondikeDoubleAssets.cardWidth,KlondikeDoubleAssets.cardHeight);
                for (Card c : gameManager1.open) {
                    c.setRectangle(rect1);
                }
                for (Card c : gameManager1.cardwad) {
                    c.setRectangle(rect1);
                }

                //홈셀에 카드 위치 지정
                for (int i = 0; i < gameManager1.homecell.size(); i++) {
                    for (Card c : gameManager1.homecell.get(i)) {
                        c.setRectangle(KlondikeDoubleAssets.homecellRectangle[i]);
                    }
                }

                // Pile cards are restacked from the slot top with the margin chosen by the
                // previous card's face, as in the first branch.
                for (int i = 0; i < gameManager1.cardlist.size(); i++) {
                    int size = gameManager1.cardlist.get(i).size();
                    if (size > 0) {
                        int totalMargin = 0;
                        for (int j = 0; j < size; j++) {
                            if (j == 0) {
                                rect1 = new Rectangle(KlondikeDoubleAssets.cardlistRectangle[i].left, KlondikeDoubleAssets.cardlistRectangle[i].top
                                        , KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            } else {
                                Card c = gameManager1.cardlist.get(i).get(j - 1);
                                rect1 = new Rectangle(c.rectangle.left, c.rectangle.top + (c.isVerso ? KlondikeDoubleAssets.cardVersoMargin : KlondikeDoubleAssets.cardMargin)
                                        , KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight);
                            }
                            Card c = gameManager1.cardlist.get(i).get(j);
                            if (!c.isVerso) totalMargin++;
                            c.setRectangle(rect1);
                        }
                        //화면 아래로 넘치면 앞면 카드 간격을 줄인다
                        float over = KlondikeDoubleAssets.screenRectangle.bottom - gameManager1.cardlist.get(i).get(size-1).rectangle.bottom;
                        if(over<0){
                            float m = -over/totalMargin;
                            int shiftIndex = 1;
                            for (Card c : gameManager1.cardlist.get(i)) {
                                if(!c.isVerso){
                                    c.setRectangle(new Rectangle(c.rectangle.left, c.rectangle.top-(shiftIndex*m), KlondikeDoubleAssets.cardWidth, KlondikeDoubleAssets.cardHeight));
                                    shiftIndex++;
                                }
                            }
                        }
                    }
                }

                Score score = com.zalnetix.Solitaire.KlondikeDouble.Move.score;
                // The score is measured and right-aligned at this variant's scoreX.
                score.scoreX = KlondikeDoubleAssets.scoreX - score.paint.measureText(score.scoreString);
                score.scoreY = KlondikeDoubleAssets.scoreY;
                score.timeX = KlondikeDoubleAssets.timeX;
                score.timeY = KlondikeDoubleAssets.timeY;
                break;
        }
    }

    /**
     * Steps back one command. Held cards are returned first; then, if current is above -1, current
     * is lowered and the command it pointed at is undone. With current 2, current becomes 1 and
     * commands[2].undo() runs. With current -1, nothing is undone. The command stays in the list
     * after undo.
     */
    @Override
    public final void undo() {
        switch (classId) {
            case 0:
                KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;

                if (!gameManager.move.isEmpty()) {
                    gameManager.moveBefore.addAll(gameManager.move);
                    gameManager.move = new ArrayList<>();
                }

                CommandStack commandStack = gameManager.commandStack;
                if(commandStack.current>-1){
                    ArrayList<ReversibleCommand> commandArrayList = commandStack.commands;
                    int i = commandStack.current;
                    commandStack.current = i - 1;
                    commandArrayList.get(i).undo();
                }
                // hintRemove runs even when nothing was undone.
                gameManager.hintRemove();
                break;
            default:
                KlondikeGameManager gameManager1 = (KlondikeGameManager) this.gameManager;

                // Held cards go back first, so undo never acts while lists are missing lifted
                // cards.
                if (!gameManager1.move.isEmpty()) {
                    gameManager1.moveBefore.addAll(gameManager1.move);
                    gameManager1.move = new ArrayList<>();
                }

                CommandStack commandstack = gameManager1.commandStack;
                // current is lowered before undo runs, so the stack already points at the previous
                // command while this one is reversed.
                if(commandstack.current>-1){
                    ArrayList<ReversibleCommand> commandArrayList = commandstack.commands;
                    int i = commandstack.current;
                    commandstack.current = i - 1;
                    commandArrayList.get(i).undo();
                }
                gameManager1.hintRemove();
                break;
        }
    }

    /**
     * Reports a win when every homecell checked holds 13 or more cards. It then stops the clock,
     * vibrates, posts a ClearOrOverRunnable with the score, playTime, true and the variant flag to
     * the game's handler, sets GAME_END and clears the tap counters. It returns false as soon as
     * one homecell is short.
     */
    public final boolean gameClear(){
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
        switch (classId) {
            case 0: {
                int size = 0;
                try {
                    // Variant 0 checks homecells 0 to 3 by a fixed count; the other branch checks
                    // every homecell in the list.
                    for (int i = 0; i < 4; i++) {
                        size = gameManager.homecell.get(i).size();
                        if (size < 13) return false;
                    }
                    // isStart false stops the clock in update before the result is posted, so the
                    // posted playTime is final.
                    gameManager.isStart = false;
                    KlondikeAssets.playVibrator(50L);
                } catch (Exception e) {
                    Log.e("Klondike", "gameClear: ", e);
                    return false;
                }
                KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                klondikeGame.handler.post(new ClearOrOverRunnable(klondikeGame,Move.score.score,Move.score.playTime,true,0));
                // GAME_END stops update from handling touches and advancing the clock in later
                // frames.
                state = GAME_END;
                touchCount = 0;
                touchTime = 0;
                return true;
            }
            default: {
                try {
                    // Every homecell in the list must hold at least 13 cards.
                    for (List<Card> cell : gameManager.homecell) {
                        if (cell.size() < 13) return false;
                    }
                    gameManager.isStart = false;
                    KlondikeDoubleAssets.playVibrator(50L);
                } catch (Exception e) {
                    Log.e("Klondike", "gameClear: ", e);
                    return false;
                }
                KlondikeDoubleGame klondikeGame = (KlondikeDoubleGame) this.klondikeGame;
                Score score = com.zalnetix.Solitaire.KlondikeDouble.Move.score;
                // Posts with flag 1 where the first branch posts 0, using the KlondikeDouble
                // score.
                klondikeGame.handler.post(new ClearOrOverRunnable(klondikeGame, score.score, score.playTime,true,1));
                state = GAME_END;
                touchCount = 0;
                touchTime = 0;
                return true;
            }
        }
    }

    /**
     * Looks for any legal move once the wad is empty and nothing is held. It tries open cards
     * against homecells and pile tops, then each pile's face-up run against homecells and other
     * piles. If nothing is found, it vibrates and posts the game's mNoMovesRunnable. state is not
     * changed, so play can still go on.
     */
    public final void noMoreMoves(){
        KlondikeGameManager gameManager = (KlondikeGameManager) this.gameManager;
        switch (classId) {
            case 0:
                try {
                    // With cards left in the wad, a flip is always possible, so the search runs
                    // only when the wad is empty and nothing is held.
                    if (gameManager.cardwad.isEmpty() && gameManager.move.isEmpty()) {
                        boolean moves = false;
                        if (!gameManager.open.isEmpty()) {

                            // Every open card is tested, not only the top one. With the wad empty,
                            // a wad tap in down sends all of open back to the wad, so any of them
                            // can be dealt again.
                            outer:
                            for (int i = 0; i < gameManager.open.size(); i++) {
                                Card card = gameManager.open.get(i);
                                //카드를 홈셀에 놓을 수 있는지 확인
                                for (int j = 0; j < gameManager.homecell.size(); j++) {
                                    int homecellIndex = gameManager.homecell.get(j).size() - 1;
                                    if (card.number == 0 && homecellIndex == -1) {//A 카드 일때
                                        moves = true;
                                        break outer;
                                    } else if (card.number > 0 && homecellIndex > -1) {//A카드가 아닐때
                                        if (card.number - gameManager.homecell.get(j).get(homecellIndex).number == 1) {
                                            if (card.kind == gameManager.homecell.get(j).get(homecellIndex).kind) {
                                                moves = true;
                                                break outer;
                                            }
                                        }
                                    }
                                }
                                // An open card fits a pile whose top is one higher and of the
                                // other parity group, for example a 6 of kind 1 on a 7 of kind 0.
                                // Only number 12 fits an empty pile.
                                for (int j = 0; j < gameManager.cardlist.size(); j++) {

                                    int listIndex = gameManager.cardlist.get(j).size() - 1;
                                    if (listIndex >= 0) {

                                        Card targetTop = gameManager.cardlist.get(j).get(listIndex);
                                        if (targetTop.number - card.number == 1) {

                                            if (card.kind % 2 == 0) {
                                                if (targetTop.kind == 3 || targetTop.kind == 1) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            } else {
                                                if (targetTop.kind == 0 || targetTop.kind == 2) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            }
                                        }
                                    } else {
                                        if (card.number == 12) {
                                            moves = true;
                                            break outer;
                                        }
                                    }
                                }
                            }
                        }
                        // Each pile's face-up run is then walked from its top card downward.
                        if (!moves) {
                            outer:
                            for (int i = 0; i < gameManager.cardlist.size(); i++) {
                                int j = gameManager.cardlist.get(i).size() - 1;
                                while (j >= 0) {
                                    Card card = gameManager.cardlist.get(i).get(j);
                                    int kind = card.kind;
                                    int number = card.number;

                                    //뒤집어진 카드이거나 맨 아래의 K 카드이면 다음 카드리스트로
                                    if (card.isVerso || (number == 12 && j == 0)) break;
                                    // Below the top, each card must continue the run from the card
                                    // above it: one higher and of the other parity group. The
                                    // first break ends this pile's walk.
                                    if (j < gameManager.cardlist.get(i).size() - 1) {//카드가 맨마지막에 있지 않을때 유효성확인
                                        Card cardAbove = gameManager.cardlist.get(i).get(j + 1);
                                        if (number - cardAbove.number != 1) break;//순서가 맞지 않으면 다음 카드리스트로
                                        // A pair inside the run that stays in one parity group
                                        // (kinds 0/2 against 1/3) also ends the walk; an
                                        // alternating pair is only a run, not a move.
                                        if (kind % 2 == 0) {
                                            if (cardAbove.kind == 0 || cardAbove.kind == 2) break;
                                        } else {
                                            if (cardAbove.kind == 3 || cardAbove.kind == 1) break;
                                        }
                                    } else {
                                        //홈셀에 놓을 수 있는지
                                        for (int k = 0; k < gameManager.homecell.size(); k++) {
                                            int homecellIndex = gameManager.homecell.get(k).size() - 1;
                                            if (number == 0 && homecellIndex == -1) {//A 카드일때
                                                moves = true;
                                                break outer;
                                            } else if (number > 0 && homecellIndex > -1) {//카드가 A가 아닐때
                                                if (number - gameManager.homecell.get(k).get(homecellIndex).number == 1) {
                                                    if (kind == gameManager.homecell.get(k).get(homecellIndex).kind) {
                                                        moves = true;
                                                        break outer;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //다른 카드리스트의 마지막 엘러먼트와 맞는지
                                    for (int k = 0; k < gameManager.cardlist.size(); k++) {
                                        if (i == k) continue;
                                        int otherTopIndex = gameManager.cardlist.get(k).size() - 1;
                                        if (otherTopIndex < 0) continue;
                                        Card otherTop = gameManager.cardlist.get(k).get(otherTopIndex);
                                        if (otherTop.number - number == 1) {//다른카드와 숫자 비교
                                            if (kind % 2 == 0) {
                                                if (otherTop.kind == 3 || otherTop.kind == 1) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            } else {
                                                if (otherTop.kind == 0 || otherTop.kind == 2) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            }
                                        }
                                    }
                                    j--;
                                }
                            }
                        }
                        // No move found: playVibrator(70), post mNoMovesRunnable and clear the tap
                        // counters.
                        if (!moves) {
                            KlondikeAssets.playVibrator(70L);
                            KlondikeGame klondikeGame = (KlondikeGame) this.klondikeGame;
                            klondikeGame.handler.post(klondikeGame.mNoMovesRunnable);
                            touchCount = 0;
                            touchTime = 0;
                        }
                    }
                } catch (IndexOutOfBoundsException ignore){

                }
                break;
            default:
                try {
                    // The same search for the other variant, with for-each loops over all
                    // homecells and piles and the KlondikeDouble assets and game.
                    if (gameManager.cardwad.isEmpty() && gameManager.move.isEmpty()) {
                        boolean moves = false;
                        if (!gameManager.open.isEmpty()) {
                            // Open cards are tried against every homecell, then every pile top,
                            // with the same fit rules as the first branch.
                            outer:
                            for (Card card : gameManager.open) {
                                //카드를 홈셀에 놓을 수 있는지 확인
                                for (List<Card> list : gameManager.homecell) {
                                    int homecellIndex = list.size() - 1;
                                    if (card.number == 0 && homecellIndex == -1) {//A 카드 일때
                                        moves = true;
                                        break outer;
                                    } else if (card.number > 0 && homecellIndex > -1) {//A카드가 아닐때
                                        if (card.number - list.get(homecellIndex).number == 1) {
                                            if (card.kind == list.get(homecellIndex).kind) {
                                                moves = true;
                                                break outer;
                                            }
                                        }
                                    }
                                }
                                for (List<Card> list : gameManager.cardlist) {
                                    int listIndex = list.size() - 1;
                                    if (listIndex >= 0) {
                                        Card targetTop = list.get(listIndex);
                                        if (targetTop.number - card.number == 1) {
                                            if (card.kind % 2 == 0) {
                                                if (targetTop.kind == 3 || targetTop.kind == 1) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            } else {
                                                if (targetTop.kind == 0 || targetTop.kind == 2) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            }
                                        }
                                    } else {
                                        if (card.number == 12) {
                                            moves = true;
                                            break outer;
                                        }
                                    }
                                }
                            }
                        }
                        // Pile runs are walked from the top, as in the first branch, stopping at a
                        // face-down card, a number-12 card at index 0 or a break in the run.
                        if (!moves) {
                            outer:
                            for (int i = 0; i < gameManager.cardlist.size(); i++) {
                                int j = gameManager.cardlist.get(i).size() - 1;
                                while (j >= 0) {
                                    Card card = gameManager.cardlist.get(i).get(j);
                                    int kind = card.kind;
                                    int number = card.number;

                                    //뒤집어진 카드이거나 맨 아래의 K 카드이면 다음 카드리스트로
                                    if (card.isVerso || (number == 12 && j == 0)) break;
                                    if (j < gameManager.cardlist.get(i).size() - 1) {//카드가 맨마지막에 있지 않을때 유효성확인
                                        Card cardAbove = gameManager.cardlist.get(i).get(j + 1);
                                        if (number - cardAbove.number != 1) break;//순서가 맞지 않으면 다음 카드리스트로
                                        if (kind % 2 == 0) {
                                            if (cardAbove.kind == 0 || cardAbove.kind == 2) break;
                                        } else {
                                            if (cardAbove.kind == 3 || cardAbove.kind == 1) break;
                                        }
                                    } else {
                                        //홈셀에 놓을 수 있는지
                                        for (List<Card> list : gameManager.homecell) {
                                            int homecellIndex = list.size() - 1;
                                            if (number == 0 && homecellIndex == -1) {//A 카드일때
                                                moves = true;
                                                break outer;
                                            } else if (number > 0 && homecellIndex > -1) {//카드가 A가 아닐때
                                                if (number - list.get(homecellIndex).number == 1) {
                                                    if (kind == list.get(homecellIndex).kind) {
                                                        moves = true;
                                                        break outer;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //다른 카드리스트의 마지막 엘러먼트와 맞는지
                                    for (int k = 0; k < gameManager.cardlist.size(); k++) {
                                        if (i == k) continue;
                                        int otherTopIndex = gameManager.cardlist.get(k).size() - 1;
                                        if (otherTopIndex < 0) continue;
                                        Card otherTop = gameManager.cardlist.get(k).get(otherTopIndex);
                                        if (otherTop.number - number == 1) {//다른카드와 숫자 비교
                                            if (kind % 2 == 0) {
                                                if (otherTop.kind == 3 || otherTop.kind == 1) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            } else {
                                                if (otherTop.kind == 0 || otherTop.kind == 2) {
                                                    moves = true;
                                                    break outer;
                                                }
                                            }
                                        }
                                    }
                                    j--;
                                }
                            }
                        }
                        // Reports a stuck game through this variant's assets and game.
                        if (!moves) {
                            KlondikeDoubleAssets.playVibrator(70L);
                            KlondikeDoubleGame klondikeGame = (KlondikeDoubleGame) this.klondikeGame;
                            klondikeGame.handler.post(klondikeGame.mNoMovesRunnable);
                            touchCount = 0;
                            touchTime = 0;
                        }
                    }
                } catch (IndexOutOfBoundsException ignore) {

                }
                break;
        }
    }
}
