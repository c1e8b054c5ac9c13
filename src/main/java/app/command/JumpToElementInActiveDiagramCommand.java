/*
 * Maps JUMP_TO_ELEMENT_IN_ACTIVE_DIAGRAM to a handler whose execute calls zoomOut on the main
 * frame before replying with null. process and handleResponse only mark the command sent and
 * acknowledged, ignoring any reply text.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class JumpToElementInActiveDiagramCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "JUMP_TO_ELEMENT_IN_ACTIVE_DIAGRAM";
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
           AppContext.getInstance().getFrame().zoomOut();
           session.sendResponse(commandId, null);
   }
}
