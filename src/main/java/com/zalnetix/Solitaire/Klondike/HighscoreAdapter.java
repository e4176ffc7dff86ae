/*
 * Binds a list of high-score entries to list rows. classId 1 expects KlondikeDouble Highscore
 * items and the double score layout, and any other value expects this package's Highscore and the
 * plain score layout. getView reuses the row it is given or inflates a new one. It then writes the
 * score as decimal text into R.id.score and the date into R.id.date.
 */
package com.zalnetix.Solitaire.Klondike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnetix.Solitaire.R;

import java.util.ArrayList;

public final class HighscoreAdapter extends ArrayAdapter {
    public final int classId;
    public final Context context;
    public final ArrayList items;
    public final int layout;

    public HighscoreAdapter(Context context, ArrayList arrayList, int classId) {
        // The layout choice is repeated inline because the super call must come first, and it has
        // to match the layout stored in the field below.
        super(context, classId == 1 ? R.layout.klondike_double_score_list : R.layout.klondike_score_list, arrayList);
        this.classId = classId;
        switch (classId) {
            case 1:
                this.context = context;
                this.layout = R.layout.klondike_double_score_list;
                this.items = arrayList;
                return;
            default:
                this.context = context;
                this.layout = R.layout.klondike_score_list;
                this.items = arrayList;
                return;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        switch (this.classId) {
            default:
                if (view == null) {
                    // The row is inflated with a null parent, so it is not attached here; the list
                    // attaches the view that is returned.
                    view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layout, null);
                }
                // The cast follows classId, so every item must be this package's Highscore
                // whenever classId is not 1.
                Highscore highscore = (Highscore) this.items.get(position);
                // A null entry skips both setText calls, so a reused row keeps whatever text it
                // showed before.
                if (highscore != null) {
                    TextView textView = (TextView) view.findViewById(R.id.score);
                    TextView textView2 = (TextView) view.findViewById(R.id.date);
                    // Any exception from setText is swallowed, and a failure on the score leaves
                    // the date unset.
                    try {
                        if (textView != null) {
                            textView.setText(Integer.toString(highscore.score));
                        }
                        if (textView2 != null) {
                            textView2.setText(highscore.date);
                        }
                    } catch (Exception unused) {
                    }
                }
                return view;
            case 1:
                if (view == null) {
                    view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layout, null);
                }
                // Same steps as the branch above, but with the KlondikeDouble Highscore type.
                com.zalnetix.Solitaire.KlondikeDouble.Highscore highscore2 = (com.zalnetix.Solitaire.KlondikeDouble.Highscore) this.items.get(position);
                if (highscore2 != null) {
                    TextView textView3 = (TextView) view.findViewById(R.id.score);
                    TextView textView4 = (TextView) view.findViewById(R.id.date);
                    try {
                        if (textView3 != null) {
                            textView3.setText(Integer.toString(highscore2.score));
                        }
                        if (textView4 != null) {
                            textView4.setText(highscore2.date);
                        }
                    } catch (Exception unused2) {
                    }
                }
                return view;
        }
    }
}
