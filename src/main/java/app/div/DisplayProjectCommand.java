/*
 * Handles the displayProject function: nothing is sent outward, and an incoming call is logged,
 * shown through the model's view and answered with an empty response.
 */
package app.div;

import app.model10.ModelSession;
import command.Command;
import command.CommandProcessor2;
import command.NativeHandler;
import command.Session;

/** This class displays a project.  It corresponds to the
  * <code>displayProject</code> function which has no parameters.
  */
public class DisplayProjectCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "displayProject";
  private ModelSession model;

  public DisplayProjectCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    command.onSent();
    return null;
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    NativeHandler.logLine("Display Project");
    // The log line is written before the view call, so it is recorded even if displayProject
    // throws.
    model.getView().displayProject();
    session.sendResponse(hash,null);
  }

}
