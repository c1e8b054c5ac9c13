/*
 * Handles ReverseModelClasses commands: process returns what untimedWait yields and marks the
 * command sent. The reply is saved as the command's package name, which
 * CodeModelSynchronizer.reverseIdeClasses reads back and deserializes.
 */
package sync.actions;

import cyravio.ReverseModelClasses;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ReverseModelClassesAction implements CommandProcessor2 {
    public static final String ID = "cyravio.ReverseModelClasses";

    public String getKey() {
        return ID;
    }

    public String process(Command command) {
        String result = ((ReverseModelClasses) command).untimedWait();

        command.onSent();

        return result;
    }

    public void handleResponse(Command c, String value) {
        ((ReverseModelClasses) c).setPackageName(value);
        c.onAcknowledged();
    }

    public void execute(Session s, String plainPackage, String id) {
        s.sendResponse(id, null);
    }
}
