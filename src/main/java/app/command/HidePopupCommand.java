/*
 * Maps HIDE_POPUP to a handler that refreshes the UML controller of the running SdeApplication and
 * replies with null. process marks the command sent, and handleResponse acknowledges it without
 * reading the reply.
 */
package app.command;

import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class HidePopupCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "HIDE_POPUP";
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
           SdeApplication.getInstance().getUmlController().refresh();
           session.sendResponse(commandId, null);
   }
}
