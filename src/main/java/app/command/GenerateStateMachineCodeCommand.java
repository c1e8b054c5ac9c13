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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           // Only the first token of the arguments is used; anything after it is ignored. The
           // export runs before the empty reply, so a throw leaves the request unanswered.
           StringBuffer stringBuffer0 = new StringBuffer(arguments0);
           String string0 = FieldCodec.nextToken(stringBuffer0);
           AppContext.getInstance().getFrame().exportFile(string0);
           session0.sendResponse(commandId0, null);
   }
}
