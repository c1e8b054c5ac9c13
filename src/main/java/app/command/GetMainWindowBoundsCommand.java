package app.command;

import app.command.args.FieldCodec;
import app.events3.GetMainWindowBoundsEvent;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import java.awt.Rectangle;

public class GetMainWindowBoundsCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "GET_MAIN_WINDOW_BOUNDS";
   public String getKey() {
      return COMMAND_NAME;
   }

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
           // The command must be a GetMainWindowBoundsEvent; any other type throws
           // ClassCastException before the acknowledgement.
           GetMainWindowBoundsEvent getMainWindowBoundsEvent0 = (GetMainWindowBoundsEvent) command0;
           StringBuffer stringBuffer0 = new StringBuffer(response);
           // Expects four integer tokens in order x, y, width, height; a missing or non-numeric
           // token throws NumberFormatException, so the event is never acknowledged.
           int int0 = Integer.parseInt(FieldCodec.nextToken(stringBuffer0));
           int int1 = Integer.parseInt(FieldCodec.nextToken(stringBuffer0));
           int int2 = Integer.parseInt(FieldCodec.nextToken(stringBuffer0));
           int int3 = Integer.parseInt(FieldCodec.nextToken(stringBuffer0));
           getMainWindowBoundsEvent0.setBounds(new Rectangle(int0, int1, int2, int3));
           command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           session0.sendResponse(commandId0, null);
   }
}
