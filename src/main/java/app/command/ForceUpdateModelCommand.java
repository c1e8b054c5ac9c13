/*
 * Maps the key FORCE_UPDATE_MODEL to a handler that rebuilds the project through the pages object.
 * process only marks the command sent, and handleResponse acknowledges it, ignoring the reply
 * text.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ForceUpdateModelCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "FORCE_UPDATE_MODEL";
   public String getKey() {
      return COMMAND_NAME;
   }

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
      command.onAcknowledged();
   }

   /**
    * rebuildProject runs synchronously here, so the empty reply is sent only once the rebuild has
    * returned.
    */
   public void execute(Session session, String arguments, String commandId) {
      AppContext.getInstance().getPages().rebuildProject();
      session.sendResponse(commandId, null);
   }
}
