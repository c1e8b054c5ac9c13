/*
 * Maps GROUPUNGROUP to a handler that reads a one-character action code and queues a
 * GroupUngroupTask on the Swing event thread. process and handleResponse only mark the command
 * sent and acknowledged.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import javax.swing.SwingUtilities;

public class GroupUngroupCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "GROUPUNGROUP";
   private static final char GROUP_CHAR = 'a';
   private static final char UNGROUP_CHAR = 'b';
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
           // Only the first character of the arguments is used, and an empty string throws
           // StringIndexOutOfBoundsException before any reply is sent.
           char action = arguments.charAt(0);
           // invokeLater returns at once, so the reply below is sent before the task has run.
           SwingUtilities.invokeLater(new GroupUngroupTask(this, action));
           session.sendResponse(commandId, null);
   }
}
