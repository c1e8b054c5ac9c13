/*
 * Maps a one-letter code in the request to an action on the current selection through the main
 * frame: 'a' deletes, 'b' selects all and 'c' duplicates. A reply with a null payload follows
 * whenever the data is non-empty.
 */
package app.command;

import app.core2.AppContext;
import app.core2.MainFrame;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command to export diagram
 */
public class ExportDiagramCommand implements CommandProcessor2 {

    private static final char OP_1 = 'a';
    private static final char OP_2 = 'b';
    private static final char OP_3 = 'c';
    public static final String ID = "EXPORT_DIAGRAM";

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
        // Only the first character is read, so "ab" acts as 'a'; empty data throws here and no
        // reply is sent.
        char c = data.charAt(0);
        MainFrame main = AppContext.getInstance().getFrame();
        switch (c) {
            case OP_1:
                main.deleteSelection();
                break;
            case OP_2:
                main.selectAll();
                break;
            case OP_3:
                main.duplicateSelection();
                break;
            // Unknown letters do nothing but are still answered.
            default:
                break;
        }
        session.sendResponse(requestKey, null);
    }

}
