package app.focus;

import java.awt.event.FocusEvent;

import app.util.Logger;

/**
 * Records the focus losses that end an inline edit, so a lost edit can be traced in the debug log
 * to the component that took the focus.
 */
public class FocusEventLog {

    private static final FocusEventLog INSTANCE = new FocusEventLog();

    public static FocusEventLog getInstance() {
        return INSTANCE;
    }

    public void record(FocusEvent event) {
        Logger.debug("focus lost by " + event.getComponent() + " to " + event.getOppositeComponent());
    }
}
