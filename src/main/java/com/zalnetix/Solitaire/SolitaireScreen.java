/*
 * Runs one solitaire table per frame. update drains queued touch and key events and turns touches
 * into presses, drags, drops and double taps on a SolitaireGameManager. It also advances the play
 * clock and the shared animations, then checks for a cleared or stuck game. present draws the
 * table from the manager's piles, the held cards and the static Move animations. The state field
 * decides which input counts: while running every touch acts, while paused the first touch down
 * resumes play, and after game over only animations advance. undo rolls back the manager's command
 * stack, limits its depth unless historyReward is set, and offers a reward dialog when an undo is
 * refused.
 */
package com.zalnetix.Solitaire;

import android.util.Log;
import android.view.View;

import com.galvira.myframework.Input;
import com.galvira.myframework.Pixmap;
import com.galvira.myframework.Screen;
import com.galvira.myframework.gl.FPSCounter;
import com.galvira.myframework.imp.AndroidGraphics;
import com.galvira.myframework.imp.AndroidInput;
import com.galvira.myframework.imp.AndroidPixmap;
import com.galvira.myframework.imp.KeyboardHandler;
import com.galvira.myframework.imp.MultiTouchHandler;
import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class SolitaireScreen extends Screen {
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_GAMEOVER = 3;

    /**
     * Chooses which branch of update handles input. pause moves running to paused, and the
     * constructor starts paused when the manager's isGameInfo flag is set.
     */
    public int state = STATE_RUNNING;
    /**
     * Taps counted toward a double tap. It is reset on the second tap, on a touch up that leaves
     * downRectangle, on clear or no-moves, and once touchTime passes 2 seconds.
     */
    public int touchCount = 0;
    /**
     * Seconds accumulated in the running branch since the last reset. A first tap does not restart
     * it, so the 2 second window counts from the last reset. For example, a first tap at 1.5 s and
     * a second at 2.3 s are split by the reset just after 2 s, so no double tap fires.
     */
    public float touchTime;
    /**
     * When true, present draws face-down tableau cards with their faces. newGame sets it back to
     * false.
     */
    public boolean reward = false;
    public boolean historyReward = false; // true 이면 되돌리기 횟수 제한 없음
    /**
     * Set once undo shows the reward dialog, so later refused undos do not open it again. Nothing
     * in this class clears it.
     */
    public boolean isHistoryDialog = false;
    public SolitaireGameManager gameManager;
    public SolitaireGame solitaireGame;
    public FPSCounter fpsCounter;

    /**
     * A 50 by 50 box centred on the last touch down. A touch up inside it counts as a tap rather
     * than a drag.
     */
    public Rectangle downRectangle;
    /**
     * A card-sized box centred on the first tap's down point. The second tap must land inside it
     * for touchDouble to run.
     */
    public Rectangle upRectangle;

    public SolitaireScreen(SolitaireGame solitaireGame) {
        super(solitaireGame);
        this.solitaireGame = solitaireGame;
        gameManager = new SolitaireGameManager(solitaireGame, solitaireGame.db);

        // A manager reporting isGameInfo starts the screen paused, so the first touch down resumes
        // play through the paused branch of update.
        if(gameManager.isGameInfo == true){
            state = STATE_PAUSE;
        }
        fpsCounter = new FPSCounter();
    }

    @Override
    public void configurationChanged(){
        gameManager.configurationChanged();
        // The score's x is the anchor minus the measured width of the current scoreString. For
        // example, anchor 700 and width 120 give 580, so the text ends at 700. The time label
        // starts exactly at its anchor.
        Score score = Move.score;
        // 점수는 오른쪽 정렬
        score.scoreX = SolitaireAssets.scoreX - score.paint.measureText(score.scoreString);
        score.scoreY = SolitaireAssets.scoreY;
        score.timeX = SolitaireAssets.timeX;
        score.timeY = SolitaireAssets.timeY;
    }

    /**
     * Deals through the manager with isSolvable passed on. It then returns to running and clears
     * reward, so face-down cards show their backs again.
     */
    public void newGame(boolean isSolvable){
        gameManager.newGame(isSolvable);
        state = STATE_RUNNING;
        reward = false;

    }

    @Override
    public void update(float deltaTime){
        // Counts frames and logs the count once at least one second of nanoTime has passed, then
        // restarts the window.
        fpsCounter.frames++;
        if (System.nanoTime() - fpsCounter.startTime >= 1000000000L) {
            Log.d("FPSCounter", "fps: " + fpsCounter.frames);
            fpsCounter.frames = 0;
            fpsCounter.startTime = System.nanoTime();
        }

        // 쌓인 터치 이벤트를 가져옴
        MultiTouchHandler touchHandler = (MultiTouchHandler) ((AndroidInput) ((SolitaireGame) game).input).touchHandler;
        List<Input.TouchEvent> touchEvents;
        // The swap runs under the handler's lock. Last frame's events go back to the pool, the
        // buffered events become this frame's list, and the buffer is emptied, so each event is
        // handled in one frame only.
        synchronized (touchHandler) {
            int size = touchHandler.touchEvents.size();
            for (int i = 0; i < size; i++) {
                touchHandler.touchEventPool.free(touchHandler.touchEvents.get(i));
            }
            touchHandler.touchEvents.clear();
            touchHandler.touchEvents.addAll(touchHandler.touchEventsBuffer);
            touchHandler.touchEventsBuffer.clear();
            touchEvents = touchHandler.touchEvents;
        }

        // 키 이벤트는 사용하지 않고 비우기만 함
        KeyboardHandler keyHandler = ((AndroidInput) ((SolitaireGame) game).input).keyHandler;
        // Drained the same way as touches, so key events return to the pool and the buffer does
        // not keep growing.
        synchronized (keyHandler) {
            int size = keyHandler.keyEvents.size();
            for (int i = 0; i < size; i++) {
                keyHandler.keyEventPool.free(keyHandler.keyEvents.get(i));
            }
            keyHandler.keyEvents.clear();
            keyHandler.keyEvents.addAll(keyHandler.keyEventsBuffer);
            keyHandler.keyEventsBuffer.clear();
        }

        int len = 0;

        if(state == STATE_RUNNING){
            
            len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input.TouchEvent event = touchEvents.get(i);

                switch (event.type){
                    case 0: // touch down
                        // The manager gets the press first, then the tap box is centred on it. For
                        // example, a touch at (200, 300) gives a box from (175, 275) to (225,
                        // 325).
                        gameManager.touchDown(event.x, event.y);

                        // 탭 판정용 영역
                        downRectangle = new Rectangle(event.x - 25.0f, event.y - 25.0f, 50.0f, 50.0f);

                        if (solitaireGame.mVisible) {
                            solitaireGame.delayedHide(300);
                        }
                        break;
                    case 2: // touch dragged
                        // 잡은 카드가 손가락을 따라감
                        if (gameManager.move.size() > 0) {
                            // Subtracting spacingX and spacingY keeps the offset between finger
                            // and card corner, so the held cards do not jump under the finger.
                            gameManager.moveX = event.x - gameManager.spacingX;
                            gameManager.moveY = event.y - gameManager.spacingY;
                        }
                        break;
                    case 1: { // touch up
                        // A drop tries the seven tableau areas first, and only the first area
                        // containing the point is tried. isInList is set even if that move fails,
                        // which blocks a fall-through to the home cells.
                        int moveSize = gameManager.move.size();
                        if (moveSize > 0) {
                            boolean isMoved = false;
                            boolean isInList = false;
                            for (int list = 0; list < 7; list++) {
                                if (OverlapTester.pointInRectangle(SolitaireAssets.cardlistRectangle[list], event.x, event.y)) {
                                    isMoved = gameManager.moveCardToList(list, event.x, event.y, false);
                                    isInList = true;
                                    break;
                                }
                            }

                            // 한 장일 때만 홈셀로 옮길 수 있음
                            if (!isInList && moveSize == 1 && !isMoved) {
                                // The first home cell containing the point receives the single
                                // card.
                                for (int cell = 0; cell < 4; cell++) {
                                    if (OverlapTester.pointInRectangle(SolitaireAssets.homecellRectangle[cell], event.x, event.y)) {
                                        isMoved = gameManager.moveCardToHomecell(cell, false);
                                        break;
                                    }
                                }
                            }

                            // Dropping on the open pile puts moveX and moveY back on the first
                            // held card's own position and counts as moved, so no return animation
                            // is created.
                            if (OverlapTester.pointInRectangle(SolitaireAssets.openRectangle, event.x, event.y)) {
                                gameManager.moveX = gameManager.move.get(0).rectangle.left;
                                gameManager.moveY = gameManager.move.get(0).rectangle.top;
                                isMoved = true;
                            }

                            // 놓을 곳이 없으면 원래 자리로 돌아가는 애니메이션
                            if (!isMoved) {
                                // The return animation runs from the drag position back to the
                                // first card's rectangle. move and moveBefore are replaced, not
                                // cleared, so the Animation keeps the card list it was given.
                                Move.animation.add(new Animation(gameManager.move, gameManager.moveX, gameManager.moveY,
                                        gameManager.move.get(0).rectangle.left, gameManager.move.get(0).rectangle.top));
                                gameManager.moveBefore.addAll(gameManager.move);
                                gameManager.moveBefore = new ArrayList<Card>(); // 초기화
                                gameManager.move = new ArrayList<Card>(); // 초기화
                            }
                        }

                        // 더블 탭 판정
                        if (OverlapTester.pointInRectangle(downRectangle, event.x, event.y)) {
                            // The second tap fires touchDouble only inside the card-sized box
                            // around the first tap. The count restarts either way.
                            if (++touchCount == 2) {
                                if (OverlapTester.pointInRectangle(upRectangle, event.x, event.y)) {
                                    gameManager.touchDouble(event.x, event.y);
                                }
                                touchCount = 0;
                            } else {
                                upRectangle = new Rectangle(downRectangle.centerX - SolitaireAssets.cardWidth / 2.0f,
                                        downRectangle.centerY - SolitaireAssets.cardHeight / 2.0f,
                                        SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                            }
                        } else {
                            touchCount = 0;
                        }
                        break;
                    }
                }
            }

            // The clock runs only once the manager sets isStart. tickTime keeps its remainder
            // after each tick so partial frames are not lost. For example, with tick 1.0, 0.99
            // plus 0.02 gives one tick and carries 0.01.
            if (gameManager.isStart) {
                Move.score.tickTime += deltaTime;
                if (Move.score.tickTime >= Move.score.tick) {
                    Move.score.tickTime -= Move.score.tick;
                    Move.score.playTime++;
                    // Every tenth tick costs 2 points. timeString is rebuilt only when playTime
                    // changes.
                    if (Move.score.playTime % 10 == 0)
                        Move.score.plusScore(-2);

                    Move.score.timeString = "Time:" + Move.score.playTime;
                }
            }

            // Clear is checked before no-moves. Either outcome posts its runnable to the game's
            // handler and leaves the running state, so the runnable is posted once and not again
            // next frame.
            if(gameManager.gameClear()){
                solitaireGame.handler.post(new ClearOrOverRunnable(solitaireGame, Move.score.score, Move.score.playTime, true));

                state = STATE_GAMEOVER;
                touchCount = 0;
                touchTime = 0.0f;
            }else if (gameManager.noMoreMoves()) {
                solitaireGame.handler.post(solitaireGame.mNoMovesRunnable);

                state = STATE_PAUSE;
                touchCount = 0;
                touchTime = 0.0f;
            }else{
                // Only while play goes on does the double-tap window expire, after more than 2
                // seconds.
                touchTime += deltaTime;

                if(touchTime > 2)
                {
                    touchCount = 0;
                    touchTime = 0.0f;
                }

                try {
                    // Each animation advances by deltaTime. One whose move returns false is
                    // removed, and i steps back so the element shifted into its slot is not
                    // skipped.
                    for(int i = 0; i < Move.animation.size(); i++){
                        boolean animation = Move.animation.get(i).move(deltaTime);
                        if(animation == false)
                            Move.animation.remove(i--);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // Pause is an else-if, so touches the running branch already handled are not handled again
        // when it switched to pause this frame. The later ifs still act on a state set this frame.
        else if(state == STATE_PAUSE) {
            // While paused, only a touch down acts: the first one resumes play and goes to
            // touchDown as a normal press. Later events in this list see the state already running
            // and are ignored here.
            len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                Input.TouchEvent event = touchEvents.get(i);

                if (event.type == 0) {
                    if (state == STATE_PAUSE) {
                        state = STATE_RUNNING;
                        gameManager.touchDown(event.x, event.y);

                        // 탭 판정용 영역
                        downRectangle = new Rectangle(event.x - 25.0f, event.y - 25.0f, 50.0f, 50.0f);

                        if (solitaireGame.mVisible) {
                            solitaireGame.delayedHide(300);
                        }
                    }
                }
            }

            // Animations keep advancing while paused.
            try {
                for(int i = 0; i < Move.animation.size(); i++){
                    boolean animation = Move.animation.get(i).move(deltaTime);
                    if(animation == false)
                        Move.animation.remove(i--);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if(state == STATE_GAMEOVER){
            // After game over only animations advance, and here an exception is not caught.
            for(int i = 0; i < Move.animation.size(); i++){
                boolean animation = Move.animation.get(i).move(deltaTime);
                if(animation == false)
                    Move.animation.remove(i--);
            }
        }

        // State 4 has no named constant in this class; this branch only advances animations.
        if(state == 4){
            for(int i = 0; i < Move.animation.size(); i++){
                boolean animation = Move.animation.get(i).move(deltaTime);
                if(animation == false)
                    Move.animation.remove(i--);
            }
        }

    }

    public void undo(){
        // move 에 있는 것들을 undo 하기 위해 되돌린다.
        if(gameManager.move.size() > 0){
            // Held cards are released by replacing both lists, with no return animation.
            gameManager.moveBefore.addAll(gameManager.move);
            gameManager.moveBefore = new ArrayList<Card>(); // 초기화
            gameManager.move = new ArrayList<Card>(); // 초기화
        }

        CommandStack commandStack = gameManager.commandStack;
        boolean undo = false;
        // current is the index of the last applied command, and -1 means there is nothing to undo.
        // Without the reward, undo is refused once current is at most size minus 30. For example,
        // with 40 commands, current 11 undoes to 10, and then current 10 is refused.
        if (commandStack.current > -1) {
            if (historyReward) {
                commandStack.commands.get(commandStack.current--).undo();
                undo = true;
            } else if (commandStack.commands.size() >= 30 && commandStack.current <= commandStack.commands.size() - 30) {
                // 보상 없이는 최근 30개까지만 되돌릴 수 있음
                undo = false;
            } else {
                commandStack.commands.get(commandStack.current--).undo();
                undo = true;
            }
        }

        // The dialog appears only when the undo was refused, history remains, no reward was earned
        // and it was not shown before.
        if(undo == false && historyReward == false && isHistoryDialog == false) {
            if (gameManager.commandStack.current > -1) {
                View view = solitaireGame.getLayoutInflater().inflate(R.layout.solitaire_history_reward, null);
                view.findViewById(R.id.history_reward).setOnClickListener(new SolitaireGame$18(solitaireGame));
                solitaireGame.myDialog = new MyDialog(solitaireGame, solitaireGame.adMob);
                solitaireGame.myDialog.setTitle(R.string.reward_ad);
                solitaireGame.myDialog.setView(view);
                solitaireGame.myDialog.setNegativeButton(R.string.close, null);
                // The dialog cannot be cancelled, so it closes only through its close button or
                // the reward button's listener.
                solitaireGame.myDialog.setCancelable(false);
                solitaireGame.myDialog.show();
                isHistoryDialog = true;
            }
        }
    }

    @Override
    public void present(float deltaTime){
        // Drawing follows painter's order: background, empty slots and the wad image, then texts
        // and piles, with held cards and animations last so they lie on top. Any exception aborts
        // the rest of the frame's drawing and is printed.
        try {
            AndroidGraphics g = (AndroidGraphics) ((SolitaireGame) game).graphics;

            g.canvas.drawBitmap(((AndroidPixmap) SolitaireAssets.background).bitmap, 0, 0, null);

            for (int i = 0; i < SolitaireAssets.cardlistRectangle.length; i++) {
                g.drawPixmap(SolitaireAssets.empty, SolitaireAssets.cardlistRectangle[i].left, SolitaireAssets.cardlistRectangle[i].top);
            }

            for (int i = 0; i < SolitaireAssets.homecellRectangle.length; i++) {
                g.drawPixmap(SolitaireAssets.homecell, SolitaireAssets.homecellRectangle[i].left, SolitaireAssets.homecellRectangle[i].top);
            }

            g.drawPixmap(SolitaireAssets.cardwad, SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top);

            List<Card> cardwad = gameManager.cardwad;
            List<Card>[] homecell = gameManager.homecell;
            List<Card>[] cardlist = gameManager.cardlist;
            List<Card> open = gameManager.open;
            List<Card> move = gameManager.move;
            List<Card> moveBefore = gameManager.moveBefore;

            g.canvas.drawText(Move.score.timeString, Move.score.timeX, Move.score.timeY, Move.score.paint);
            g.canvas.drawText(Move.score.scoreString, Move.score.scoreX, Move.score.scoreY, Move.score.paint);

            // cardwad
            for (int i = cardwad.size() - 1; i >= 0; i--) // 맨 위 카드만 출력
            {
                Pixmap cardPixmap;
                Card card = cardwad.get(i);
                if (card.isVerso) cardPixmap = SolitaireAssets.cardVerso;
                else cardPixmap = SolitaireAssets.card[card.kind][card.number];

                g.drawPixmap(cardPixmap, SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top);
                break;
            }

            // open
            // open 이 move 를 뒤로 감 뒤로 갔다 다시앞으로 가면 move에 open의 리스트 모두가 들어가 있음 그걸 출력해줌.
            // open 에 있는걸 draw 하는 경우와 move 에 open의 리스트가 들어가있는 두가지 경우를 출력해 줘야함.
            if (open.size() > 0) {

                // 카드 인터벌이 2 이상일 때
                if (SolitaireAssets.cardOpenCount > 1) {
                    // List equality compares elements in order, so this branch runs when one card
                    // is held and moveBefore holds exactly the open pile's cards.
                    if (move.size() == 1 && open.equals(moveBefore)) {      // open 에 대한 정보가 move 에 있을 때.
                        // Offsets from the end 5, 4, 2 and 1 are drawn and 3 is skipped, each
                        // shifted left by ii times 35 pixels with ii 2, 1, 2, 1. For example, with
                        // 10 open cards, indexes 5, 6, 8 and 9 are drawn, shifted 70, 35, 70 and
                        // 35.
                        for (int i = 5; i > 0; i--) {
                            // i 만큼 전, 은 인덱스를 구하기 위함
                            int index = open.size() - i;
                            if (index >= 0) {
                                Card card = open.get(index);
                                int ii = 0;
                                if (i == 3) {    // 3인 경우는 패스.
                                    continue;
                                } else if (i > 2)     // 3보다 클 경우에만 -3 해줌
                                {
                                    ii = i - 3;
                                } else {
                                    ii = i;
                                }
                                // 애니메이션 아닐 때만 출력해 줘야함.
                                if (card.isAnimation == false)
                                    g.drawPixmap(card.isVerso ? SolitaireAssets.cardVerso : SolitaireAssets.card[card.kind][card.number], card.rectangle.left - (ii * 35), card.rectangle.top);
                            }
                        }
                    } else {
                        // Offsets 6, 5, 3, 2 and 1 are drawn and 4 is skipped, with ii 2, 1, 2, 1,
                        // 0. The top card sits at its own left and the two under it 35 and 70
                        // pixels further left, while two deeper cards are drawn beneath first.
                        // Negative indexes from short piles are skipped.
                        for (int i = 6; i > 0; i--) {
                            // i 만큼 전, 은 인덱스를 구하기 위함
                            int index = open.size() - i;
                            if (index >= 0) {
                                Card card = open.get(index);
                                int ii = 0;
                                if (i == 4) {    // 4인 경우는 패스.
                                    continue;
                                } else if (i > 3)     // 4보다 클 경우에만 -4 해줌
                                {
                                    ii = i - 4;
                                } else {
                                    ii = i - 1;
                                }
                                if (card.isAnimation == false)
                                    g.drawPixmap(card.isVerso ? SolitaireAssets.cardVerso : SolitaireAssets.card[card.kind][card.number], card.rectangle.left - (ii * 35), card.rectangle.top);
                            }
                        }
                    }
                }
                // 카드 인터벌이 1일 때
                else {
                    // With one card per draw, only the top two open cards are drawn, lower first,
                    // so the lower one shows while the top card is animating.
                    for (int i = 2; i > 0; i--) {
                        int index = open.size() - i;
                        if (index >= 0) {
                            Card card = open.get(index);
                            if (card.isAnimation == false)
                                g.drawPixmap(card.isVerso ? SolitaireAssets.cardVerso : SolitaireAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                        }
                    }
                }
            }

            // homecell
            for (int i = 0; i < 4; i++) {
                // Only the top two cards of each home cell are drawn, lower first, so the card
                // beneath stays visible while the top one is animating.
                for (int ii = 2; ii > 0; ii--) {
                    int index = homecell[i].size() - ii;
                    if (index >= 0) {
                        Card card = homecell[i].get(index);
                        if (card.isAnimation == false)
                            g.drawPixmap(card.isVerso ? SolitaireAssets.cardVerso : SolitaireAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                    }
                }
            }

            // cardlist
            for (int i = 0; i < 7; i++) {
                // Every tableau card is drawn from first to last, so later cards overlap earlier
                // ones.
                for (int ii = 0; ii < cardlist[i].size(); ii++) {
                    Card card = cardlist[i].get(ii);
                    if (card.isAnimation == false) // 애니메이션인 경우는 못그리게 하자
                        g.drawPixmap(card.isVerso && !reward ? SolitaireAssets.cardVerso : SolitaireAssets.card[card.kind][card.number], card.rectangle.left, card.rectangle.top);
                }
            }

            // move
            for (int i = 0; i < move.size(); i++) {
                Pixmap cardPixmap;
                Card card = move.get(i);
                // Held cards use the separate moveCard images and are drawn from moveX and moveY,
                // each further card cardMargin lower. For example, the third card is drawn at
                // moveY plus 2 times cardMargin.
                if (card.isVerso) cardPixmap = SolitaireAssets.moveCardVerso;
                else cardPixmap = SolitaireAssets.moveCard[card.kind][card.number];

                g.drawPixmap(cardPixmap, gameManager.moveX, gameManager.moveY + (i > 0 ? (i * SolitaireAssets.cardMargin) : 0));
            }

            // animation
            try {
                // Animated cards are drawn here because the piles skip isAnimation cards. A wad
                // animation stacks its cards at one point instead of spreading them by cardMargin.
                for (int i = 0; i < Move.animation.size(); i++) {
                    for (int ii = 0; ii < Move.animation.get(i).card.size(); ii++) {
                        Card card = Move.animation.get(i).card.get(ii);
                        g.drawPixmap(card.isVerso ? SolitaireAssets.cardVerso : SolitaireAssets.card[card.kind][card.number], Move.animation.get(i).x, Move.animation.get(i).y + (Move.animation.get(i).isWad == false ? (ii * SolitaireAssets.cardMargin) : 0));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void pause(){
        // Only a running game is paused, and game over stays as it is. resume does nothing, so
        // play restarts only on a touch down in update.
        if(state == STATE_RUNNING)
            state = STATE_PAUSE;
    }

    @Override
    public void resume(){
    }

    @Override
    public void dispose(){
    }
}
