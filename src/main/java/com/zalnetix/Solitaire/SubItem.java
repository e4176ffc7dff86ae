/*
 * Pairs a sub-item's name resource with the name resource of its game.
 */
package com.zalnetix.Solitaire;

public final class SubItem {
    public final int nameId;
    public final int gameNameId;

    public SubItem(int gameNameId, int nameId) {
        this.gameNameId = gameNameId;
        this.nameId = nameId;
    }
}
