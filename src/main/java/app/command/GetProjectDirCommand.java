package app.command;

import app.command.args.FieldCodec;
import app.events3.GetProjectDirEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class GetProjectDirCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "GET_PROJECT_DIR";
   public String getKey() {
      return COMMAND_NAME;
   }

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
           // The command must be a GetProjectDirEvent or the cast fails.
           GetProjectDirEvent getProjectDirEvent0 = (GetProjectDirEvent) command0;
           StringBuffer stringBuffer0 = new StringBuffer(response);
           // Only the first token of the response is kept and stored as the project folder; the
           // event is acknowledged only after storing it.
           String string0 = FieldCodec.nextToken(stringBuffer0);
           getProjectDirEvent0.setProjectDir(string0);
           command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           session0.sendResponse(commandId0, null);
   }
}
