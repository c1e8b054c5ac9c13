package app.command;

import app.command.args.FieldCodec;
import app.diagram9.ModelController;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import java.io.File;

public class ImportUmlProjectCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "IMPORT_UML_PROJECT";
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
           StringBuffer stringBuffer0 = new StringBuffer(arguments0);
           // Only the first token is used as the model reference.
           String string0 = FieldCodec.nextToken(stringBuffer0);
           File file0 = ModelController.resolveModelFile(string0);
           String string1;
           // When the model file cannot be resolved, the response is null rather than an empty
           // path, so the caller must handle a null answer.
           if (file0 == null) {
              string1 = null;
           } else {
              string1 = file0.getAbsolutePath();
           }
           session0.sendResponse(commandId0, string1);
   }
}
