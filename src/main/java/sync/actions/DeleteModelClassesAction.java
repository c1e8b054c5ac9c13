/*
 * Handles DeleteModelClasses commands: process returns what untimedWait yields and marks the
 * command sent. handleResponse stores the reply as the command's package name, which
 * CodeModelSynchronizer.deleteIdeClasses then deserializes.
 */
package sync.actions;

import cyravio.DeleteModelClasses;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class DeleteModelClassesAction implements CommandProcessor2 {
    public static final String ID = "cyravio.DeleteModelClasses";

    public String getKey() {
        return ID;
    }

    public String process(Command command) {
        String result = ((DeleteModelClasses) command).untimedWait();
        command.onSent();
        return result;
    }

    public void handleResponse(Command command, String value) {
        ((DeleteModelClasses) command).setPackageName(value);
        command.onAcknowledged();
    }

    public void execute(Session s, String id, String cId) {
        s.sendResponse(cId, null);
    }
}
