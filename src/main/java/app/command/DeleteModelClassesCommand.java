/*
 * Passes the whole request data, unparsed, to deleteModelClasses on the AppContext's pages object
 * and then replies with a null payload; the sending side only marks the command sent and
 * acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/**
 * Command to delete the model classes given in the request data
 */
public class DeleteModelClassesCommand implements CommandProcessor2 {

    public static final String ID = "DELETE_MODEL_CLASSES";

    /**
     * {@inheritDoc}
     */
    public String getKey() {
        return ID;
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
    public String process(Command command) {
        command.onSent();
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void execute(Session session, String data, String requestKey) {
        // The data string goes through as received; no splitting or unescaping happens here.
        AppContext.getInstance().getPages().deleteModelClasses(data);
        session.sendResponse(requestKey, null);
    }
}
