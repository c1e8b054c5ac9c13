package app.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks of one undo step, run in the order they were added once the step is undone or
 * redone.
 */
public class CommandGroup {

    private final List<CommandCallback> callbacks = new ArrayList<CommandCallback>();
    private boolean closed;

    public void add(CommandCallback callback) {
        callbacks.add(callback);
    }

    /** Runs each callback: undone is true after undo, false after redo. */
    public void restore(boolean undone) {
        for (CommandCallback callback : new ArrayList<CommandCallback>(callbacks))
            callback.restore(undone);
    }

    boolean isClosed() {
        return closed;
    }

    void setClosed(boolean closed) {
        this.closed = closed;
    }
}
