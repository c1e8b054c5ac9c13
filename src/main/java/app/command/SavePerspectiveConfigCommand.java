/*
 * Handles SAVE_PERSPECTIVE_CONFIG by parsing the command text into a name followed by a list of
 * arguments and storing them as a StartupArgs perspective configuration on the application
 * context. Every path through the method ends in a reply with no payload.
 */
package app.command;

import command.Command;
import command.CommandProcessor2;
import command.Session;
import app.command.args.FieldCodec;
import app.core2.AppContext;
import app.core2.StartupArgs;
import java.util.Vector;

public class SavePerspectiveConfigCommand implements CommandProcessor2 {
    public static final String COMMAND_NAME = "SAVE_PERSPECTIVE_CONFIG";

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

    public void execute(Session session, String commandString, String commandId) {
        boolean flag = false;
        // Null or empty text, a missing name, or a name with no argument after it leaves flag
        // false, so the stored configuration is cleared to null below.
        if (commandString != null && commandString.length() > 0) {
            StringBuffer buffer = new StringBuffer(commandString);
            String name = FieldCodec.nextToken(buffer);
            if (name != null) {
                String arg = FieldCodec.nextToken(buffer);
                if (arg != null) {
                    Vector<String> args = new Vector<String>();
                    // Tokens are collected until nextToken returns null; tokens run, x, y give
                    // command run with arguments x and y, while run alone clears the
                    // configuration.
                    while (arg != null) {
                        args.add(arg);
                        arg = FieldCodec.nextToken(buffer);
                    }
                    StartupArgs update = new StartupArgs();
                    update.setCommand(name);
                    update.setArguments(args.toArray(new String[args.size()]));
                    AppContext.getInstance().setPerspectiveConfig(update);
                    flag = true;
                }
            }
        }
        if (!flag) {
            AppContext.getInstance().setPerspectiveConfig(null);
        }
        session.sendResponse(commandId, null);
    }
}
