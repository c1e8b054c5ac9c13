/*
 * Maps HOMEPAGE to a handler whose execute calls drawGuides on the main frame before replying with
 * null. process and handleResponse only mark the command sent and acknowledged, ignoring any reply
 * text.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class HomepageCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "HOMEPAGE";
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
           AppContext.getInstance().getFrame().drawGuides();
           session.sendResponse(commandId, null);
   }
}
