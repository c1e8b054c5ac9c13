/*
 * Maps the key FORCE_UPDATE_CODE to a handler that runs the pages object's forced code update.
 * process only marks the outgoing command sent, and handleResponse acknowledges it without reading
 * the reply.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ForceUpdateCodeCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "FORCE_UPDATE_CODE";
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
    * The update runs on the calling thread, so the null reply goes out only after
    * runForceUpdateCode returns.
    */
   public void execute(Session session, String arguments, String commandId) {
      AppContext.getInstance().getPages().runForceUpdateCode();
      session.sendResponse(commandId, null);
   }
}
