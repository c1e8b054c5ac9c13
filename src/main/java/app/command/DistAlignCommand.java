/*
 * Takes a one-letter action code from the request, wraps it in a DistAlignTask queued on the Swing
 * event thread, and replies at once with no payload; DistAlignTask maps the letters to zoom and
 * distribute operations on the active diagram.
 */
package app.command;

import javax.swing.SwingUtilities;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class DistAlignCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    private static final char OP_3 = 'c';

    private static final char OP_4 = 'd';

    private static final char OP_5 = 'e';

    private static final char OP_6 = 'f';

    private static final char OP_7 = 'g';

    private static final char OP_8 = 'h';

    private static final char OP_9 = 'i';

    public static final String ID = "DIST_ALIGN";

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
        // Only the first character matters, so "d" and "dx" both select 'd'; empty data makes
        // charAt throw before any reply is sent.
        char c = data.charAt(0);
        // Because invokeLater only queues the task, the reply goes out before the operation runs.
        SwingUtilities.invokeLater(new DistAlignTask(this, c));
        session.sendResponse(requestKey, null);
    }
}
