/*
 * Sends a boolean flag from a TransactionNotifyRequest as escaped text. On receipt it parses such
 * a flag to switch the controller's updating mode, then replies with an empty body.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.TransactionNotifyRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class TransactionNotifyCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "transactionNotify";
  private ModelSession model;

  public TransactionNotifyCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    TransactionNotifyRequest request = (TransactionNotifyRequest)command;
    command.onSent();
    // onSent has already run by the time the flag is read and escaped into the payload.
    return DelimitedText.escape(request.untimedWait());
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    boolean value = DelimitedText.parseBoolean(message);
    // The parsed flag goes straight to setUpdating; no other state changes before the empty reply.
    model.getController().setUpdating(value);
    session.sendResponse(hash,null);
  }

}
