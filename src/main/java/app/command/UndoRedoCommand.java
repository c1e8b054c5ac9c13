/*
 * Handles UNDOREDO by taking the argument's first character and queueing an UndoRedoTask with it
 * on the Swing event thread. The null reply is sent without waiting for that task. An empty
 * argument makes charAt(0) throw before anything is queued.
 */
package app.command;

import javax.swing.SwingUtilities;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class UndoRedoCommand implements CommandProcessor2 {
    private static final char KEY_A = 'a';
    private static final char KEY_B = 'b';

    public static final String NAME = "UNDOREDO";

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
        char key = argument.charAt(0);
        // The action itself runs later on the Swing event thread.
        SwingUtilities.invokeLater(new UndoRedoTask(this, key));
        session.sendResponse(message, null);
    }
}
