/*
 * Handles CREATE_GRID_DIAGRAM: execute reads the first character of the data and fetches the main
 * frame, then replies to the request key with a null payload; the sending side only flags the
 * command sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CreateGridDiagramCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';

    private static final char OP_2 = 'b';

    private static final char OP_3 = 'c';

    private static final char OP_4 = 'd';

    public static final String ID = "CREATE_GRID_DIAGRAM";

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
        // The response handler calls onAcknowledged, as the other handlers do.
        command.onAcknowledged();
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        // charAt(0) throws on empty data, so the request must carry at least one character.
        char c = data.charAt(0);
        MainFrame mainframe = AppContext.getInstance().getFrame();
        session.sendResponse(requestKey, null);
    }
}
