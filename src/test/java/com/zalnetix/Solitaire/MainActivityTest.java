/*
 * Robolectric tests of the launcher list, which starts with two game rows and inserts four mode
 * rows under a game row when it is tapped. Tapping a mode row starts that game with the mode's
 * string resource id as an extra. The click helper taps a row's item view, idles the looper, then
 * measures and lays out the list again so that rows inserted by the tap have view holders before
 * the next lookup reads them.
 */
package com.zalnetix.Solitaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnetix.Solitaire.Klondike.KlondikeGame;
import com.zalnetix.Solitaire.KlondikeDouble.KlondikeDoubleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // A layout pass at 320 by 2000 binds holders for the rows just inserted, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void gameRowExpandsToItsFourModesAndCollapses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.title_activity_klondike), text(list, 0, R.id.game_name));

        // Opening row 0 inserts its four modes at positions 1 to 4 and pushes the Double's row
        // down to 5.
        click(list, 0);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.klondike_draw_one), text(list, 1, R.id.sub_item_name));
        assertEquals(activity.getString(R.string.klondike_easy_draw_three), text(list, 4, R.id.sub_item_name));
        assertEquals(activity.getString(R.string.title_activity_klondike_double), text(list, 5, R.id.game_name));

        // A second tap on the same row removes its four modes again.
        click(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void modeRowStartsItsGameWithTheMode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        click(list, 0);
        // Position 3 is Klondike's third mode row, and the intent carries that mode's string
        // resource id.
        click(list, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KlondikeGame.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.klondike_easy_draw_one, intent.getIntExtra(activity.getString(R.string.klondike_draw), 0));

        // The Double's rows sit below Klondike's expanded ones.
        click(list, 5);
        // With Klondike still open, the Double's modes fill positions 6 to 9, so position 7 is its
        // second mode.
        click(list, 7);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KlondikeDoubleGame.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.string.klondike_double_draw_three, intent.getIntExtra(activity.getString(R.string.klondike_double_draw), 0));
    }
}
