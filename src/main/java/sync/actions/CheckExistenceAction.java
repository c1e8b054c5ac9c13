/*
 * Processor for CheckExistence commands: process serializes the array returned by untimedWait with
 * ModelSerializer and returns that string as the payload.
 */
package sync.actions;

import app.model10.MemberItemContainer;
import app.integration.ModelSerializer;
import cyravio.CheckExistence;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class CheckExistenceAction implements CommandProcessor2 {
    public static final String ID = "cyravio.CheckExistance";

    public String getKey() {
        return ID;
    }

    public String process(Command command) {
        MemberItemContainer[] result = ((CheckExistence) command)
            .untimedWait();

        // When there is no result, null is returned before onSent is called, so the command is not
        // marked sent.
        if (result == null)
            return null;
            
        String plainModel = ModelSerializer.serialize(result);
        
        command.onSent();
        
        return plainModel;
    }

    public void handleResponse(Command c, String value) {
        c.onAcknowledged();
    }

    /**
     * Incoming requests are answered at once with a null response for the given id.
     */
    public void execute(Session s, String plainPackage, String id) {
        s.sendResponse(id, null);
    }
}
