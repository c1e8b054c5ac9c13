/*
 * Maps GENERATE_REST_API to a handler whose execute calls runSimulation on the main frame. process
 * marks the command sent, and handleResponse acknowledges it, ignoring the reply text.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class GenerateRestApiCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "GENERATE_REST_API";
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

   /**
    * Replies with null after runSimulation returns, and the arguments string is not read.
    */
   public void execute(Session session, String arguments, String commandId) {
      AppContext.getInstance().getFrame().runSimulation();
      session.sendResponse(commandId, null);
   }
}
