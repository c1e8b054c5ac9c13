/*
 * Maps GENERATE_STATE_MACHINE_CODE to a handler that reads a file name from its arguments and
 * passes it to the main frame's exportFile. process and handleResponse only mark the command sent
 * and acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class GenerateStateMachineCodeCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "GENERATE_STATE_MACHINE_CODE";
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
           // Only the first token decoded by FieldCodec is used as the file name, and any further
           // tokens left in the buffer are ignored.
           StringBuffer argumentBuffer = new StringBuffer(arguments);
           String fileName = FieldCodec.nextToken(argumentBuffer);
           AppContext.getInstance().getFrame().exportFile(fileName);
           // Sent after exportFile returns, with no payload.
           session.sendResponse(commandId, null);
   }
}
