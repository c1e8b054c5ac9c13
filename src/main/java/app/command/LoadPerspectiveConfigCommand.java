/*
 * Answers LOAD_PERSPECTIVE_CONFIG with the startup command and arguments returned by
 * AppContext.loadArguments, joined into one semicolon-separated string. process and handleResponse
 * only mark the command sent and acknowledged.
 */
package app.command;

import app.core2.AppContext;
import app.core2.StartupArgs;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class LoadPerspectiveConfigCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "LOAD_PERSPECTIVE_CONFIG";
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
           AppContext appContext = AppContext.getInstance();
           StartupArgs startupArgs = appContext.loadArguments();
           String response;
           // If the loaded StartupArgs, its command or its argument array is null, the reply is
           // null rather than a partial string.
           if (startupArgs == null || startupArgs.getCommand() == null || startupArgs.getArguments() == null) {
              response = null;
           } else {
              // command followed by its arguments, separated by ';'
              response = startupArgs.getCommand();
              String[] startupArguments = startupArgs.getArguments();
              int count = startupArguments.length;
              // For command "open" with arguments {"a.vpp", "x"}, the loop yields "open;a.vpp;x",
              // and an empty array leaves just "open". A ';' inside an argument is not escaped.
              for (int i = 0; i < count; ++i) {
                 String argument = startupArguments[i];
                 response = response + ";" + argument;
              }
           }
           session.sendResponse(commandId, response);
   }
}
