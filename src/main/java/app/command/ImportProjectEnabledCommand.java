/*
 * Answers IMPORT_PROJECT_ENABLED with whether the pages object treats the argument as a model
 * file, encoded through FieldCodec.booleanToString. process and handleResponse only mark the
 * command sent and acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ImportProjectEnabledCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "IMPORT_PROJECT_ENABLED";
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
           // The whole arguments string is passed unchanged, not split with FieldCodec.nextToken
           // as the file-taking handlers here do.
           boolean isModelFile = AppContext.getInstance().getPages().isModelFile(arguments);
           String response = FieldCodec.booleanToString(isModelFile);
           session.sendResponse(commandId, response);
   }
}
