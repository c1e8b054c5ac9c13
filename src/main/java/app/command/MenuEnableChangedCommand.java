package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class MenuEnableChangedCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "MENU_ENABLE_CHANGED";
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
           // Takes no action and ignores the arguments; it only answers with an empty reply so the
           // sender's command is acknowledged.
           session0.sendResponse(commandId0, null);
   }
}
