/*
 * Maps INSTANT_GENERATOR to a handler that decodes a file name from its arguments and opens it
 * through the main frame's openFile. process and handleResponse only mark the command sent and
 * acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class InstantGeneratorCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "INSTANT_GENERATOR";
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
           StringBuffer argumentBuffer = new StringBuffer(arguments);
           // Only the first FieldCodec token is read, and the null reply is sent after openFile
           // returns.
           String fileName = FieldCodec.nextToken(argumentBuffer);
           AppContext.getInstance().getFrame().openFile(fileName);
           session.sendResponse(commandId, null);
   }
}
