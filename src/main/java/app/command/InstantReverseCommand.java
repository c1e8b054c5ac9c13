/*
 * Maps INSTANT_REVERSE to a handler whose execute calls clearHistory on the main frame before
 * replying with null. process and handleResponse only mark the command sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class InstantReverseCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "INSTANT_REVERSE";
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
           AppContext.getInstance().getFrame().clearHistory();
           session.sendResponse(commandId, null);
   }
}
