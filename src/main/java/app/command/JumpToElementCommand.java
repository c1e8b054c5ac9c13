/*
 * Maps JUMP_TO_ELEMENT to a handler whose execute calls zoomToFit on the main frame before
 * replying with null. process and handleResponse only mark the command sent and acknowledged,
 * ignoring the reply.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class JumpToElementCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "JUMP_TO_ELEMENT";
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

   public void execute(Session session, String arguments, String commandId) {
           AppContext.getInstance().getFrame().zoomToFit();
           session.sendResponse(commandId, null);
   }
}
