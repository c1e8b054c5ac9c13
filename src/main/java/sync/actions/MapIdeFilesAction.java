/*
 * Processor for MapIDEFiles commands, which carry no payload: process marks a command sent and
 * returns null, a reply only acknowledges it, and requests get a null response.
 */
package sync.actions;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class MapIdeFilesAction implements CommandProcessor2 {
    public static final String ID = "cyravio.MapIDEFiles";

    public String getKey() {
        return ID;
    }

    public String process(Command command) {
        command.onSent();
        return null;
    }

    public void handleResponse(Command command, String value) {
        command.onAcknowledged();
    }

    public void execute(Session session, String id, String cId) {
        session.sendResponse(cId, null);
    }
}
