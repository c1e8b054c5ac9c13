/*
 * Passes the whole incoming message to ModelSession.clearReference and replies with an empty body.
 * The outgoing side carries no payload and only marks the command sent and later acknowledged.
 */
package app.div;

import app.model10.ModelSession;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class SetNullTypeCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "setNullType";
  private ModelSession model;

  public SetNullTypeCommand (ModelSession model) {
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
    model.clearReference(message);
    session.sendResponse(hash,null);
  }

}
