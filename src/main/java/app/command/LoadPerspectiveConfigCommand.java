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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           AppContext appContext0 = AppContext.getInstance();
           StartupArgs startupArgs0 = appContext0.loadArguments();
           String string0;
           // Any missing part, whether args, command or argument array, yields a null response
           // rather than a partial string.
           if (startupArgs0 == null || startupArgs0.getCommand() == null || startupArgs0.getArguments() == null) {
              string0 = null;
           } else {
              // command followed by its arguments, separated by ';'
              string0 = startupArgs0.getCommand();
              String[] arr_string = startupArgs0.getArguments();
              int int0 = arr_string.length;
              for (int int1 = 0; int1 < int0; ++int1) {
                 String string1 = arr_string[int1];
                 string0 = string0 + ";" + string1;
              }
           }
           session0.sendResponse(commandId0, string0);
   }
}
