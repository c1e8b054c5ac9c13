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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           StringBuffer stringBuffer0 = new StringBuffer(arguments0);
           // Only the first token is used as the path; a relative path resolves against the
           // process working directory, and loading finishes before the reply.
           String string0 = FieldCodec.nextToken(stringBuffer0);
           AppContext.getInstance().getPages().loadFile(new File(string0));
           session0.sendResponse(commandId0, null);
   }
}
