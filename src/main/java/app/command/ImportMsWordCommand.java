/*
 * Maps IMPORT_MSWORD to a handler that queues an ImportMsWordTask on the Swing event thread.
 * process and handleResponse only mark the command sent and acknowledged.
 */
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

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
      command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           // invokeLater returns immediately, so the reply is sent before the task runs.
           SwingUtilities.invokeLater(new ImportMsWordTask(this));
           session.sendResponse(commandId, null);
   }
}
