/*
 * Sends the transaction string stored in a SyncTransactionRequest without changes. Incoming
 * syncTransaction calls are answered by asking the model whether the message is known.
 */
package app.div;

import app.model10.DelimitedText;
import app.model10.ModelSession;
import app.prefs.SyncTransactionRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class SyncTransactionCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "syncTransaction";
  private ModelSession model;

  public SyncTransactionCommand(ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    SyncTransactionRequest request = (SyncTransactionRequest)command;
    String transaction = request.untimedWait();
    command.onSent();
    return transaction;
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    // The reply carries the escaped result of isKnown instead of a null body, so the caller gets
    // the answer back.
    session.sendResponse(hash,DelimitedText.escape(model.isKnown(message)));
  }

}
