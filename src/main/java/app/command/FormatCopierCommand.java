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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
      // Called on the session's thread, not deferred to Swing, and the empty reply is sent only
      // after activeDiagramLayoutM returns without throwing.
      AppContext.getInstance().getCache().activeDiagramLayoutM();
      session0.sendResponse(commandId0, null);
   }
}
