/*
 * Processor for ReverseModelProject commands, which CodeModelSynchronizer.reverseIdeProject
 * submits without data: process marks them sent with a null payload, and a reply only acknowledges
 * them.
 */
package sync.actions;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ReverseModelProjectAction implements CommandProcessor2 {
    public static final String ID = "cyravio.ReverseModelProject";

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
