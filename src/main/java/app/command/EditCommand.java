/*
 * Takes a one-letter edit code from the request, queues an EditActionTask for it on the Swing
 * event thread, and replies at once with no payload; the sending side only marks the command sent
 * and acknowledged.
 */
package app.command;

import javax.swing.SwingUtilities;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class EditCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    private static final char OP_3 = 'c';

    private static final char OP_4 = 'd';

    private static final char OP_5 = 'e';

    private static final char OP_6 = 'f';

    private static final char OP_7 = 'g';

    private static final char OP_8 = 'h';

    public static final String ID = "EDIT";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
    }

    /**
     * {@inheritDoc}
     */
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void handleResponse(Command command, String response) {
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        // Only the first character is used; empty data throws here, so no reply is sent, and
        // letters outside 'a'..'h' give a task that does nothing.
        char c = data.charAt(0);
        SwingUtilities.invokeLater(new EditActionTask(this, c));
        session.sendResponse(requestKey, null);
    }
}
