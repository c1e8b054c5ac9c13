/*
 * Maps INSTANT_REVERSE_FOR_FILE to a handler that decodes a path from its arguments and hands it
 * as a File to the pages object's loadFile. process and handleResponse only mark the command sent
 * and acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import java.io.File;

public class InstantReverseForFileCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "INSTANT_REVERSE_FOR_FILE";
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
           String path = FieldCodec.nextToken(argumentBuffer);
           // A relative path resolves against the JVM's working directory, and the reply follows
           // once loadFile returns.
           AppContext.getInstance().getPages().loadFile(new File(path));
           session.sendResponse(commandId, null);
   }
}
