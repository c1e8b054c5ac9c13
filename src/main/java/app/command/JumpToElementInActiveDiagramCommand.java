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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           // Called on the session thread; the caller gets its empty reply only after zoomOut
           // completes without throwing.
           AppContext.getInstance().getFrame().zoomOut();
           session0.sendResponse(commandId0, null);
   }
}
