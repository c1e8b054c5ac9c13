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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           // The raw argument string is passed whole, not split into tokens as other commands do.
           boolean boolean0 = AppContext.getInstance().getPages().isModelFile(arguments0);
           // Always answers with a boolean string.
           String string0 = FieldCodec.booleanToString(boolean0);
           session0.sendResponse(commandId0, string0);
   }
}
