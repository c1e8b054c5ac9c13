/*
 * Maps IMPORT_ERWIN_PROJECT_XML to a handler whose execute calls loadLayout on the main frame and
 * then replies with null. process and handleResponse only mark the command sent and acknowledged.
 */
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

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
      command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           AppContext.getInstance().getFrame().loadLayout();
           session.sendResponse(commandId, null);
   }
}
