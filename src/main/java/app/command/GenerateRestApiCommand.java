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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
      // Runs synchronously; the caller gets its empty response only once runSimulation completes,
      // and gets none if it throws an exception.
      AppContext.getInstance().getFrame().runSimulation();
      session0.sendResponse(commandId0, null);
   }
}
