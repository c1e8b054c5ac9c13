package app.message;

/**
 * Told by a {@link LogDispatcher} of each report that it hands on. Listeners name the one event
 * <code>onErrorReported</code>, <code>onEvent</code> or <code>onError</code>: the dispatcher calls
 * the first, and each name hands on to the next, so a listener overrides the one it uses.
 */
public interface ProjectEventListener {

    default void onErrorReported(LogDispatcher dispatcher, ErrorReport report) {
        onEvent(dispatcher, report);
    }

    default void onEvent(LogDispatcher dispatcher, ErrorReport report) {
        onError(dispatcher, report);
    }

    default void onError(LogDispatcher dispatcher, ErrorReport report) {
    }
}
