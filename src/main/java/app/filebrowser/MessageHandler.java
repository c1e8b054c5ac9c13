package app.filebrowser;

/**
 * Message handler interface.
 */
public interface MessageHandler {
    /**
     * Handles a message.
     * @param message message text.
     */
    void handleMessage(String message);

    /**
     * Is message handler enabled?
     * @return true if enabled.
     */
    boolean isEnabled();

    /**
     * Log a message.
     * @param message message text.
     */
    void logMessage(String message);
}
