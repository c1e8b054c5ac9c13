/*
 * Handles ReverseModelPackages commands the same way as the class variant: process marks the
 * command sent after untimedWait returns, handleResponse stores the reply as the package name
 * before acknowledging, and execute answers requests with null.
 */
package sync.actions;

import cyravio.ReverseModelPackages;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ReverseModelPackagesAction implements CommandProcessor2 {
    public static final String ID = "cyravio.ReverseModelPackages";

    public String getKey() {
        return ID;
    }

    public String process(Command command) {
        String result = ((ReverseModelPackages) command).untimedWait();
        command.onSent();
        return result;
    }

    public void handleResponse(Command command, String value) {
        ((ReverseModelPackages) command).setPackageName(value);
        command.onAcknowledged();
    }

    public void execute(Session s, String id, String cId) {
        s.sendResponse(cId, null);
    }
}
