/*
 * Carries the model string from an InitModelRequest out as the initModel payload, marking the
 * request sent before returning it and acknowledged once the reply arrives.
 */
package app.div;

import app.prefs.InitModelRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

/** This <code>CommandProcessor2</code> corresponds to the
  * <code>initModel</code> function.  Executing it only sends an empty response.
  */
public class InitModelCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "initModel";

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    InitModelRequest request = (InitModelRequest)command;
    // This is whatever was passed to setCommandId, or null if it never was.
    String model = request.untimedWait();
    command.onSent();
    return model;
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    session.sendResponse(hash,null);
  }

}
