/*
 * Disabled message handler: handleMessage drops every message, while logMessage still forwards it
 * to FileSelections.
 */
package app.filebrowser;

public class DefaultMessageHandler implements MessageHandler {
    @Override
    public boolean isEnabled() {
        return false;
    }

    public void handleMessage(String message) {
    }

    public void logMessage(String message) {
        FileSelections.logMessage(message);
    }
}
