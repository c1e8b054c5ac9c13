package graph.util;

import app.util.Logger;

/** The trace of the layout algorithms: each message goes to the debug log, after its source's name. */
public final class Debug {

    private Debug() {
    }

    public static void log(Object source, String message) {
        Logger.debug(source.getClass().getSimpleName() + ": " + message);
    }
}
