/*
 * Serves the ABOUT request by calling undoDraw on the application's main frame and then replying
 * with a null payload; the request data is not read.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class AboutCommand implements CommandProcessor2 {

    public static final String ID = "ABOUT";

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
        // Nothing is serialised for this request, so the command is flagged sent and null is
        // returned as its body.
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
        AppContext.getInstance().getFrame().undoDraw();
        session.sendResponse(requestKey, null);
    }
}
