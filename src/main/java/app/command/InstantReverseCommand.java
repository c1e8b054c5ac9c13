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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           // Runs synchronously before the reply, so the caller's empty acknowledgement waits for
           // clearHistory and is skipped if it throws.
           AppContext.getInstance().getFrame().clearHistory();
           session0.sendResponse(commandId0, null);
   }
}
