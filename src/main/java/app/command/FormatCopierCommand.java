/*
 * Maps FORMAT_COPIER to a handler that calls activeDiagramLayoutM on the diagram manager returned
 * by getCache. process marks the command sent, and handleResponse acknowledges it without reading
 * the reply.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class FormatCopierCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "FORMAT_COPIER";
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
    * The layout call finishes before the null reply is sent, since nothing here defers it to
    * another thread.
    */
   public void execute(Session session, String arguments, String commandId) {
      AppContext.getInstance().getCache().activeDiagramLayoutM();
      session.sendResponse(commandId, null);
   }
}
