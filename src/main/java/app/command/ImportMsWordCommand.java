package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import javax.swing.SwingUtilities;

public class ImportMsWordCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "IMPORT_MSWORD";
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
           // Deferred to the Swing event thread, so the empty reply is sent before the work runs.
           SwingUtilities.invokeLater(new ImportMsWordTask(this));
           session0.sendResponse(commandId0, null);
   }
}
