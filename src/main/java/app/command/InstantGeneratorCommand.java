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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           StringBuffer stringBuffer0 = new StringBuffer(arguments0);
           // Only the first argument token is opened; extra tokens are ignored. A throw from
           // openFile leaves the request without a reply.
           String string0 = FieldCodec.nextToken(stringBuffer0);
           AppContext.getInstance().getFrame().openFile(string0);
           session0.sendResponse(commandId0, null);
   }
}
