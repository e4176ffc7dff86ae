/*
 * Holds and changes the state of a seven-column solitaire deal: a draw pile, an open pile, four
 * homecells and seven columns of Card objects. Touch handlers pick cards up into the move list and
 * remember the pile they came from in moveBefore. A later touch either drops them through
 * moveCardToList or moveCardToHomecell or returns them to that pile. Each accepted change goes
 * through commandStack as a command object, and sounds, vibration and hint runnables posted to the
 * game's handler report the result. The constructor restores a saved game from SolitaireDB or
 * deals a new one, and configurationChanged recomputes every card rectangle once the screen is set
 * up again.
 */
package com.zalnetix.Solitaire;

import android.database.Cursor;
import android.util.Log;

import com.galvira.myframework.math.OverlapTester;
import com.galvira.myframework.math.Rectangle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SolitaireGameManager {

    public SolitaireGame solitaireGame;
    /** db */
    public SolitaireDB db;
    /** 홈셀 */
    public List<Card>[] homecell = new List[4];
    /** 카드목록 */
    public List<Card>[] cardlist = new List[7];
    /** 오픈카드목록 */
    public List<Card> open;
    /** 카드뭉치 */
    public List<Card> cardwad;
    /** 카드뭉치 초기상태 */
    public List<Card> saveCardwad;
    /** 구간별 이동카드목록 */
    public List<Card> move ;
    /**구간별 이동 전 카드목록 */
    public List<Card> moveBefore ;
    /** 시작여부 */
    public boolean isStart = false;
    /** 첫카드선택여부 */
    public boolean isACard = true;
    /** 실행된 게임 */
    public boolean isGameInfo = false;
    /** 이동 카드그림x */
    public float moveX;
    /** 이동 카드그림y */
    public float moveY;
    /** cardlist 이동카드위치 */
    public int listState;
    /** 드래그xy간격 */
    public float spacingX,spacingY;
    /** 다운한 cardlist position */
    public int downCardlistPosition = 0;
    /** 다운한 homecell position */
    public int downHomecellPosition = 0;
    /** 명령스택 */
    public CommandStack commandStack = new CommandStack();

    /**
     * setGameInfo either restores every pile from the database or deals a new game, which is how
     * the pile fields first receive their lists.
     */
    public SolitaireGameManager(SolitaireGame solitaireGame, SolitaireDB db) {
        this.solitaireGame = solitaireGame;
        this.db = db;
        setGameInfo();
    }

    /** GL configurationChanged 상태변경.화면회전,언어변경(화면재설정) */
    public void configurationChanged(){
        // The command history is dropped, and any held cards are returned to their source pile
        // before positions are recomputed.
        commandStack = new CommandStack();
        if(move.size() > 0){
            moveBefore.addAll(move);
            moveBefore = new ArrayList<Card>();
            move = new ArrayList<Card>();
        }

        // Open and draw pile cards all share one rectangle at the open area.
        Rectangle rectangle = new Rectangle(SolitaireAssets.openRectangle.left, SolitaireAssets.openRectangle.top,
                SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
        for(Card c : open) { c.setRectangle(rectangle); }
        for(Card c : cardwad) { c.setRectangle(rectangle); }

        for (int i = 0; i < 4; i++) {
            for(Card c : homecell[i]) { c.setRectangle(SolitaireAssets.homecellRectangle[i]); }
        }

        // Each column is laid out downwards from its slot. A card sits below the previous one by
        // the face-down spacing if that card is face-down, and by the face-up spacing otherwise;
        // ing counts the face-up cards for the overflow step.
        for(int i = 0; i < 7; i++) {
            int ing = 0, lenth = 0;
            if((lenth = cardlist[i].size()) > 0) {
                for(int j = 0; j < lenth; j++) {
                    Rectangle rectangleN;
                    if(j == 0) {
                        rectangleN = new Rectangle(SolitaireAssets.cardlistRectangle[i].left,
                                SolitaireAssets.cardlistRectangle[i].top, SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                    }else{
                        Card card = cardlist[i].get(j-1);
                        rectangleN = new Rectangle(card.rectangle.left, (card.isVerso) ?
                                (card.rectangle.top + SolitaireAssets.cardVersoMargin) : (card.rectangle.top + SolitaireAssets.cardMargin),
                                SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                    }
                    if(!cardlist[i].get(j).isVerso) { ing++; }
                    cardlist[i].get(j).setRectangle(rectangleN);
                }

                // A negative margin means the top card's bottom edge lies past the screen's bottom
                // edge.
                float margin = SolitaireAssets.screenRectangle.bottom - cardlist[i].get((lenth-1)).rectangle.bottom;
                if(margin < 0){
                    // The overflow is spread over the face-up cards. For example, an overflow of
                    // 60 with 4 face-up cards gives a step of 15, and those cards move up by 15,
                    // 30, 45 and 60.
                    margin = -margin / ing;

                    // ing restarts at 1, so the first face-up card moves up by one step and the
                    // last by the whole overflow.
                    ing = 1;
                    for(Card card : cardlist[i]) {
                        if(!card.isVerso) {
                            Rectangle rectangleN = new Rectangle(card.rectangle.left,card.rectangle.top-(ing*margin),
                                    SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                            card.setRectangle(rectangleN);
                            ing++;
                        }
                    }
                }
            }
        }
    }

    /** 게임클리어 확인 */
    public boolean gameClear(){
        // The game counts as cleared only when all four homecells hold at least 13 cards; isStart
        // is then reset and a vibration of 50 is played.
        try{
            for (int i = 0; i < 4; i++) { if (homecell[i].size() < 13) { return false; } }
            isStart = false;
            SolitaireAssets.playVibrator(50);
            return true;
        }catch(Exception e){
            Log.e("Solitaire", "gameClear: ", e);
            return false;
        }
    }

    /**이동카드를 홈셀목록으로 이동
     * @param homecellList 홈셀목록
     * @param saveGame 게임내역에 저장
     * @return 성공여부*/
    public final boolean moveCardToHomecell(int homecellList,boolean saveGame){

        // A drop is only judged when exactly one card is carried and the target is not its own
        // homecell. Otherwise the carried card's current left and top are copied to moveX and
        // moveY, and true is returned with nothing moved.
        if(downHomecellPosition != homecellList && move.size() == 1) {
            int position = homecell[homecellList].size()-1;
            if(position >= 0) {
                // A wrong kind posts hint code 0. A right kind still needs a number exactly one
                // above the top card, for example a 5 onto a 4; otherwise hint code 1 is posted.
                if(move.get(0).kind != homecell[homecellList].get(position).kind){
                    solitaireGame.handler.post(new HelpersRunnable(solitaireGame,0));
                    SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);
                }else{
                    if((move.get(0).number - homecell[homecellList].get(position).number) == 1) {
                        // The command receives the carried list and its source list. Fresh lists
                        // then replace both fields, so later pick-ups do not touch the lists
                        // handed to the command.
                        commandStack.execute(new CardToHomecell(move, moveBefore, homecell[homecellList],
                                homecellList,saveGame));
                        isStart = true;
                        SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                        moveBefore = new ArrayList<Card>();
                        move = new ArrayList<Card>();

                        // The tip runnable is posted only after the first successful homecell
                        // drop, because isACard is cleared here and nowhere in this class set back
                        // to true.
                        if(isACard){ solitaireGame.handler.post(new TipsRunnable(solitaireGame,0)); isACard = false; }
                        return true;
                    }else{
                        solitaireGame.handler.post(new HelpersRunnable(solitaireGame,1));
                        SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);
                        SolitaireAssets.playVibrator(30);
                    }
                }
            }else{
                // An empty homecell accepts only number 0, of any kind; any other number posts
                // hint code 2.
                if(move.get(0).number == 0) {
                    commandStack.execute(new CardToHomecell(move, moveBefore, homecell[homecellList],
                            homecellList,saveGame));
                    isStart = true;
                    SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                    moveBefore = new ArrayList<Card>();
                    move = new ArrayList<Card>();

                    if(isACard){ solitaireGame.handler.post(new TipsRunnable(solitaireGame,0)); isACard = false; }
                    return true;
                }else{
                    solitaireGame.handler.post(new HelpersRunnable(solitaireGame,2));
                    SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);
                    SolitaireAssets.playVibrator(30);}
            }
        }else{ moveX = move.get(0).rectangle.left; moveY = move.get(0).rectangle.top; return true; }

        return false;
    }

    /**이동카드를 list목록으로 이동
     * @param cardlistPos 이동위치 카드
     * @param x 옴짐직일 x
     * @param y 옴짐직일 y
     * @param saveGame 게임내역에 저장
     * @return 성공여부*/
    public final boolean moveCardToList(int cardlistPos,float x,float y,boolean saveGame){

        // A drop back on the source column only records the first carried card's position and
        // returns true.
        if(downCardlistPosition != cardlistPos) {
            int position = cardlist[cardlistPos].size()-1;
            if(position >= 0) {
                Card card = cardlist[cardlistPos].get(position);
                Card move0 = move.get(0);

                // The point must fall inside the top card's upRectangle. A point elsewhere in the
                // column area returns false with no hint.
                if(OverlapTester.pointInRectangle(card.upRectangle, x, y)){
                    // The top card must be face-up and exactly one number higher, for example a 7
                    // takes a 6. The kinds must then differ in parity: even kinds go onto kind 1
                    // or 3, and odd kinds go onto kind 0 or 2. Failures post hint codes 3, 4 or 5.
                    if(((card.number - move0.number) == 1) && !card.isVerso ) {
                        if (move0.kind % 2 == 0) {
                            if (card.kind == 3 || card.kind == 1) {
                                commandStack.execute(new CardToList(move, moveBefore, cardlist[cardlistPos],cardlistPos,listState,saveGame));
                                isStart = true;
                                SolitaireAssets.playSound(SolitaireAssets.cardUp,0.3f);
                                moveBefore = new ArrayList<Card>();
                                move = new ArrayList<Card>();

                                return true;
                            } else{solitaireGame.handler.post(new HelpersRunnable(solitaireGame,3));SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);SolitaireAssets.playVibrator(30);}
                        } else {
                            if (card.kind == 0 || card.kind == 2) {
                                commandStack.execute(new CardToList(move, moveBefore, cardlist[cardlistPos],cardlistPos,listState,saveGame));
                                isStart = true;
                                SolitaireAssets.playSound(SolitaireAssets.cardUp,0.3f);
                                moveBefore = new ArrayList<Card>();
                                move = new ArrayList<Card>();

                                return true;
                            } else{solitaireGame.handler.post(new HelpersRunnable(solitaireGame,4));SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);SolitaireAssets.playVibrator(30);}
                        }
                    }else{solitaireGame.handler.post(new HelpersRunnable(solitaireGame,5));SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);SolitaireAssets.playVibrator(30);}
                }
            }else{
                // An empty column accepts only a carried run whose first card has number 12; any
                // other run posts hint code 6.
                if(move.get(0).number == 12) {
                    commandStack.execute(new CardToList(move, moveBefore, cardlist[cardlistPos],cardlistPos,listState,saveGame));
                    isStart = true;
                    SolitaireAssets.playSound(SolitaireAssets.cardUp,0.3f);
                    moveBefore = new ArrayList<Card>();
                    move = new ArrayList<Card>();

                    return true;
                }else{solitaireGame.handler.post(new HelpersRunnable(solitaireGame,6));SolitaireAssets.playSound(SolitaireAssets.cardUpError,0.3f);SolitaireAssets.playVibrator(30);}
            }
        }else{ moveX = move.get(0).rectangle.left; moveY = move.get(0).rectangle.top; return true; }

        return false;
    }

    /** 오픈,카드목록의 카드를 홈으로 자동 이동. */
    public final void moveCardlistToHomecell(){

        /**오픈 */
        if(open.size() > 0){
            // Only the top open card is tried, once, against homecells 0 to 3 in order; the first
            // that fits receives it.
            Card card = open.get(open.size()-1); /*오픈카드*/
            for (int i = 0; i < 4; i++) {
                int home = (homecell[i].size()-1); /*홈*/
                if(card.number == 0 && home == -1){
                    commandStack.execute(new CardToHomecell(card, open, homecell[i],i,true));
                    isACard = false;
                    isStart = true;
                    SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                    break;
                }else if((card.number > 0 && home > -1) && ((card.number - homecell[i].get(home).number) == 1)
                        && (card.kind == homecell[i].get(home).kind)) {
                    commandStack.execute(new CardToHomecell(card, open, homecell[i],i,true));
                    isACard = false;
                    isStart = true;
                    SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                    break;
                }
            }
        }
        /**카드목록 */
        for(int i = 0; i < 7; i++) {
            if(((cardlist[i].size()) > 0)) {
                Card card = cardlist[i].get((cardlist[i].size()-1)); /*카드*/
                /**카드가 오픈되었으면 홈으로 이동*/
                if(!card.isVerso) {
                    // Only a face-up top card is tried: number 0 goes to an empty homecell, and
                    // any other card goes to a homecell whose top card has the same kind and a
                    // number one lower.
                    for (int j = 0; j < 4; j++) {
                        int home = (homecell[j].size()-1); /*홈*/
                        if(card.number == 0 && home == -1){
                            commandStack.execute(new CardToHomecell(card, cardlist[i], homecell[j],j,true));
                            isACard = false;
                            isStart = true;
                            SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                            // Setting i to -1 makes the loop increment restart the scan at column
                            // 0, so every column is checked again after each move until a full
                            // pass moves nothing. The open pile is not checked again.
                            i = -1; break;
                        }else if((card.number > 0 && home > -1) && ((card.number - homecell[j].get(home).number) == 1)
                                && (card.kind == homecell[j].get(home).kind)) {
                            commandStack.execute(new CardToHomecell(card, cardlist[i], homecell[j],j,true));
                            isACard = false;
                            isStart = true;
                            SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                            i = -1; break;
                        }
                    }
                }
            }
        }
    }

    /**게임리셋
     * @param gamesReset 초기화
     */
    public void newGame(boolean gamesReset){
        // A fresh game builds 52 face-down cards at the open area, kinds 0 to 3 with numbers 0 to
        // 12, and shuffles them. newGame(false) instead goes through setGameInfo, which itself
        // deals anew when nothing usable is stored.
        if (gamesReset) {
            cardwad = new ArrayList<Card>();
            Card card;
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 13; j++) {
                    Rectangle rectangle = new Rectangle(SolitaireAssets.openRectangle.left, SolitaireAssets.openRectangle.top,
                            SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                    card = new Card(rectangle,i,j,true);
                    cardwad.add(card);
                }
            }
            Collections.shuffle(cardwad);
            saveCardwad = new ArrayList<Card>();
            saveCardwad.addAll(cardwad);
            isStart = false;
            Move.score.initialize();
            move = new ArrayList<Card>();
            moveBefore = new ArrayList<Card>();
            commandStack = new CommandStack();
            open = new ArrayList<Card>();
            // The draw count comes from the database before the deal.
            SolitaireAssets.cardOpenCount = db.cardOpenCount();
            homecell = new List[4];
            homecell[0] = new ArrayList<Card>(); homecell[1] = new ArrayList<Card>();
            homecell[2] = new ArrayList<Card>(); homecell[3] = new ArrayList<Card>();
            cardlist = new List[7];
            cardlist[0] = new ArrayList<Card>(); cardlist[1] = new ArrayList<Card>();
            cardlist[2] = new ArrayList<Card>(); cardlist[3] = new ArrayList<Card>();
            cardlist[4] = new ArrayList<Card>(); cardlist[5] = new ArrayList<Card>();
            cardlist[6] = new ArrayList<Card>();

            Rectangle rectangle;
            int cardwadSize;
            // The deal runs in rounds: round i gives the last card of cardwad to each column j
            // from i to 6, so column j ends with j+1 cards. Only the card dealt when j equals i,
            // which is the last card that column receives, is face-up. In total 28 cards are dealt
            // and 24 stay in cardwad; each card is shifted down by i face-down spacings and
            // animated from the draw pile.
            for (int i = 0; i < 7; i++) {
                for(int j = i; j < 7; j++) {
                    cardwadSize = (cardwad.size()-1);
                    if(j == i) { cardwad.get(cardwadSize).isVerso = false; }

                    rectangle = new Rectangle(SolitaireAssets.cardlistRectangle[j].left,
                            SolitaireAssets.cardlistRectangle[j].top+(i*SolitaireAssets.cardVersoMargin),
                            SolitaireAssets.cardWidth, SolitaireAssets.cardHeight);
                    cardwad.get(cardwadSize).setRectangle(rectangle);
                    Move.animation.add(new Animation(cardwad.get(cardwadSize),
                            SolitaireAssets.cardwadRectangle.left, SolitaireAssets.cardwadRectangle.top,
                            cardwad.get(cardwadSize).rectangle.left,cardwad.get(cardwadSize).rectangle.top));
                    cardlist[j].add(cardwad.get(cardwadSize));
                    cardwad.remove(cardwadSize);
                }
            }
            db.deleteGameInfo();
            db.gameInfo(this);
        }else{ setGameInfo(); }
    }

    /** 더이상 이동카드가 없는지 검사
     * @return 성공여부*/
    public boolean noMoreMoves(){
        try {
            // Being stuck is only tested once the draw pile is empty and nothing is carried; in
            // every other case false is returned.
            if(cardwad.size() <= 0 && move.size() <= 0) {
                if(open.size() > 0) {
                    // Every open card is tried, not only the top one. A fit on a homecell, a fit
                    // on a column top of opposite kind parity that is one number higher, or a 12
                    // onto an empty column each means a move still exists.
                    for(int i = 0; i < open.size(); i++) {
                        Card card = open.get(i);
                        for (int j = 0; j < 4; j++) {
                            int home = (homecell[j].size() - 1);
                            if(card.number == 0 && home == -1){
                                return false;
                            }else if((card.number > 0 && home > -1) && ((card.number - homecell[j].get(home).number) == 1)
                                    && (card.kind == homecell[j].get(home).kind)) {
                                return false;
                            }
                        }
                        for(int j = 0; j < 7; j++) {
                            if(cardlist[j].size() > 0) {
                                Card card1 = cardlist[j].get((cardlist[j].size() - 1));
                                if(((card1.number - card.number) == 1)) {
                                    if (card.kind % 2 == 0) {
                                        if (card1.kind == 3 || card1.kind == 1) {
                                            return false;
                                        }
                                    } else {
                                        if (card1.kind == 0 || card1.kind == 2) {
                                            return false;
                                        }
                                    }
                                }
                            }else {
                                if(card.number == 12) {
                                    return false;
                                }
                            }
                        }
                    }
                }

                // The columns are checked next; true is returned only if none of these checks
                // finds a move.
                for(int i = 0; i < 7; i++) {
                    // Walks each column's face-up cards from the top down. A face-down card, a 12
                    // at the bottom of the column, a gap in the number sequence or a same-colour
                    // pair ends the walk; an alternating pair is only a run, not a move.
                    for(int j = (cardlist[i].size()-1); j >= 0; j--) {
                        Card card = cardlist[i].get(j);
                        if(card.isVerso) { break; }
                        else if(card.number == 12 && j == 0) { break; }
                        else if (j < cardlist[i].size() - 1) {
                            Card card1 = cardlist[i].get(j+1);
                            if (!((card.number - card1.number) == 1)) {
                                break;
                            } else if (card.kind % 2 == 0) {
                                if (card1.kind == 0 || card1.kind == 2) {
                                    break;
                                }
                            } else {
                                if (card1.kind == 3 || card1.kind == 1) {
                                    break;
                                }
                            }
                        } else {
                            // Only a column's top card is tried on the homecells, by the same rule
                            // as elsewhere.
                            for (int k = 0; k < 4; k++) {
                                int home = (homecell[k].size() - 1);
                                if(card.number == 0 && home == -1){
                                    return false;
                                }else if((card.number > 0 && home > -1) && ((card.number - homecell[k].get(home).number) == 1)
                                        && (card.kind == homecell[k].get(home).kind)) {
                                    return false;
                                }
                            }
                        }
                        // Every face-up card reached in the walk, the top card included, is tried
                        // on the top card of each other non-empty column; for example a 6 of kind
                        // 0 fits under a 7 of kind 1 or 3.
                        for(int k = 0; k < 7; k++) {
                            if(i != k) {
                                if(cardlist[k].size() > 0) {
                                    Card card1 = cardlist[k].get((cardlist[k].size() - 1));
                                    if(((card1.number - card.number) == 1)) {
                                        if (card.kind % 2 == 0) {
                                            if (card1.kind == 3 || card1.kind == 1) {
                                                return false;
                                            }
                                        } else {
                                            if (card1.kind == 0 || card1.kind == 2) {
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // No move was found, so a vibration of 70 is played and true is returned.
                SolitaireAssets.playVibrator(70);
                return true;
            }
        }catch(IndexOutOfBoundsException e){ e.printStackTrace(); }
        // An index error is printed and treated as if moves remain.
        return false;
    }

    /** DB에 값이 있으면 게임 내역으로 복원,없으면 새로운게임 */
    public final void setGameInfo(){
        try{

            // A restore happens only when GAMEINFO has at least one row; a failed query leaves
            // gameInfo false and a new game is dealt.
            boolean gameInfo = false;
            Cursor cursor = null;
            try{
                cursor = db.readable.rawQuery("SELECT * FROM GAMEINFO", null);
                gameInfo = ((cursor.getCount() > 0) ? true : false);
            } catch(Exception ignored){
            } finally{ if(cursor != null) cursor.close(); }

            if(gameInfo){
                move = new ArrayList<Card>();
                moveBefore = new ArrayList<Card>();
                commandStack = new CommandStack();
                SolitaireAssets.cardOpenCount = db.cardOpenCount();

                cardwad = new ArrayList<Card>();
                cardwad = db.cardwad();
                saveCardwad = new ArrayList<Card>();
                saveCardwad = db.saveCardwad();

                // Any pile the database returns as null abandons the restore and deals a new game
                // through newGame(true); the same holds for exceptions caught at the end.
                if(cardwad == null || saveCardwad == null){ newGame(true); return; }

                open = new ArrayList<Card>();
                open = db.open();
                if(open == null){ newGame(true); return; }

                homecell = new List[4];
                homecell[0] = new ArrayList<Card>(); homecell[1] = new ArrayList<Card>();
                homecell[2] = new ArrayList<Card>(); homecell[3] = new ArrayList<Card>();
                homecell[0] = db.homecell(0); homecell[1] = db.homecell(1);
                homecell[2] = db.homecell(2); homecell[3] = db.homecell(3);
                if(homecell[0] == null || homecell[1] == null || homecell[2] == null || homecell[3] == null){ newGame(true); return; }

                cardlist = new List[7];
                cardlist[0] = new ArrayList<Card>(); cardlist[1] = new ArrayList<Card>();
                cardlist[2] = new ArrayList<Card>(); cardlist[3] = new ArrayList<Card>();
                cardlist[4] = new ArrayList<Card>(); cardlist[5] = new ArrayList<Card>();
                cardlist[6] = new ArrayList<Card>();
                cardlist[0] = db.cardlist(0); cardlist[1] = db.cardlist(1);
                cardlist[2] = db.cardlist(2); cardlist[3] = db.cardlist(3);
                cardlist[4] = db.cardlist(4); cardlist[5] = db.cardlist(5);
                cardlist[6] = db.cardlist(6);
                if(cardlist[0] == null || cardlist[1] == null || cardlist[2] == null || cardlist[3] == null
                        || cardlist[4] == null || cardlist[5] == null || cardlist[6] == null){ newGame(true); return; }

                // Time and score are each read on their own from the first GAMEINFO row; a failed
                // read leaves that value at 0 and does not abandon the restore.
                int time = 0;
                int score = 0;

                Cursor cursorS = null;
                try{
                    cursorS = db.readable.rawQuery("SELECT TIME FROM GAMEINFO LIMIT 1", null);
                    if(cursorS.getCount() > 0 ) {
                        cursorS.moveToNext();
                        time = cursorS.getInt(0);
                    }
                } catch(Exception ignored){}
                finally{ if(cursorS != null) cursorS.close(); }

                Cursor cursorS2 = null;
                try{
                    cursorS2 = db.readable.rawQuery("SELECT SCORE FROM GAMEINFO LIMIT 1", null);
                    if(cursorS2.getCount() > 0 ) {
                        cursorS2.moveToNext();
                        score = cursorS2.getInt(0);
                    }
                } catch(Exception ignored){}
                finally{ if(cursorS2 != null) cursorS2.close(); }

                // A restored game is marked as started, and isGameInfo records that it came from
                // the database.
                Move.score.initialize(time,score);
                isStart = true;
                isGameInfo = true;
            }else{ newGame(true); return; }
        } catch(Exception ignored){ newGame(true); return; }
    }

    /** 홈셀로  */
    public void touchDouble(float x, float y){
        Card card = null;
        List<Card> cardx = null;

        if(move.size() > 0){
            // Held cards go back to their source pile first, since moveBefore still refers to it.
            moveBefore.addAll(move);
            moveBefore = new ArrayList<Card>();
            move = new ArrayList<Card>();
        }

        // A double tap on the open area takes its top card. Otherwise only the first column area
        // holding the point is searched, and only its top card is taken, when face-up and under
        // the point.
        if(OverlapTester.pointInRectangle(SolitaireAssets.openRectangle, x, y)) {
            int position = open.size()-1;
            if(position >= 0) {
                card = open.get(position);
                cardx = open;
            }
        } else {
            for(int i = 0; i < 7; i++) {
                if(OverlapTester.pointInRectangle(SolitaireAssets.cardlistRectangle[i], x, y)){
                    int j = (cardlist[i].size()-1);
                    if(j >= 0) {
                        for(; j >= 0; j--) {
                            if(OverlapTester.pointInRectangle(cardlist[i].get(j).rectangle, x, y)){
                                if(!cardlist[i].get(j).isVerso && j == cardlist[i].size()-1) {
                                    card = cardlist[i].get(j);
                                    cardx = cardlist[i];
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }

        // The card goes to the first homecell, from 0 to 3, that takes it: number 0 onto an empty
        // one, or one number higher in the same kind.
        if (card != null) {
            for (int i = 0; i < 4; i++) {
                int home = (homecell[i].size()-1); /*홈*/
                if(card.number == 0 && home == -1){
                    commandStack.execute(new CardToHomecell(card, cardx, homecell[i],i,true));
                    isStart = true;
                    isACard = false;
                    SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                    return;
                }else if((card.number > 0 && home > -1) && ((card.number - homecell[i].get(home).number) == 1)
                        && (card.kind == homecell[i].get(home).kind)) {
                    commandStack.execute(new CardToHomecell(card, cardx, homecell[i],i,true));
                    isStart = true;
                    isACard = false;
                    SolitaireAssets.playSound(SolitaireAssets.cardAUp,0.3f);
                    return;
                }
            }
        }
    }

    /** 터치다운 */
    public void touchDown(float x,float y){
        // This local shadows the field, which this method reaches as this.open; it records whether
        // the touch hit the open area.
        boolean open = false;

        /*카드 넘기기*/
        if(OverlapTester.pointInRectangle(SolitaireAssets.cardwadRectangle, x, y)) {
            // A touch on the draw pile first returns any carried cards and then either draws or
            // recycles.
            moveBefore.addAll(move);
            moveBefore = new ArrayList<Card>();
            move = new ArrayList<Card>();

            List<Card> cardwadAddToOpen = new ArrayList<Card>();
            int cardwadSize = (cardwad.size());
            if (cardwadSize > 0) {
                // With a draw count above 1, up to the last three draw cards are taken, from index
                // size-3 up to the last. Negative indices are skipped, so with 2 cards left both
                // are taken.
                if (SolitaireAssets.cardOpenCount > 1) {
                    for (int i = 3; i > 0; i--) {
                        int card = cardwad.size() - i;
                        if (card >= 0) {
                            cardwadAddToOpen.add(cardwad.get(card));
                        }
                    }
                    commandStack.execute(new CardwadToOpen(cardwadAddToOpen, cardwad, this.open,true));
                    isStart = true;
                } else {
                    commandStack.execute(new CardwadToOpen(cardwad.get((cardwadSize - 1)), cardwad, this.open));
                    isStart = true;
                }
                SolitaireAssets.playSound(SolitaireAssets.cardUp,0.3f);
            } else {
                // An empty draw pile takes back every open card through the same command, with
                // source and target swapped.
                for (Card card : this.open) {
                    cardwadAddToOpen.add(card);
                }
                commandStack.execute(new CardwadToOpen(cardwadAddToOpen, this.open, cardwad,true));
                isStart = true;
            }
            isStart = true;
            // Both down positions are cleared, so the next drop is not mistaken for a drop on its
            // own source.
            downCardlistPosition = -1;
            downHomecellPosition = -1;
            return;
        }else{
            open = OverlapTester.pointInRectangle(SolitaireAssets.openRectangle, x, y);
        }

        boolean mp = false;

        if(!open) {
            boolean place = false;
            /*리스트*/
            for (int i = 0; i < 7; i++) {
                if (OverlapTester.pointInRectangle(SolitaireAssets.cardlistRectangle[i], x, y)) {
                    // With nothing carried, the touch picks up from this column. Otherwise it is a
                    // drop, which is skipped on the source column; a failed or skipped drop
                    // returns the cards to their source.
                    if (move.size() <= 0) {
                        place = true;
                        mp = touchDownEmpty(i, x, y);
                        downCardlistPosition = i;
                        downHomecellPosition = -1;
                    } else {
                        if (downCardlistPosition != i) {
                            mp = moveCardToList(i, x, y,true);
                        }


                        if(!mp) {
                        moveBefore.addAll(move);
                        moveBefore = new ArrayList<Card>();
                        move = new ArrayList<Card>();

                        place = true;}
                    }
                    break;
                }
            }

            /*홈셀*/
            int movec = move.size();
            // Homecells are only checked when no column area handled the touch; movec holds the
            // carried count from before this block.
            if (!place) {
                for (int i = 0; i < 4; i++) {
                    if (OverlapTester.pointInRectangle(SolitaireAssets.homecellRectangle[i], x, y)) {
                        // One moving card can only be dropped on another homecell. With nothing
                        // held, the top card of this homecell is picked up.
                        if (movec == 1) {
                            // A drop on the source homecell is skipped, leaving mp false, so the
                            // card is returned further down.
                            if (downHomecellPosition != i) {
                                mp = moveCardToHomecell(i,true);

                                if(!mp){
                                moveBefore.addAll(move);
                                moveBefore = new ArrayList<Card>();
                                move = new ArrayList<Card>();}
                            }
                        } else if (movec == 0) {
                            mp = touchDownEmptyA(i, x, y);
                            downHomecellPosition = i;
                            downCardlistPosition = -1;
                        }
                        break;
                    }
                }
            }
        }
        /*오픈*/
        else{
            // A touch on the open area returns whatever is carried, then picks up the open pile's
            // top card with listState 3.
            if(move.size() > 0){
                moveBefore.addAll(move);
                moveBefore = new ArrayList<Card>();
                move = new ArrayList<Card>();
            }
            int openPosition = this.open.size()-1;
            if(openPosition >= 0) {
                Card card = this.open.get(openPosition);

                spacingX = x - card.rectangle.left;
                spacingY = y - card.rectangle.top;
                moveX = card.rectangle.left;
                moveY = card.rectangle.top;
                move.add(card);
                this.open.remove(card);
                // moveBefore now refers to the open pile, so a later return puts the card back
                // there.
                moveBefore = this.open;
                listState = 3;
                SolitaireAssets.playSound(SolitaireAssets.cardDown,0.3f);
            }
            downCardlistPosition = -1;
            downHomecellPosition = -1;
            return;
        }

        // When nothing was picked up or dropped, any carried cards go back and every possible
        // automatic homecell move is made. A tap on empty table or a failed drop therefore also
        // sends cards home.
        if(!mp){
            /**
             * 카드목록,오픈카드 자동 홈으로 이동
             */
            if(move.size() > 0){
                moveBefore.addAll(move);
                moveBefore = new ArrayList<Card>();
                move = new ArrayList<Card>();
            }

            moveCardlistToHomecell();
        }
    }

    /**
     * @param position cardlist position 이동카드위치
     * @param x 옴짐직일 x
     * @param y 옴짐직일 y
     * @return 첫카드선택 성공여부*/
    public final boolean touchDownEmpty(int position, float x, float y){

        // The column is walked from top to bottom, and each card is inserted at the front of
        // cardPosition, so the list always holds the cards from the current index to the top in
        // column order. A face-up card whose rectangle holds the point is picked up with all cards
        // above it; for example, a hit on index 3 of a 5-card column carries indices 3 and 4. A
        // face-down hit is passed over, and lower cards are still tested.
        int cardlistSize = (cardlist[position].size()-1);
        if(cardlistSize >= 0) {
            List<Card> cardPosition = new ArrayList<Card>();
            for (int i = cardlistSize; i >= 0; i--) {
                cardPosition.add(0, cardlist[position].get(i));

                if(OverlapTester.pointInRectangle(cardlist[position].get(i).rectangle, x, y)){
                    if(!cardlist[position].get(i).isVerso) {
                        // The spacing is the touch's offset from the first carried card's left and
                        // top, and moveX and moveY start at that card's position.
                        spacingX = x - cardPosition.get(0).rectangle.left;
                        spacingY = y - cardPosition.get(0).rectangle.top;
                        moveX = cardPosition.get(0).rectangle.left;
                        moveY = cardPosition.get(0).rectangle.top;
                        move.addAll(cardPosition);
                        cardlist[position].removeAll(cardPosition);
                        // moveBefore refers to the shortened column, so returning the cards
                        // appends them back in their former order.
                        moveBefore = cardlist[position];
                        listState = 1;
                        SolitaireAssets.playSound(SolitaireAssets.cardDown,0.3f);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @param position homecell position 이동카드위치
     * @param x 옴짐직일 x
     * @param y 옴짐직일 y
     * @return 첫카드선택 성공여부*/
    public final boolean touchDownEmptyA(int position,float x, float y){

        // Only the homecell's top card is picked up, with no hit test on the card itself, and
        // moveBefore then refers to that homecell; an empty homecell returns false.
        int homecellSize = (homecell[position].size()-1);
        if(homecellSize >= 0){
            spacingX = x - homecell[position].get(homecellSize).rectangle.left;
            spacingY = y - homecell[position].get(homecellSize).rectangle.top;
            moveX = homecell[position].get(homecellSize).rectangle.left;
            moveY = homecell[position].get(homecellSize).rectangle.top;
            move.add(homecell[position].get(homecellSize));
            homecell[position].remove((homecellSize));
            moveBefore = homecell[position];
            listState = 2;
            SolitaireAssets.playSound(SolitaireAssets.cardDown,0.3f);
            return true;
        }
        return false;
    }
}
