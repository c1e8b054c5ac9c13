/*
 * Answers IMPORT_UML_PROJECT with a model file's absolute path. execute decodes one reference from
 * the arguments, resolves it through ModelController.resolveModelFile, and replies with the path.
 * process and handleResponse only mark the command sent and acknowledged.
 */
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

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
      command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           StringBuffer argumentBuffer = new StringBuffer(arguments);
           String modelReference = FieldCodec.nextToken(argumentBuffer);
           File modelFile = ModelController.resolveModelFile(modelReference);
           String modelPath;
           // When resolution finds no file, the reply carries null instead of a path.
           if (modelFile == null) {
              modelPath = null;
           } else {
              modelPath = modelFile.getAbsolutePath();
           }
           session.sendResponse(commandId, modelPath);
   }
}
