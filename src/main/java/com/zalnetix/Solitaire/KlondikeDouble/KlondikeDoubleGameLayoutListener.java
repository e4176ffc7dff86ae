package com.zalnetix.Solitaire.KlondikeDouble;

import android.view.ViewTreeObserver;

public final class KlondikeDoubleGameLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KlondikeDoubleGame game;
    public final int classId;

    public KlondikeDoubleGameLayoutListener(KlondikeDoubleGame game, int classId) {
        this.classId = classId;
        this.game = game;
    }

    @Override
    public final void onGlobalLayout() {
        switch (classId) {
            case 0:
                // 뷰 크기가 정해진 뒤 한 번만 게임 초기화
                if (!game.isCreateView) {
                    game.init();
                    game.isCreateView = true;
                }
                game.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
            case 1:
            default:
                // 화면 회전 후 레이아웃 갱신이 끝나면 구성 변경 처리를 예약
                // Removing before posting merges repeated layouts into one pending run, 16 ms
                // later.
                game.handler.removeCallbacks(game.mConfigurationRunnable);
                game.handler.postDelayed(game.mConfigurationRunnable, 16);
                game.binding.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
        }
    }
}
