/*
 * Carries an integer translation mode in both directions. process turns the request's int into
 * decimal text, and execute parses incoming text back for ModelSession.setMode.
 */
package app.div;

import app.model10.ModelSession;
import app.prefs.TranslationModeRequest;
import command.Command;
import command.CommandProcessor2;
import command.Session;

public class TranslationModeCommand implements CommandProcessor2 {

  public static final String COMMAND_NAME = "translationMode";
  private ModelSession model;

  public TranslationModeCommand (ModelSession model) {
    this.model = model;
  }

  public String getKey() {
    return COMMAND_NAME;
  }

  public String process (Command command) {
    TranslationModeRequest request = (TranslationModeRequest)command;
    // A mode of 2 becomes "2"; a request whose setMode was never called sends "0", the int
    // default.
    String mode = String.valueOf(request.untimedWait());
    command.onSent();
    return mode;
  }

  public void handleResponse (Command command, String message) {
    command.onAcknowledged();
  }

  public void execute (Session session, String message, String hash) {
    // Text such as "" or "x" makes parseInt throw NumberFormatException, so neither setMode nor
    // the reply is reached.
    int mode = Integer.parseInt(message);
    model.setMode(mode);
    session.sendResponse(hash,null);
  }

}
