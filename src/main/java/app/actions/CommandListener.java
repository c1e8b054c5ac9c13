package app.actions;

/**
 * The handler of a named command that a pane registers with the {@link ActionRouter} while it can
 * run it. Handlers name the operation handle, performCommand or onCommand; the router calls
 * handle, which comes to whichever of them the handler writes. The argument and the answer depend
 * on the command (a band to fill, a menu's configuration, or null).
 */
public interface CommandListener {

    default Object handle(String command, Object argument) {
        return performCommand(command, argument);
    }

    default Object performCommand(String command, Object argument) {
        return onCommand(command, argument);
    }

    /** A handler that writes none of the three names takes the command and does nothing. */
    default Object onCommand(String command, Object argument) {
        return null;
    }
}
