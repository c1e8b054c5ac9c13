package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class InstantReverseJavaToSequenceDiagramCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "INSTANT_REVERSE_JAVA_TO_SEQUENCE_DIAGRAM";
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
           // Executed on the calling thread before the empty reply; an exception from
           // exportHistory means the caller receives no response.
           AppContext.getInstance().getFrame().exportHistory();
           session0.sendResponse(commandId0, null);
   }
}
