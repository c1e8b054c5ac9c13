/*
 * Handles BOOKMARK_SELECTION by queueing a BookmarkSelectionTask on the Swing event thread and
 * replying at once with a null value, so the reply does not wait for the queued work. process and
 * handleResponse only mark the command sent and acknowledged.
 */
package app.command;

import javax.swing.SwingUtilities;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class BookmarkSelectionCommand implements CommandProcessor2 {
    public static final String NAME = "BOOKMARK_SELECTION";

    public String getKey() {
        return NAME;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    public void execute(Session session, String argument, String message) {
        // The action itself runs later on the Swing event thread.
        SwingUtilities.invokeLater(new BookmarkSelectionTask(this));
        session.sendResponse(message, null);
    }
}
