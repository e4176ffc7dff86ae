package com.zalnetix.Solitaire;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvira.myadmanager.AdManager;
import com.galvira.myadmanager.AdManagerTask;

import java.util.ArrayList;

/**
 * The launcher: a menu of the two games, each of which expands to its four modes.
 */
public class MainActivity extends AppCompatActivity {
    public MainActivity$RecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Mobile Ads SDK is started once, here, for the whole app.
        AdManager adManager = new AdManager(this);
        if (AdManager.isMobileAdsInitializeCalled.compareAndSet(false, true)) {
            new AdManagerTask(adManager, 0).run();
        }

        ArrayList<Object> items = new ArrayList<>();
        items.add(new Game(modes(R.string.title_activity_klondike, R.string.klondike_draw_one,
                R.string.klondike_draw_three, R.string.klondike_easy_draw_one,
                R.string.klondike_easy_draw_three), R.string.title_activity_klondike));
        items.add(new Game(modes(R.string.title_activity_klondike_double, R.string.klondike_double_draw_one,
                R.string.klondike_double_draw_three, R.string.klondike_double_easy_draw_one,
                R.string.klondike_double_easy_draw_three), R.string.title_activity_klondike_double));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainActivity$RecyclerAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }

    private static ArrayList<SubItem> modes(int gameNameId, int... nameIds) {
        ArrayList<SubItem> subItems = new ArrayList<>();
        for (int nameId : nameIds) {
            subItems.add(new SubItem(gameNameId, nameId));
        }
        return subItems;
    }
}
