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

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
           // The command must be a GetProjectDirEvent or the cast fails.
           GetProjectDirEvent event = (GetProjectDirEvent) command;
           StringBuffer responseBuffer = new StringBuffer(response);
           // Only the first token of the response is kept and stored as the project folder; the
           // event is acknowledged only after storing it.
           String projectDir = FieldCodec.nextToken(responseBuffer);
           event.setProjectDir(projectDir);
           command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           session.sendResponse(commandId, null);
   }
}
