/*
 * Maps MENU_ENABLE_CHANGED to a handler whose execute takes no action and only replies with null.
 * process and handleResponse mark the command sent and acknowledged.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;

public class MenuEnableChangedCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "MENU_ENABLE_CHANGED";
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
           session.sendResponse(commandId, null);
   }
}
