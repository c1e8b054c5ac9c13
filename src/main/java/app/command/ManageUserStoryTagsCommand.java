/*
 * Maps MANAGE_USER_STORY_TAGS to a handler whose execute calls hideMinimap on the main frame
 * before replying with null. process and handleResponse only mark the command sent and
 * acknowledged, ignoring any reply text.
 */
package app.command;

import app.core2.AppContext;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class ManageUserStoryTagsCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "MANAGE_USER_STORY_TAGS";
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
           AppContext.getInstance().getFrame().hideMinimap();
           session.sendResponse(commandId, null);
   }
}
