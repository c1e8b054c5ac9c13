package app.command;

import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class HidePopupCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "HIDE_POPUP";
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
           // Refreshes on the calling thread, not via Swing, then replies with null; a throw from
           // refresh leaves the request unanswered.
           SdeApplication.getInstance().getUmlController().refresh();
           session0.sendResponse(commandId0, null);
   }
}
