/*
 * Keeps a history of reversible commands in which current indexes the last applied one. Running a
 * new command discards everything after current, appends the command and applies it through redo,
 * which advances current by one.
 */
package com.zalnetix.Solitaire;

import java.util.ArrayList;

public final class CommandStack {
    public ArrayList<ReversibleCommand> commands;
    public int current;

    public CommandStack(int kind) {
        switch (kind) {
            case 1:
                commands = new ArrayList<>();
                current = 128;
                return;
            default:
                current = -1;
                commands = new ArrayList<>();
                return;
        }
    }

    public CommandStack() {
    }

    public void execute(ReversibleCommand command) {
        // For example, with five commands and current at 2, indices 4 and 3 are removed, and the
        // new command lands at index 3 and runs.
        for (int i = commands.size() - 1; i > current; i--) {
            commands.remove(i);
        }
        commands.add(command);
        redo();
    }

    public boolean hasNext() {
        return current + 1 < commands.size();
    }

    public void redo() {
        if (current + 1 < commands.size()) {
            commands.get(++current).redo();
        }
    }

}
