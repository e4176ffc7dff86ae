/*
 * An action that can be undone and then redone.
 */
package com.zalnetix.Solitaire;

public interface ReversibleCommand {
    void undo();

    void redo();
}
