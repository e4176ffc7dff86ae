/*
 * Builds the launcher screen. onCreate starts the ads SDK at most once per process, fills a list
 * with one Game row per game, each carrying four SubItem modes, and hands that list to
 * RecyclerAdapter. The adapter owns this single mutable list of mixed Game and SubItem objects,
 * which is its only state. toggle splices a game's modes in right after it or cuts them out, and
 * each row's type follows from its object's class.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.AdManagerTask;
import com.zalnetix.Solitaire.Klondike.KlondikeGameCardImageClickListener;

import java.util.ArrayList;

/**
 * The launcher: a menu of the two games, each of which expands to its four modes.
 */
public class MainActivity extends AppCompatActivity {
    public RecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Mobile Ads SDK is started once, here, for the whole app.
        AdManager adManager = new AdManager(this);
        // compareAndSet succeeds only for the first caller while the static flag is false, so a
        // re-created activity still builds an AdManager but skips the task. run() executes the
        // task on this thread.
        if (AdManager.isMobileAdsInitializeCalled.compareAndSet(false, true)) {
            new AdManagerTask(adManager, 0).run();
        }

        // Both games start collapsed: only the two Game rows are listed, and their modes enter the
        // list only through toggle.
        ArrayList<Object> items = new ArrayList<>();
        items.add(new Game(modes(R.string.title_activity_klondike, R.string.klondike_draw_one,
                R.string.klondike_draw_three, R.string.klondike_easy_draw_one,
                R.string.klondike_easy_draw_three), R.string.title_activity_klondike));
        items.add(new Game(modes(R.string.title_activity_klondike_double, R.string.klondike_double_draw_one,
                R.string.klondike_double_draw_three, R.string.klondike_double_easy_draw_one,
                R.string.klondike_double_easy_draw_three), R.string.title_activity_klondike_double));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Pairs the game's title id with each mode name id in argument order, so four ids give four
     * SubItems and no ids give an empty list.
     */
    private static ArrayList<SubItem> modes(int gameNameId, int... nameIds) {
        ArrayList<SubItem> subItems = new ArrayList<>();
        for (int nameId : nameIds) {
            subItems.add(new SubItem(gameNameId, nameId));
        }
        return subItems;
    }

    /**
     * The launcher's list: Game rows, each followed by its SubItem rows while it is expanded. A game
     * row's click expands or collapses it, and a mode row's click starts that game in that mode.
     */
    public static final class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_GAME = 0;
        private static final int TYPE_SUB_ITEM = 1;

        public final ArrayList<Object> items;
        public final Context context;
        public final MainActivity mainActivity;

        public RecyclerAdapter(MainActivity mainActivity, ArrayList<Object> items) {
            this.mainActivity = mainActivity;
            this.context = mainActivity;
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            // Any object that is not a Game is bound as a mode row.
            return items.get(position) instanceof Game ? TYPE_GAME : TYPE_SUB_ITEM;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_GAME ? R.layout.main_game_item : R.layout.main_sub_item;
            View view = LayoutInflater.from(context).inflate(layout, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used, and child views are
            // looked up again on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (item instanceof Game) {
                Game game = (Game) item;
                ((ImageView) holder.itemView.findViewById(R.id.game_icon)).setImageResource(game.iconId);
                ((TextView) holder.itemView.findViewById(R.id.game_name)).setText(game.nameId);
                holder.itemView.setEnabled(game.enabled);
                // The position is read when the row is clicked, not when it is bound, so it names
                // the game's current row even after modes above it were inserted or removed.
                holder.itemView.setOnClickListener(v -> toggle(holder.getBindingAdapterPosition()));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.sub_item_name)).setText(((SubItem) item).nameId);
                // Unlike the game row, a mode row's listener is given the position from this bind,
                // together with the value 2.
                holder.itemView.setOnClickListener(new KlondikeGameCardImageClickListener(this, position, 2));
            }
        }

        /** Shows the game's modes under it, or hides them when they are shown. */
        private void toggle(int position) {
            // Example: with the first game expanded the list is [G1, four modes, G2], so G2 sits
            // at 5 and its modes go in at 6, giving ten rows. Collapsing G1 at 0 then clears
            // positions 1 to 4. This relies on a game's modes sitting right after it, which holds
            // because only toggle edits the list.
            Game game = (Game) items.get(position);
            int count = game.subItems.size();
            if (game.isExpanded) {
                items.subList(position + 1, position + 1 + count).clear();
            } else {
                items.addAll(position + 1, game.subItems);
            }
            game.isExpanded = !game.isExpanded;
            // Rows below move, and each mode row's listener holds its position: bind them all again.
            notifyDataSetChanged();
        }
    }
}
