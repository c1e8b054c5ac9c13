package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ImportErwinProjectXmlCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "IMPORT_ERWIN_PROJECT_XML";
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
           // Runs synchronously before the reply; a throw from loadLayout means no response is
           // sent.
           AppContext.getInstance().getFrame().loadLayout();
           session0.sendResponse(commandId0, null);
   }
}
