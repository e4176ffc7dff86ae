/*
 * Holds one game entry for an expandable list: its name resource, its sub-items, a fixed icon, and
 * enabled and expanded flags.
 */
package com.zalnetix.Solitaire;

import java.util.ArrayList;

public final class Game
{
    public boolean enabled = true;
    public final int iconId = R.drawable.klondike;
    public final ArrayList<SubItem> subItems;
    public final int nameId;
    public boolean isExpanded = false;

    public Game(ArrayList<SubItem> subItems, int nameId)
    {
        this.nameId = nameId;
        this.subItems = subItems;
    }
}
