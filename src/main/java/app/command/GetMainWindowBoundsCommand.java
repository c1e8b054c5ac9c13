/*
 * Carries the main window bounds for GET_MAIN_WINDOW_BOUNDS. execute sends a reply with no
 * payload. handleResponse decodes four integers from the reply into a Rectangle and stores it on
 * the requesting GetMainWindowBoundsEvent before acknowledging.
 */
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

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
           // The command passed in must be a GetMainWindowBoundsEvent, or this cast throws
           // ClassCastException.
           GetMainWindowBoundsEvent boundsEvent = (GetMainWindowBoundsEvent) command;
           StringBuffer responseBuffer = new StringBuffer(response);
           // Tokens are read in the fixed order x, y, width, height, so a reply decoding to 10,
           // 20, 800, 600 yields Rectangle(10, 20, 800, 600). A non-numeric token throws
           // NumberFormatException before the event is acknowledged.
           int x = Integer.parseInt(FieldCodec.nextToken(responseBuffer));
           int y = Integer.parseInt(FieldCodec.nextToken(responseBuffer));
           int width = Integer.parseInt(FieldCodec.nextToken(responseBuffer));
           int height = Integer.parseInt(FieldCodec.nextToken(responseBuffer));
           boundsEvent.setBounds(new Rectangle(x, y, width, height));
           command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           session.sendResponse(commandId, null);
   }
}
