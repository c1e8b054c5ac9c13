package app.commands;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions run when an edit recorded for undo is undone or redone (BindingCommand), in the
 * order they were added.
 */
public class ActionChain {

    private final List<Runnable> handlers = new ArrayList<Runnable>();

    public void addHandler(Runnable handler) {
        handlers.add(handler);
    }

    public void run() {
        for (Runnable handler : new ArrayList<Runnable>(handlers)) {
            handler.run();
        }
    }
}
